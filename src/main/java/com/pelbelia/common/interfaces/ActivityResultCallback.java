package com.pelbelia.common.interfaces;

import android.content.Intent;

/**
 * Result of AbsActivity.startActivityForResult(Intent, ActivityResultCallback).
 */
public interface ActivityResultCallback {
    /**
     * The started activity answered RESULT_OK; intent is its data (may be null).
     */
    void onSuccess(Intent intent);

    /**
     * Any other result, e.g. cancelled.
     */
    void onFailure();
}
