/*
 * Drives the release tab of MainActivity from start to finish and checks each refusal on the way:
 * the empty form, the login prompt, the missing picture, and on a refilled form the type and the
 * address. Along the way it picks a type and an address from their dialogs and adds one photo
 * through PictureActivity. After a successful submit it reads the new listing back from the stub
 * server and checks that the form is emptied. The private pick helper clicks a dialog item by its
 * text, so the dialog it should act on must be the latest one shown.
 */
package com.pelbelia.main;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.PictureActivity;
import com.pelbelia.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTestCase {

    @Test // Checks, type and city pickers, login, one picture by camera, published on the server, form cleared
    public void publishWithOnePicture() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_release));
        click(main.findViewById(R.id.submit));
        // With nothing typed in, the goods-name message is the one expected.
        assertEquals("请填写物品名称", lastToast());
        // fields and values are parallel arrays: values[i] goes into the view fields[i], and the
        // refill near the end relies on the same pairing.
        int[] fields = {R.id.goods_name, R.id.phone, R.id.name, R.id.intro, R.id.price, R.id.total};
        String[] values = {"测试废铜", "13800000000", "张三", "纯铜线", "一级", "5吨"};
        for (int i = 0; i < fields.length; i++) ((TextView) main.findViewById(fields[i])).setText(values[i]);
        click(main.findViewById(R.id.buysell));
        pick("供应");
        assertEquals("供应", ShopTest.text(main, R.id.buysell));
        click(main.findViewById(R.id.city));
        // The test waits until the province dialog is showing, because pick always reads the
        // latest dialog and would otherwise search the type dialog that was just answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        pick("吉林省");
        pick("长春市");
        pick("朝阳区");
        // The city field shows the three picked names joined with no separator.
        assertEquals("吉林省长春市朝阳区", ShopTest.text(main, R.id.city));
        click(main.findViewById(R.id.submit));
        // Unlike the other checks, a missing login is reported in a dialog rather than a toast.
        assertEquals("请登录后发布", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        login("test");
        click(main.findViewById(R.id.submit));
        assertEquals("请上传一张图片", lastToast());

        ImageView slot = main.findViewById(R.id.image);
        // The current drawable is kept so the wait below can tell, by reference, when the chosen
        // picture has replaced it.
        Drawable empty = slot.getDrawable();
        click(slot);
        // The click only fires an intent; started checks that it targets PictureActivity, and
        // start builds the activity from that intent.
        PictureActivity pictures = start(PictureActivity.class, ShopTest.started(PictureActivity.class));
        click(pictures.findViewById(R.id.submit));
        assertEquals("请添加最少一张图片", lastToast());
        RecyclerView slots = pictures.findViewById(R.id.recyclerView);
        click(slots.getChildAt(0));
        ShopTest.takePhoto(pictures);
        click(pictures.findViewById(R.id.submit));
        // PictureActivity finishes on a good submit, but the main slot updates later, hence the
        // wait.
        assertTrue(pictures.isFinishing());
        waitFor(() -> slot.getDrawable() != empty);

        // The new listing is looked up by id before + 1; for example, 5 listings before the submit
        // gives id "6".
        int before = server.listings().size();
        click(main.findViewById(R.id.submit));
        waitFor(() -> "发布成功,等待审核通过".equals(lastToast()));
        assertEquals(before + 1, server.listings().size());
        StubServer.Listing added = server.listing(String.valueOf(before + 1));
        // Province and city are stored as separate fields on the listing, so each is compared on
        // its own.
        assertEquals(Arrays.asList("1", "5", "测试废铜", "吉林省", "长春市"), Arrays.asList(added.uid, added.classid, added.title, added.pro, added.city));
        assertEquals(1, added.pics.size());
        // The listing's single picture name must resolve to stored bytes on the server.
        assertNotNull(server.picture(added.pics.get(0)));
        for (int id : fields) assertEquals("", ShopTest.text(main, id));
        assertEquals("", ShopTest.text(main, R.id.city));

        // the next listing asks again for the type and the address that the cleared form no longer shows
        for (int i = 0; i < fields.length; i++) ((TextView) main.findViewById(fields[i])).setText(values[i]);
        // The type is checked before the address: the first submit names the type, and only after
        // 供应 is picked does the address message appear.
        click(main.findViewById(R.id.submit));
        assertEquals("请填选择发布类型", lastToast());
        click(main.findViewById(R.id.buysell));
        pick("供应");
        click(main.findViewById(R.id.submit));
        assertEquals("请选择货源地址", lastToast());
    }

    /**
     * Finds the item whose text equals item in the latest AlertDialog, clicks it and idles so the
     * click's effects, such as the next dialog opening, take place. If no item matches, the loop
     * runs past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        int i = 0;
        while (!items[i].toString().equals(item)) i++;
        shadowOf(dialog).clickOnItem(i);
        idle();
    }
}
