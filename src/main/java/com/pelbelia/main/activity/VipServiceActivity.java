/*
 * Shows the VIP service layout. The only handled interaction is the back button: main registers
 * the activity as its click listener, and onClick sends that tap to onBackPressed.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class VipServiceActivity extends AbsActivity implements View.OnClickListener {
    private boolean flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_service;
    }

    @Override
    protected void main() {

        this.findViewById(R.id.btn_back).setOnClickListener(this);
        WindowManager windowManager = (WindowManager) getSystemService((Context.WINDOW_SERVICE));

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_vip);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other view that used this listener would be ignored; only btn_back is registered in
        // main.
        if (id == R.id.btn_back) {
            onBackPressed();

        }
    }
}
