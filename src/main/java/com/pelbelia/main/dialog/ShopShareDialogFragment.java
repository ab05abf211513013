/*
 * Shows a full-width sheet at the bottom of the screen with a four-column grid of share items
 * built by ShopShareAdapter. Tapping an item closes the dialog and passes that item's type string
 * to the ActionListener the host set. The listener is cleared in onDestroy, so a new instance
 * needs setActionListener again before it is shown.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ShopShareAdapter;
import com.pelbelia.main.bean.MobBean;

public class ShopShareDialogFragment extends AbsDialogFragment implements OnItemClickListener<MobBean> {

    private RecyclerView mRecyclerView;
    /**
     * Set by the host through setActionListener; may be null, in which case a tap only closes the
     * dialog.
     */
    private ActionListener mActionListener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shop_share;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, height fitted to the content and anchored at the bottom, with the
        // bottomToTopAnim style for showing and hiding.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView and mContext come from AbsDialogFragment and are only used here, once the view
        // exists.
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4, GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        ShopShareAdapter adapter = new ShopShareAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        // canClick comes from the base class; when it returns false the tap is dropped with no
        // dismiss and no callback.
        if (!canClick()) {
            return;
        }
        // Dismissing first means the dialog closes whether or not a listener is set.
        dismiss();
        if (mActionListener != null) {
            // Only the item's type reaches the host; the position argument is not used.
            mActionListener.onItemClick(bean.getType());
        }
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference keeps the destroyed dialog from calling back into its host.
        mActionListener = null;
    }



    public interface ActionListener {
        void onItemClick(String type);
    }
}
