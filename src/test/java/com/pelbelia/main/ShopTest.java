/*
 * Tests a seller's shop screen opened from a supply detail, and the shop's facade tab opened from
 * the my tab, against the stub server. Each new activity is built from the intent that the
 * previous click fired, so the chain follows the app's own navigation. takePhoto, started and text
 * are static because PublishTest uses them too. takePhoto answers the open picture choice with a
 * camera shot, started waits for the next started intent and checks its class, and text reads a
 * TextView.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.activity.EnlargeActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyShopActivity;
import com.pelbelia.main.activity.PictureFacadeActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.fragment.FacadeFragment;
import com.pelbelia.main.http.MainHttpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestCase {

    @Test // Seller's shop from a detail's shop entry: info, tabs, collect toggle, share, dial; one handler per tap
    public void shopFromDetail() {
        login("test");
        // A one-element array lets the anonymous callback hand back the result that the test waits
        // on.
        DealBean[] deal = new DealBean[1];
        // The detail screen needs a DealBean extra, so it is fetched from the server first.
        MainHttpUtil.getSupDeta("5", "4", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                deal[0] = JSON.parseObject(msg, DealBean.class);
            }
        });
        waitFor(() -> deal[0] != null);
        SupllyDetailedActivity detail = start(SupllyDetailedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupllyDetailedActivity.class).putExtra("dealBean", deal[0]));
        click(detail.findViewById(R.id.shop));
        MyShopActivity shop = start(MyShopActivity.class, started(MyShopActivity.class));
        assertEquals("沈阳王记再生资源", text(shop, R.id.shop_name));
        ViewPager pager = shop.findViewById(R.id.viewpager);
        int[] tabs = {R.id.facade, R.id.all_release, R.id.shop_home};
        // The tab buttons are clicked in an order that selects pages 2, 1 and 0.
        for (int i = 0; i < 3; i++) {
            click(shop.findViewById(tabs[i]));
            assertEquals(2 - i, pager.getCurrentItem());
        }
        // The shop starts as collected: the first tap uncollects it and the second collects it
        // again, and each time the label, the selection state of colle_img and the server are
        // checked.
        assertEquals("已收藏", text(shop, R.id.col));
        click(shop.findViewById(R.id.col));
        waitFor(() -> "收藏".equals(text(shop, R.id.col)));
        assertFalse(shop.findViewById(R.id.colle_img).isSelected());
        assertFalse(server.collections("1").contains("2"));
        // These checks show that the collect tap did nothing else: the screen stays open, nothing
        // was started and no share dialog was added.
        assertFalse(shop.isFinishing());
        assertNull(nextStarted());
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("ShopShareDialogFragment"));
        click(shop.findViewById(R.id.col));
        waitFor(() -> "已收藏".equals(text(shop, R.id.col)));
        assertTrue(shop.findViewById(R.id.colle_img).isSelected());
        assertTrue(server.collections("1").contains("2"));

        click(shop.findViewById(R.id.btn_share));
        DialogFragment share = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("ShopShareDialogFragment");
        // The share targets are a list inside the fragment's dialog, and the first one is 微信.
        RecyclerView targets = share.getDialog().findViewById(R.id.recyclerView);
        assertEquals("微信", ((TextView) targets.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(targets.getChildAt(0));
        // The target fires a chooser that wraps an ACTION_SEND intent; the null that follows shows
        // it fired just once.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertNull(nextStarted());

        click(shop.findViewById(R.id.phone));
        // The phone button only opens the dialer with the shop's number; it places no call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
        assertNull(nextStarted());
        assertFalse(shop.isFinishing());
        // The last checks confirm that the share and phone taps neither closed the shop nor
        // changed the collection.
        assertTrue(server.collections("1").contains("2"));
    }

    @Test // Facade tab: add a picture by camera, it shows and is on the server; delete removes it; a tap enlarges
    public void facadeAddDeleteEnlarge() throws Exception {
        login("test");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.my_shop));
        MyShopActivity shop = start(MyShopActivity.class, started(MyShopActivity.class));
        click(shop.findViewById(R.id.facade));
        // The facade fragment is found by type among the added fragments; if none is there, facade
        // stays null and the next line throws.
        Fragment facade = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) if (f instanceof FacadeFragment) facade = f;
        RecyclerView grid = facade.getView().findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        click(facade.getView().findViewById(R.id.submit));
        PictureFacadeActivity pick = start(PictureFacadeActivity.class, started(PictureFacadeActivity.class));
        click(pick.findViewById(R.id.image));
        takePhoto(pick);
        click(pick.findViewById(R.id.submit));
        waitFor(pick::isFinishing);
        List<String> names = server.user("1").shop.facade;
        // The server's list grows from one name to two, and the new name is last.
        assertEquals(2, names.size());
        String added = names.get(1);
        assertNotNull(server.picture(added));
        // The grid updates after the picker finishes, so the test waits for the second child.
        waitFor(() -> grid.getChildCount() == 2);
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(1);
        click(row.itemView);
        Intent enlarge = started(EnlargeActivity.class);
        // The enlarged view gets the picture's full server URL.
        assertEquals(server.url(added), enlarge.getStringExtra("image"));
        click(row.itemView.findViewById(R.id.delete));
        // Deleting removes the name from the server list, then the row from the grid, and finally
        // the stored picture.
        waitFor(() -> !server.user("1").shop.facade.contains(added));
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertNull(server.picture(added));
    }

    /** Picks the camera in the open choice and answers it with a picture. */
    static void takePhoto(Activity activity) throws Exception {
        // Item 0 of the choice dialog is the camera; its intent is read as a for-result start so
        // that it can be answered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        // The camera is imitated by writing the server's facade1.png bytes into the file named by
        // EXTRA_OUTPUT and returning RESULT_OK with an empty intent.
        Files.write(file.toPath(), server.picture("facade1.png"));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
    }

    /**
     * Waits until any start is recorded and asserts that it targets type; only that next intent is
     * checked, so an unrelated earlier start fails the assertion.
     */
    static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Throws ClassCastException if the view with id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
