// Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector library): the options
// of one picking request; forResult starts the system's own picker (ACTION_GET_CONTENT, several
// items allowed when maxSelectNum > 1) for a result in the activity. The system picker shows its
// own grid, so imageSpanCount has nothing to set; the minimum is one picked item by nature of
// the picker (cancelling returns nothing); results beyond maxSelectNum are dropped by
// PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final int mMimeType;
    private int mMaxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    /** Allows several items when above 1; extra items of the answer are dropped. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** The system picker returns at least one item or nothing (cancel): nothing to set. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** The system picker lays out its own grid: nothing to set. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** Starts the system picker; its answer reaches the activity's onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PictureSelector.setMaxSelectNum(mMaxSelectNum);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mMimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }
}
