/*
 * Lets the user take one photo with the camera, preview it in the image view and upload it on
 * submit. Tapping the image opens a chooser dialog with a single camera entry, and
 * ProcessImageUtil's callback stores the resulting photo in mFile and displays it. onSumbit passes
 * mFile to a LuBanUtil upload. On success it posts an ImageEvent carrying the returned image value
 * to EventBus and closes the screen, so the picture reaches any screen that listens for that
 * event.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.ImageEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.interfaces.LuBanCallback;
import com.pelbelia.main.interfaces.LuBanStrategy;
import com.pelbelia.main.utils.LuBanUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * app图片
 */
public class PictureFacadeActivity extends AbsActivity implements View.OnClickListener {

    private ImageView imageView;
    private Dialog mChooseImageDialog;
    private ProcessImageUtil mImageUtil;
    private LuBanStrategy mLuBanStrategy;
    /**
     * Holds the last photo the camera returned. It stays null until a shot succeeds, and onSumbit
     * will not upload while it is null.
     */
    private File mFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_facade;
    }

    @Override
    protected void main() {
        super.main();
        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(this);
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                // A null file keeps the previous photo and preview as they were.
                if (file == null) {
                    return;
                }
                mFile = file;
                ImgLoader.display(mContext, file, imageView);

            }

            @Override
            public void onFailure() {

            }
        });

    }


    public void chooseImage() {
        // The dialog is built on the first tap and reused on later taps.
        if (mChooseImageDialog == null) {
            mChooseImageDialog = DialogUitl.getStringArrayDialog(
                    mContext,
                    new Integer[]{
                            R.string.camera,
                    }, true, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int tag) {
                            // The tag is the string resource id of the chosen entry, which is why
                            // it is compared with R.string.camera.
                            if (tag == R.string.camera) {
                                mImageUtil.getImageByCamera(true);
                            }
                        }
                    }
            );
        }
        mChooseImageDialog.show();
    }


    public void onBlack(View view) {
        onBackPressed();
    }


    public void onSumbit(View view) {

        if(mFile == null){
            ToastUtil.show("请添加一张图片");
            return;
        }
/**
 * 提交
 */
        mLuBanStrategy = new LuBanUtil();
        mLuBanStrategy .upload(mFile,mContext, new LuBanCallback() {
            @Override
            public void onFinish(int value, String messge) {
                // A value of 0 means the upload failed, and the message text is shown as it is.
                if(value == 0){
                    ToastUtil.show(messge);
                }

                // On 1 the message is a JSON object: "ts" is the text to show and "tpdz" is the
                // image value passed on in the event.
                if(value == 1){
                    JSONObject jsonObject = JSON.parseObject(messge);
                    String  ts = jsonObject.getString("ts");//返回的信息
                    ImageEvent event = new ImageEvent();
                    event.setImage(jsonObject.getString("tpdz"));
                    EventBus.getDefault().post(event);
                    ToastUtil.show(ts);
                    // The screen closes only after the event has been posted.
                    finish();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.image) {
            chooseImage();
        }
    }
}
