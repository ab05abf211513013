/*
 * Exercises the list and picture screens: paging and pull-to-refresh in ReleaseActivity, a
 * CommonRefreshView driven directly by a test DataHelper, and slot filling in PictureActivity. The
 * paging tests scroll the RecyclerView to its end to trigger the next page, then wait on the
 * adapter's item count. The picture tests tap a slot, answer the choice dialog (item 0 for the
 * camera, item 1 for the gallery) and hand a result to the activity. Each picture is a file whose
 * bytes are one letter, so contents can print the row of slots as a string such as "ab-".
 */
package com.pelbelia.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.InterFaceAdapter;
import com.pelbelia.common.bean.PictureBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.activity.PictureActivity;
import com.pelbelia.main.activity.ReleaseActivity;
import com.pelbelia.main.adapter.PicImageAdapter;
import com.pelbelia.main.adapter.RecordAdpater;
import com.pelbelia.main.bean.BrowseBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RulesViewsTest extends AppTestCase {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.refresh_recycler);
    }

    /**
     * Reads the title of the row at position; it throws a NullPointerException if that row has no
     * view holder, for example when it lies far off screen.
     */
    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    // My releases load 10 a page down to the oldest; after the [] page no more pages are asked for.
    @Test
    public void releasesPageToTheEndThenStopLoading() throws Exception {
        login("seller");
        RecyclerView rv = list(start(ReleaseActivity.class));
        // Each scroll to the bottom asks for one more page: 10, then 20, then 25 rows, so the
        // third page held 5.
        for (int count : new int[]{10, 20, 25}) {
            waitFor(() -> rv.getAdapter().getItemCount() == count);
            rv.scrollBy(0, 100000);
        }
        // The loop's last scroll, made at 25 rows, asks for page 4; the sleep and the idle let its
        // empty answer arrive.
        Thread.sleep(400);
        idle();
        // Rows run newest first, so position 24, the last of 25 rows, is listing 1.
        assertEquals(server.listing("1").title, title(rv, 24));
        // Ten more listings are added under the same uid; if loading had not stopped, the next
        // scroll would fetch some of them.
        for (int i = 28; i < 38; i++) {
            StubServer.Listing l = new StubServer.Listing();
            l.id = l.title = String.valueOf(i);
            l.classid = "5";
            l.uid = "2";
            server.listings().add(l);
        }
        // Scrolling up and then to the bottom again repeats the end-of-list trigger; a count still
        // at 25 shows that no page was asked for.
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);
        Thread.sleep(400);
        idle();
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    // A pull shows the spinner; its refresh (fired after an animation not drawn here) reloads page 1.
    @Test
    public void pullToRefreshReloadsPageOne() throws Exception {
        login("test");
        ReleaseActivity a = start(ReleaseActivity.class);
        RecyclerView rv = list(a);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The user's list held two rows; giving listing 4 to uid 1 should make it three after a
        // reload.
        server.listing("4").uid = "1";
        SwipeRefreshLayout swipe = a.findViewById(R.id.refresh_swipe);
        long t = SystemClock.uptimeMillis();
        // A hand-built gesture: down at y 10, moves in 20 px steps to 610, then up. The 600 px
        // pull is far past the refresh distance, so the spinner starts.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 610; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        assertEquals(true, swipe.isRefreshing());
        // mListener is private; reflection fetches the listener that was registered on the view
        // and calls it as the finished animation would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        // The reload is done once the third row is in and the spinner is off.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && !swipe.isRefreshing());
        idle();
        // Newest first: positions 0 to 2 hold listings 5, 4 and 3.
        for (int i = 0; i < 3; i++) assertEquals(server.listing("" + (5 - i)).title, title(rv, i));
    }

    /**
     * Loads release pages while staffKey is null, then switches to the staff lookup, which ignores
     * the page number; only onNullData records anything.
     */
    private static final class Pages implements CommonRefreshView.DataHelper<BrowseBean> {
        String staffKey, nullMsg;

        public InterFaceAdapter<BrowseBean> getAdapter() { return null; }
        public void loadData(int p, HttpCallback cb) {
            if (staffKey == null) MainHttpUtil.getRelease(p, cb);
            else MainHttpUtil.getStarff(staffKey, cb);
        }
        /**
         * Turns the info JSON text into BrowseBean rows.
         */
        public List<BrowseBean> processData(String info) { return JSON.parseArray(info, BrowseBean.class); }
        public void onRefreshSuccess(List<BrowseBean> list, int count) { }
        public void onRefreshFailure() { }
        public void onLoadMoreSuccess(List<BrowseBean> list, int count) { }
        public void onLoadMoreFailure() { }
        public void onNullData(String msg) { nullMsg = msg; }
    }

    // Page 1 answered with a code other than 1: rows cleared, empty view shown, msg to onNullData.
    @Test
    public void pageOneWithOtherCodeShowsEmptyViewAndNullData() {
        login("test");
        // The refresh view is built by hand on a bare Activity, so only the calls below configure
        // it.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRefreshView view = new CommonRefreshView(a);
        a.setContentView(view);
        Pages pages = new Pages();
        view.setEmptyLayoutId(R.layout.view_no_data_release);
        view.setLayoutManager(new LinearLayoutManager(a));
        view.setRecyclerViewAdapter(new RecordAdpater(a));
        view.setDataHelper(pages);
        view.initData();
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        // Looking up a name the server does not know makes the next page-1 load come back with a
        // code other than 1.
        pages.staffKey = "无此人";
        view.initData();
        waitFor(() -> pages.nullMsg != null);
        // refresh_empty holds the inflated empty layout, whose first child carries its text.
        ViewGroup empty = a.findViewById(R.id.refresh_empty);
        assertEquals("未找到该员工 0 true 暂无发布", pages.nullMsg + " " + list(a).getAdapter().getItemCount() + " "
                + empty.isShown() + " " + ((TextView) empty.getChildAt(0)).getText());
    }

    /**
     * Concatenates the bytes of each slot's file, with "-" for an empty slot; slots holding "a",
     * "b" and nothing give "ab-".
     */
    private static String contents(List<PictureBean> slots) throws Exception {
        StringBuilder out = new StringBuilder();
        for (PictureBean b : slots) out.append(b.getFile() == null ? "-" : new String(Files.readAllBytes(b.getFile().toPath())));
        return out.toString();
    }

    private static List<PictureBean> slots(PictureActivity a) {
        return ((PicImageAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getList();
    }

    /**
     * Clicks the slot's row, chooses item choice in the dialog that opens, and returns the intent
     * that was started so the caller can answer it.
     */
    private static Intent tap(PictureActivity a, int slot, int choice) {
        click(((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(slot).itemView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
        return nextStarted();
    }

    /**
     * Each content gets its own file, named after it, in the cache dir, so contents can read the
     * letter back.
     */
    private static Uri file(Activity a, String content) throws Exception {
        File f = new File(a.getCacheDir(), content + ".jpg");
        Files.write(f.toPath(), content.getBytes());
        return Uri.fromFile(f);
    }

    private static void album(PictureActivity a, int slot, String content) throws Exception {
        Intent request = tap(a, slot, 1);
        // The gallery is answered with a single picture passed as the result's data Uri.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file(a, content)));
        idle();
    }

    // Submit needs a picture; a tap on an empty slot fills the first empty slot, not the tapped one.
    @Test
    public void addFillsFirstEmptySlotAndSubmitNeedsOne() throws Exception {
        PictureActivity a = start(PictureActivity.class);
        click(a.findViewById(R.id.submit));
        assertEquals("请添加最少一张图片", lastToast());
        // Both picks tap slot 2, the empty third slot, yet they fill slots 0 and 1 in turn.
        album(a, 2, "a");
        album(a, 2, "b");
        assertEquals("ab-", contents(slots(a)));
        click(a.findViewById(R.id.submit));
        // The submitted slots are copied into the app-wide CommonAppConfig list, empty slot
        // included.
        assertEquals("图片添加成功 ab-", lastToast() + " " + contents(CommonAppConfig.getInstance().getmPicList()));
    }

    // Camera replaces a filled slot; gallery writes from it on.
    @Test
    public void filledSlotReplacedByCameraThenGalleryFromIt() throws Exception {
        PictureActivity a = start(PictureActivity.class);
        album(a, 1, "a");
        album(a, 1, "b");
        // Slot 1 is filled now, so the camera should replace it. The camera is answered by writing
        // "c" into the pictures-folder file whose name is the last segment of EXTRA_OUTPUT.
        Intent camera = tap(a, 1, 0);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        Files.write(shot.toPath(), "c".getBytes());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("ac-", contents(slots(a)));
        Intent gallery = tap(a, 1, 1);
        // Two gallery items arrive as ClipData: d goes into the tapped slot 1 and e into the next,
        // so the row reads a, d, e.
        ClipData clip = ClipData.newRawUri("", file(a, "d"));
        clip.addItem(new ClipData.Item(file(a, "e")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, picked);
        idle();
        assertEquals("ade", contents(slots(a)));
    }
}
