/*
 * Binds ShopProductBean items into the layout passed to the constructor, setting the title and
 * loading the image into the qg_ views. setList stores the list and passes it to setNewData. Each
 * tap on a row requests that item's details with getSupDeta. On code 1 it opens
 * SupllyDetailedActivity with the parsed DealBean and visgone set to true.
 */
package com.pelbelia.main.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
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

public class ShopHotAdpater extends BaseQuickAdapter<ShopProductBean, BaseViewHolder> {

    private List<ShopProductBean> mList;

    public ShopHotAdpater(int layoutResId) {
        super(layoutResId);
    }

    public void setList(List<ShopProductBean> list) {
        // A null list returns early, so the rows already shown stay in place.
        if (list == null || list.size() < 0) {
            return;
        }
        // Kept in this field and handed to the base adapter, whose data convert receives.
        mList = list;
        setNewData(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ShopProductBean item) {
        holder.setText(R.id.qg_title, item.getTitle());
        ImageView img = holder.itemView.findViewById(R.id.qg_image);
        ImgLoader.displayCircle(mContext, item.getTitlepic(), img);

        // Set on every bind, so the listener refers to the item the recycled row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHttpUtil.getSupDeta(item.getClassid(), item.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // A code other than 1 means msg is a tip for the dialog; otherwise msg is the
                        // DealBean JSON sent to the detail screen.
                        if (code != 1) {
                            DialogUitl.showSimpleTipDialog(mContext, msg);
                        } else {
                            Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                            // The bean goes into the Intent whole, which putExtra permits only
                            // because DealBean is Serializable or Parcelable.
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
