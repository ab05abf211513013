// Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector library): the options
// of one picking request; forResult starts the system's own image picker (ACTION_GET_CONTENT,
// several items allowed when maxSelectNum > 1) for a result in the activity. The system picker
// shows its own grid, so imageSpanCount has nothing to set; the minimum is one picked item by
// nature of the picker (cancelling returns nothing).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity mActivity;
    private int mMaxSelectNum = 9;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    /** Allows several items when above 1. */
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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker sets no upper limit; the library's own picker stops at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
