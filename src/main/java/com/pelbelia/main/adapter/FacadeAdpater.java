/*
 * Binds FacadeBean images into circular cells of a BaseQuickAdapter list, each with a delete view
 * and a tap target. Delete sends the image name cut from the item's getZz() to
 * MainHttpUtil.DeleteImage. On success it drops the item from mData and redraws the list. A tap on
 * the cell opens EnlargeActivity with the full getZz() value. setId can switch every delete view
 * off, and clear empties the list.
 */
package com.pelbelia.main.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EnlargeActivity;
import com.pelbelia.main.bean.FacadeBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.ImageUtil;

import java.util.List;

public class FacadeAdpater extends BaseQuickAdapter<FacadeBean, BaseViewHolder> {
    private ImageView delete;
    private String spId;
    private boolean hideDelete;

    public FacadeAdpater(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FacadeBean item) {
        ImageView image = holder.itemView.findViewById(R.id.image);
        ImgLoader.displayCircle(mContext,item.getZz(),image);
        // The name is the text of getZz() from index 25 to its end; a value shorter than 25
        // characters makes substring throw while the cell binds.
        final String  imageName=item.getZz().substring(25,item.getZz().length());
        delete = holder.itemView.findViewById(R.id.delete);
        // hideDelete only ever turns true in this class, so once it is set every bound or recycled
        // cell keeps its delete view gone and nothing has to show it again.
        if (hideDelete) delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHttpUtil.DeleteImage(imageName, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        ToastUtil.show(msg);
                        // Removes by item rather than by position, so the right bean is dropped
                        // even if the list shifted while the request was pending.
                        mData.remove(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,EnlargeActivity.class);
                intent.putExtra("image",item.getZz());
                mContext.startActivity(intent);
            }
        });

    }
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * An id that passes ImageUtil.isId hides the delete view of every cell, bound now or later.
     */
    public void setId(String id) {
            this.spId=id;
            if(ImageUtil.isId(spId)){
                hideDelete = true;
                notifyDataSetChanged();
            }
    }

    @Override
    public void setNewData(@Nullable List<FacadeBean> data) {
        super.setNewData(data);
    }
}
