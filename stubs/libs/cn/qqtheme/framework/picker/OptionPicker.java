// Stand-in for cn.qqtheme.framework.picker.OptionPicker (AndroidPicker library): one list of
// strings in a plain Android list dialog (no wheel widget); a tap reports the position and the
// string to OnOptionPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String item);
    }

    private final Activity mActivity;
    private final String[] mItems;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setItems(mItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without a listener this throws; the library's picker skips the call when
                        // none is set.
                        mListener.onOptionPicked(which, mItems[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
