/*
 * Binds ShopProductBean rows for BaseQuickAdapter, showing an image loaded with
 * ImgLoader.displayCircle plus title, city and getNewspath text, in the layout given to the
 * constructor. Tapping a row requests that item's details through MainHttpUtil.getSupDeta, using
 * its class id and id. On code 1 it opens SupllyDetailedActivity with the parsed DealBean and the
 * visgone flag set to true.
 */
package com.pelbelia.main.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.ShopProductBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class ReleaseAdpater extends BaseQuickAdapter<ShopProductBean, BaseViewHolder> {

    private RecyclerView mRecyclerView;

    public ReleaseAdpater(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void setNewData(@Nullable List<ShopProductBean> data) {
        // Passes the list straight to the base adapter.
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopProductBean item) {
        ImageView img = helper.itemView.findViewById(R.id.image);
        ImgLoader.displayCircle(mContext, item.getTitlepic(), img);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.city, item.getCity())
                .setText(R.id.time, item.getNewspath());
        // A new listener is set on every bind, so a recycled row opens the item it shows now,
        // captured as the final item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHttpUtil.getSupDeta(item.getClassid(), item.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // A code other than 1 is handled as a message to show in a dialog; code 1
                        // treats msg as the DealBean JSON.
                        if (code != 1) {
                            DialogUitl.showSimpleTipDialog(mContext, msg);
                        } else {
                            Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                            // Putting the bean in whole compiles only because DealBean is
                            // Serializable or Parcelable, which the putExtra overloads require.
                            intent.putExtra("dealBean", JSON.parseObject(msg, DealBean.class));
                            intent.putExtra("visgone", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        });

    }

}
