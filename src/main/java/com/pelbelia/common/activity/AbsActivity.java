package com.pelbelia.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pelbelia.common.interfaces.ActivityResultCallback;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: shows getLayoutId(), binds ButterKnife, then runs main().
 */
public abstract class AbsActivity extends AppCompatActivity {

    /**
     * Any other request code this activity uses must differ from this one, or its result goes to
     * the callback.
     */
    private static final int REQUEST_CODE_CALLBACK = 0x7f01;

    protected Context mContext;
    private ActivityResultCallback mActivityResultCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        // Runs after setContentView because it looks up that layout's views; main() comes last, so
        // subclasses see bound views.
        ButterKnife.bind(this);
        main(savedInstanceState);
    }

    protected abstract int getLayoutId();

    /**
     * Override this one when the saved state is needed (e.g. a MapView); by default runs main().
     */
    protected void main(Bundle savedInstanceState) {
        main();
    }

    protected void main() {
    }

    /**
     * Starts the intent for a result that goes to callback instead of onActivityResult's
     * request codes: onSuccess on RESULT_OK, else onFailure.
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        // Only one callback is held. A second start before the first result replaces it, and the
        // first callback never runs.
        mActivityResultCallback = callback;
        startActivityForResult(intent, REQUEST_CODE_CALLBACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CALLBACK && mActivityResultCallback != null) {
            ActivityResultCallback callback = mActivityResultCallback;
            // Cleared before the call, so a callback that starts another activity for a result can
            // set a new one.
            mActivityResultCallback = null;
            if (resultCode == RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onFailure();
            }
        }
    }
}
