package com.pelbelia.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.pelbelia.common.R;

import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

/**
 * The app's dialogs: confirm, tip, loading, a list of choices, and the city and option pickers.
 */
public class DialogUitl {

    /**
     * Confirm of showSimpleDialog; content is the dialog's text.
     */
    public interface SimpleCallback {
        /**
         * The dialog is already dismissed when this is called, and content is the text it showed.
         */
        void onConfirmClick(Dialog dialog, String content);
    }

    /**
     * A choice of getStringArrayDialog: its text and its string id.
     */
    public interface StringArrayDialogCallback {
        /**
         * tag is the string resource id taken from stringIds, not the row index.
         */
        void onItemClick(String text, int tag);
    }

    /**
     * Shows content with 确定 and 取消; 确定 closes the dialog and calls callback.
     */
    public static void showSimpleDialog(Context context, final String content, final SimpleCallback callback) {
        // It is shown at once, and 取消 has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the callback runs, so the callback sees it
                        // already dismissed.
                        dialog.dismiss();
                        if (callback != null) {
                            // AlertDialog hands itself in as the DialogInterface, so this cast
                            // holds.
                            callback.onConfirmClick((Dialog) dialog, content);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shows content with 确定, which only closes it.
     */
    public static void showSimpleTipDialog(Context context, String content) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * A "加载中..." dialog that the back key cannot close; not shown yet.
     */
    public static Dialog loadingDialog(Context context) {
        Dialog dialog = createLoadingDialog(context, "加载中...");
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * A "提交中..." dialog that the back key closes (the caller may stop its requests when it is
     * dismissed); not shown yet.
     */
    public static Dialog loadingDialog1(Context context) {
        Dialog dialog = createLoadingDialog(context, "提交中...");
        dialog.setCancelable(true);
        return dialog;
    }

    private static Dialog createLoadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
        // The window background is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside never closes it, while loadingDialog1 still lets the back key close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A list of the given strings; a tap closes it and calls callback with the text and its
     * string id as tag. Not shown yet.
     */
    public static Dialog getStringArrayDialog(Context context, final Integer[] stringIds, boolean cancelable,
                                              final StringArrayDialogCallback callback) {
        // stringIds must hold string resource ids, and texts is built in the same order, so one
        // index serves both arrays.
        final String[] texts = new String[stringIds.length];
        for (int i = 0; i < stringIds.length; i++) {
            texts[i] = context.getString(stringIds[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            // which is the tapped index into both texts and stringIds.
                            callback.onItemClick(texts[which], stringIds[which]);
                        }
                    }
                })
                .create();
        // cancelable decides both whether the back key and whether a touch outside closes the
        // dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Province → city → district picker, starting at the given names.
     */
    public static void showCityChooseDialog(Activity activity, ArrayList<Province> list, String province,
                                            String city, String district,
                                            AddressPicker.OnAddressPickListener listener) {
        // list is the province tree, such as the one CityUtil.getCityList returns, and the picker
        // is shown at once.
        AddressPicker picker = new AddressPicker(activity, list);
        picker.setSelectedItem(province, city, district);
        picker.setOnAddressPickListener(listener);
        picker.show();
    }

    /**
     * A choice of one of items.
     */
    public static void showXinZuoDialog(Activity activity, String[] items, OptionPicker.OnOptionPickListener listener) {
        // The picker is shown at once, and the listener receives the chosen entry of items.
        OptionPicker picker = new OptionPicker(activity, items);
        picker.setOnOptionPickListener(listener);
        picker.show();
    }
}
