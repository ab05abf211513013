/*
 * Checks MainActivity's start screen: which of the three tab pages is visible, and that the home
 * lists fill from the stub server and open the right screens. shown samples one view from each
 * page (the buy list, the release form's name field and the username) and reports whether each is
 * on screen. isShown is true only when the view and every one of its ancestors is visible.
 */
package com.pelbelia.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SupllyActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartAndHomeTest extends AppTestCase {

    private static boolean[] shown(MainActivity a) {
        return new boolean[]{a.findViewById(R.id.list_buy).isShown(), a.findViewById(R.id.goods_name).isShown(),
                a.findViewById(R.id.username).isShown()};
    }

    // Home shows first; each tab shows its own page and hides the other two.
    @Test
    public void startsOnHomeAndTabsSwitchPages() {
        MainActivity a = start(MainActivity.class);
        assertEquals("[true, false, false]", Arrays.toString(shown(a)));
        click(a.findViewById(R.id.tab_release));
        assertEquals("[false, true, false]", Arrays.toString(shown(a)));
        click(a.findViewById(R.id.tab_my));
        assertEquals("[false, false, true]", Arrays.toString(shown(a)));
        click(a.findViewById(R.id.tab_home));
        assertEquals("[true, false, false]", Arrays.toString(shown(a)));
    }

    // The buy list shows the seeded buy titles; a row opens its detail, a type entry its list.
    @Test
    public void homeListsFillAndEntriesOpenTheirScreens() {
        login("test");
        MainActivity a = start(MainActivity.class);
        RecyclerView buy = a.findViewById(R.id.list_buy);
        // The buy rows come newest first: listings 3, 2 and 1.
        waitFor(() -> buy.getChildCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) titles.add(((TextView) buy.getChildAt(i).findViewById(R.id.qg_title)).getText().toString());
        assertEquals(Arrays.asList(server.listing("3").title, server.listing("2").title, server.listing("1").title), titles);
        // The other home lists are only checked to be non-empty.
        for (int id : new int[]{R.id.list_feed, R.id.list_sale, R.id.list_nearby, R.id.list_consult, R.id.list_case})
            assertTrue(((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() > 0);
        // The second row should open the detail screen with that row's DealBean, matched by title.
        click(buy.getChildAt(1));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SupllyDetailedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(titles.get(1), ((DealBean) next[0].getParcelableExtra("dealBean")).getTitle());
        click(a.findViewById(R.id.type_sell));
        Intent list = nextStarted();
        assertEquals(SupllyActivity.class.getName(), list.getComponent().getClassName());
        // The type entry passes its class id to the list screen as a string extra.
        assertEquals("5", list.getStringExtra("classid"));
    }
}
