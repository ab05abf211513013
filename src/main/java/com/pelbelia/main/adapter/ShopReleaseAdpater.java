/*
 * Binds ShopProductBean items to a title and an image in the qg_ views of the layout passed to the
 * constructor. Data arrives through setList, which keeps the list and hands it to setNewData. Here
 * setNewData only forwards to the base adapter. A tap on any row fetches its details with
 * getSupDeta, using the item's class id and id, and on success either shows a tip or opens
 * SupllyDetailedActivity.
 */
package com.pelbelia.main.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ShopReleaseAdpater extends BaseQuickAdapter<ShopProductBean, BaseViewHolder> {

    private List<ShopProductBean> mList;

    public ShopReleaseAdpater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewData(@Nullable List<ShopProductBean> data) {
        // Passes the list straight to the base adapter; setList relies on this call to refresh the
        // rows.
        super.setNewData(data);
    }

    public void setList(List<ShopProductBean> list) {
        // Returns early on null, leaving the current rows as they were.
        if (list == null || list.size() < 0) {
            return;
        }
        // Also handed to the base adapter, whose data is what convert is given.
        mList = list;
        setNewData(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ShopProductBean item) {
        holder.setText(R.id.qg_title, item.getTitle());
        ImageView img = holder.itemView.findViewById(R.id.qg_image);
        ImgLoader.displayCircle(mContext, item.getTitlepic(), img);
        // Replaced on every bind, so a recycled row requests the item it shows now rather than one
        // it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHttpUtil.getSupDeta(item.getClassid(), item.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // A code other than 1 shows msg as a tip; code 1 parses msg into a
                        // DealBean for the detail screen.
                        if (code != 1) {
                            DialogUitl.showSimpleTipDialog(mContext, msg);
                        } else {
                            Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                            // Passing the bean whole needs DealBean to be Serializable or
                            // Parcelable, as the putExtra overloads require.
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
