/*
 * Collects images in a horizontal list. chooseImage records which item to replace, or a negative
 * index to add, and opens a camera or album dialog. Camera shots and single picks come back
 * through ProcessImageUtil and replace the item at mTargetPositon. When replacing from the album,
 * a PictureSelector result with request code 188 instead inserts the chosen paths. Submit requires
 * at least one image, then stores the adapter's list in CommonAppConfig, posts it on the default
 * EventBus and closes.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.PicImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureActivity extends AbsActivity {
    private RecyclerView mRecyclerView;
    private ProcessImageUtil mImageUtil;
    private PicImageAdapter mAdapter;
    private int mTargetPositon;//替换图片的索引，小于0表示添加图片
    private Dialog mChooseImageDialog;
    private ActivityResultCallback mChooseImageCallback;
    /**
     * Rebuilt on each album result with the chosen file paths.
     */
    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void main() {
        super.main();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new PicImageAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }

            // Uses mTargetPositon as it stands when the image arrives, so it relies on the most
            // recent chooseImage call.
            @Override
            public void onSuccess(File file) {
                if (mAdapter != null) {
                    mAdapter.updateItem(mTargetPositon, file);
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }


    /**
     * The dialog is built once and reused. Its click handler reads the mTargetPositon field when
     * clicked, not a captured value, so later calls with other positions still take effect.
     */
    public void chooseImage(int positon) {
        mTargetPositon = positon;
        if (mChooseImageDialog == null) {
            mChooseImageDialog = DialogUitl.getStringArrayDialog(mContext, new Integer[]{
                    R.string.camera,
                    R.string.alumb,
            }, true, new DialogUitl.StringArrayDialogCallback() {
                @Override
                public void onItemClick(String text, int tag) {
                    if (tag == R.string.camera) {
                        // The argument is true only when adding, meaning mTargetPositon is
                        // negative.
                        mImageUtil.getImageByCamera(mTargetPositon < 0);
                    } else {
                        if (mTargetPositon < 0) {
                            mImageUtil.getImageByAlumb(true);
                        } else {
                            // Allows 3 - position images. For example, position 0 allows 3 and
                            // position 2 allows 1. Request code 188 is the one onActivityResult
                            // handles.
                            PictureSelector.create(PictureActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(3 - mTargetPositon)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .forResult(188);
                        }
                    }
                }
            });

        }
        mChooseImageDialog.show();
    }

    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        onBackPressed();
    }


    @OnClick(R.id.submit)
    public void onSumbit(View view) {
        if (mAdapter.isEmpty()) {
            ToastUtil.show("请添加最少一张图片");
        } else {
            // The same list is stored in CommonAppConfig and posted on EventBus, so subscribers
            // receive it as a List event.
            CommonAppConfig.getInstance().setmPicList(mAdapter.getList());
            ToastUtil.show("图片添加成功");
            EventBus.getDefault().post(mAdapter.getList());
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * 选择图片的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker changes nothing. Request codes other
        // than 188 fall to the default case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    list = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.e("图片", selectList.get(i).getPath());
                        list.add(selectList.get(i).getPath());

                    }
                    if (mAdapter != null) {
                        // The whole batch of paths is inserted at once, after each one has been
                        // logged.
                        mAdapter.insertItem(list);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
