/*
 * Builds a fixed list of two share targets in the constructor and inflates one item_share row per
 * target, showing each target's label. A tap on a row hands that target and its adapter position
 * to the listener set through setOnItemClickListener. Nothing adds to or removes from the private
 * list after construction, so getItemCount always returns 2.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.MobBean;
import com.pelbelia.main.bean.MobConst;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet's grid: one item per MobConst type; a tap passes the item's MobBean on.
 */
public class ShopShareAdapter extends RecyclerView.Adapter<ShopShareAdapter.Vh> {

    private LayoutInflater inflater;
    private List<MobBean> mList;
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public ShopShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        // The order of these adds is the order in the grid: position 0 is WX and position 1 is
        // WX_PYQ.
        mList.add(new MobBean(MobConst.Type.WX, "微信"));
        mList.add(new MobBean(MobConst.Type.WX_PYQ, "朋友圈"));
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The click handler reads this field at tap time, so the listener can be set after rows are
     * bound; while it is null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView name;

        public Vh(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }

        void setData(final MobBean bean, final int position) {
            name.setText(bean.getName());
            // Each bind replaces the click listener, so a recycled row reports its newly bound
            // item and position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }
}
