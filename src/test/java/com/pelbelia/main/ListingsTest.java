/*
 * Covers the listing screens: home search, the paged supply list, the city-filtered nearby list
 * and the listing detail with its points rules. rows reads every adapter position by scrolling it
 * into view, while tapRow returns either the Intent a tap started or null when a dialog came up
 * instead. Tests that need a session log in through AppTestCase.login with the seeded test
 * account, and points are read or set directly on the stub server's user "1".
 */
package com.pelbelia.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.main.activity.HomeSearchActivity;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.NearbyActivity;
import com.pelbelia.main.activity.SearchActivity;
import com.pelbelia.main.activity.SupllyActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListingsTest extends AppTestCase {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.refresh_recycler);
    }

    /**
     * Scrolls to each position and idles so its view holder is bound; reading laid-out children
     * alone would miss rows off screen.
     */
    private static List<String> rows(Activity a, int id) {
        RecyclerView rv = list(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static Activity open(Class<? extends Activity> type, Intent sent) {
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return start(type, sent);
    }

    /**
     * Waits for the first rows, then returns the same activity so a start call can be wrapped
     * inline.
     */
    private static Activity loaded(Activity a) {
        waitFor(() -> list(a).getChildCount() > 0);
        return a;
    }

    /**
     * The reset stops a dialog from an earlier tap from ending the wait at once. The result is
     * null when the tap showed a dialog and started nothing.
     */
    private static Intent tapRow(Activity a, int i) {
        ShadowAlertDialog.reset();
        click(list(a).getChildAt(i));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return next[0];
    }

    private static String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * In these tests classid 5 yields 12 listings over two pages, 3 yields the wanted listings
     * used for details, and 99 yields none.
     */
    private static Intent supply(String classid) {
        return new Intent(RuntimeEnvironment.getApplication(), SupllyActivity.class)
                .putExtra("classid", classid);
    }

    @Test
    public void searchNeedsLoginThenTypeAndKeywordFindListingsAndOpenDetail() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.search));
        HomeSearchActivity search = (HomeSearchActivity) open(HomeSearchActivity.class, nextStarted());
        // Choosing a category while logged out sends the user to LoginActivity; after login the
        // same search screen goes on.
        click(search.findViewById(R.id.scrapSteel));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("test");
        click(search.findViewById(R.id.rl_1));
        // The type chooser is a list dialog, and item 1 must set the button to the supply label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("供应", ((TextView) search.findViewById(R.id.btn_choose)).getText().toString());
        ((TextView) search.findViewById(R.id.sogo)).setText("废钢");
        click(search.findViewById(R.id.search));
        Activity results = loaded(open(SearchActivity.class, nextStarted()));
        assertEquals(Arrays.asList("出售废钢轨", "出售废钢边角料"), rows(results, R.id.title));
        Intent detail = tapRow(results, 0);
        assertEquals(SupllyDetailedActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's DealBean travels as a Parcelable extra; the first result has id 13.
        assertEquals("13", detail.<DealBean>getParcelableExtra("dealBean").getId());
    }

    @Test
    public void supplyListPagesToTheEndAndEmptyClassShowsEmptyView() {
        Activity a = loaded(start(SupllyActivity.class, supply("5")));
        RecyclerView rv = list(a);
        // The first page holds 10 items; scrolling to the last one loads the next page, and its 2
        // items make 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Scrolling to the new end and idling must not add a further page.
        rv.scrollToPosition(11);
        idle();
        assertEquals(12, rv.getAdapter().getItemCount());
        Activity empty = start(SupllyActivity.class, supply("99"));
        waitFor(() -> empty.findViewById(R.id.refresh_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(empty).getAdapter().getItemCount());
    }

    @Test
    public void nearbyListsOnlyTheCitysListings() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NearbyActivity.class)
                .putExtra("city", "长春市");
        Activity a = loaded(start(NearbyActivity.class, i));
        // All eight rows must carry the requested city, so listings of other cities are left out.
        assertEquals(Collections.nCopies(8, "长春市"), rows(a, R.id.city));
    }

    @Test
    public void detailShowsFieldsPicturesSpendsAPointAndHidesShopOnOwnListing() {
        login("test");
        MainActivity main = start(MainActivity.class);
        // Row 2 belongs to another user and row 0 to the logged-in user.
        Activity buy = loaded(start(SupllyActivity.class, supply("3")));
        Activity other = start(SupllyDetailedActivity.class, tapRow(buy, 2));
        TextView integral = main.findViewById(R.id.integral);
        // Opening another user's listing spends one point: 20 becomes 19 both on the Me tab and on
        // the server.
        waitFor(() -> "19".equals(integral.getText().toString()));
        assertEquals(19, server.user("1").points);
        assertEquals("求购废钢200吨", text(other, R.id.pro_title));
        assertEquals("辽宁省 沈阳市", text(other, R.id.pro_city));
        assertEquals("200吨", text(other, R.id.pro_num));
        assertEquals("13900000000", text(other, R.id.pro_phone));
        assertEquals(1, pictures(other));
        // The shop entry is shown for someone else's listing and GONE on one's own.
        assertEquals(View.VISIBLE, other.findViewById(R.id.shop).getVisibility());
        Activity own = start(SupllyDetailedActivity.class, tapRow(buy, 0));
        assertEquals("求购废铜电缆", text(own, R.id.pro_title));
        assertEquals(2, pictures(own));
        assertEquals(View.GONE, own.findViewById(R.id.shop).getVisibility());
        // Opening one's own listing also costs a point, taking the balance from 19 to 18.
        waitFor(() -> "18".equals(integral.getText().toString()));
    }

    @Test // the detail's other answers: 0 asks to log in, 5 (no points) is a tip
    public void detailAnswersLoginDialogAndNoPointsTip() {
        Activity buy = loaded(start(SupllyActivity.class, supply("3")));
        // Logged out, the tap starts nothing and shows a dialog whose positive button opens
        // LoginActivity.
        assertEquals(null, tapRow(buy, 2));
        assertEquals("请先登录后查看详情", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("test");
        // Zeroing the server balance after login makes the next tap show the no-points tip, again
        // with no start.
        server.user("1").points = 0;
        assertEquals(null, tapRow(buy, 2));
        assertEquals("积分不足, 无法查看详情", dialogText());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts pictures as the item count of the ViewPager that is the banner's first child.
     */
    private static int pictures(Activity a) {
        View banner = a.findViewById(R.id.banner);
        return ((ViewPager) ((android.view.ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }
}
