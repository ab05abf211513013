/*
 * Checks the news, staff-search and VIP screens reached from MainActivity. Each navigation step
 * uses opened to wait for the Intent the app asked to start and to check its target, then builds
 * that activity by hand with the same Intent so extras such as classid arrive unchanged. Lists are
 * read from the RecyclerView's laid-out children once their count reaches the expected number of
 * rows.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MoreConsulActivity;
import com.pelbelia.main.activity.OfferDetailsActivity;
import com.pelbelia.main.activity.SearchStaffActivity;
import com.pelbelia.main.activity.VipServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticlesTest extends AppTestCase {

    /**
     * Polls because a start may follow an HTTP reply; getNextStartedActivity removes the Intent it
     * returns, so the one-element array keeps the one the lambda consumed instead of calling
     * again.
     */
    private static Intent opened(Class<?> type) {
        final Intent[] n = new Intent[1];
        waitFor(() -> (n[0] = nextStarted()) != null);
        Intent next = n[0];
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void newsListOpensArticleAndMarqueeOpensNews() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.news));
        Intent news = opened(MoreConsulActivity.class);
        assertEquals("84", news.getStringExtra("classid"));
        Activity list = start(MoreConsulActivity.class, news);
        RecyclerView rv = list.findViewById(R.id.refresh_recycler);
        // getChildCount counts only laid-out rows, so this waits both for the data and for all
        // three articles to be placed.
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("再生资源回收体系建设加快", text(rv.getChildAt(0), R.id.news_title));
        assertEquals("废钢价格本周小幅上涨", text(rv.getChildAt(2), R.id.news_title));
        click(rv.getChildAt(2));
        Activity article = start(OfferDetailsActivity.class, opened(OfferDetailsActivity.class));
        assertEquals("废钢价格本周小幅上涨", text(article.getWindow().getDecorView(), R.id.text_title));
        // The marquee on the main screen is filled asynchronously; its first item must lead to the
        // same news class 84 as the news button.
        ViewGroup marquee = main.findViewById(R.id.marquee);
        waitFor(() -> marquee.getChildCount() > 0);
        click(marquee.getChildAt(0));
        assertEquals("84", opened(MoreConsulActivity.class).getStringExtra("classid"));
    }

    @Test
    public void staffSearchFindsByNumberAndShowsServerMessageWhenNone() {
        SearchStaffActivity a = start(SearchStaffActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        ((TextView) a.findViewById(R.id.sogo)).setText("1001");
        click(a.findViewById(R.id.search));
        // Number 1001 matches exactly one staff row.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("李明", text(rv.getChildAt(0), R.id.name));
        ((TextView) a.findViewById(R.id.sogo)).setText("9999");
        click(a.findViewById(R.id.search));
        // An unknown number brings the server's message in a dialog rather than an empty list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未找到该员工", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void vipEntryOpensVipPageWithItsPicture() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.vip_service));
        Activity vip = start(VipServiceActivity.class, opened(VipServiceActivity.class));
        ImageView picture = vip.findViewById(R.id.bg_vip);
        // getCreatedFromResId names the resource the drawable came from, so this checks that the
        // picture is bg_vip and not just any image.
        assertEquals(R.mipmap.bg_vip, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
