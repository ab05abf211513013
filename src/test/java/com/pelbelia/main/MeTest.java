/*
 * Walks the Me tab's entries after logging in with the seeded test account: own shop, a collected
 * shop, own releases, the browse record and the service number. Each entry is clicked on the one
 * MainActivity, and the Intent it started is fetched with ShopTest.started. Either the Intent's
 * Parcelable extra is checked, or its screen is built and its list is read through rows. The
 * record section fakes a left swipe with raw touch events to reveal a delete button, then checks
 * the deletion on the stub server.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyColleActivity;
import com.pelbelia.main.activity.MyShopActivity;
import com.pelbelia.main.activity.RecordActivity;
import com.pelbelia.main.activity.ReleaseActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.ShopVipBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestCase {

    @Test // My shop, collections -> shop, my releases -> detail, browse record slid and deleted, a record with no points left is a tip, service dial
    public void meEntries() {
        login("test");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.my_shop));
        ShopVipBean own = ShopTest.started(MyShopActivity.class).getParcelableExtra("vipBean");
        assertEquals("测试回收站", own.getSpmc());

        click(main.findViewById(R.id.my_colle));
        RecyclerView colle = rows(start(MyColleActivity.class, ShopTest.started(MyColleActivity.class)), 1);
        click(colle.getChildAt(0));
        ShopVipBean shop = ShopTest.started(MyShopActivity.class).getParcelableExtra("vipBean");
        assertEquals("沈阳王记再生资源", shop.getSpmc());

        click(main.findViewById(R.id.my_release));
        RecyclerView release = rows(start(ReleaseActivity.class, ShopTest.started(ReleaseActivity.class)), 2);
        // The first release row must show the title of server listing 5, and tapping it opens the
        // detail for id 5.
        assertEquals(server.listing("5").title, ((TextView) release.getChildAt(0).findViewById(R.id.title)).getText().toString());
        click(release.getChildAt(0));
        DealBean deal = ShopTest.started(SupllyDetailedActivity.class).getParcelableExtra("dealBean");
        assertEquals("5", deal.getId());

        click(main.findViewById(R.id.my_record));
        RecyclerView record = rows(start(RecordActivity.class, ShopTest.started(RecordActivity.class)), 2);
        View row = record.getChildAt(0);
        // The touch starts 10 px inside the list's right edge at the row's vertical middle; ten
        // moves of 30 px drag it 300 px left within 120 ms.
        float y = row.getTop() + row.getHeight() / 2f, x = record.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            record.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Gives the row 500 ms of looper time to settle before checking that it stayed scrolled
        // open.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(row.getScrollX() > 0);
        click(row.findViewById(R.id.btn_delete));
        // Deleting the first record must leave only record "1" for user 1 on the server, and the
        // adapter one row.
        waitFor(() -> server.browseRecords("1").equals(Collections.singletonList("1")));
        assertEquals(1, record.getAdapter().getItemCount());
        server.user("1").points = 0;
        // With zero points, tapping the remaining record shows the tip dialog and starts nothing.
        click(record.getChildAt(0));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("积分不足, 无法查看详情", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(nextStarted());

        // The service entry shows the number in a dialog; confirming sends ACTION_DIAL with a tel:
        // URI.
        click(main.findViewById(R.id.kf));
        AlertDialog kf = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4008001234", shadowOf(kf).getMessage().toString());
        kf.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /** The screen's list once it shows n rows. */
    private static RecyclerView rows(Activity activity, int n) {
        RecyclerView list = find(activity.getWindow().getDecorView());
        // Counts laid-out children, so n must be reachable without scrolling.
        waitFor(() -> list.getChildCount() == n);
        return list;
    }

    /**
     * Depth-first, returning the first RecyclerView in child order, or null if there is none;
     * waitFor then turns the resulting NullPointerException into an AssertionError.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
