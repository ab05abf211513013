/*
 * Shows SupplyBean items from RefreshAdapter's mList in item_supllay rows, inflated with the base
 * class's mInflater. Each row has an image loaded by ImgLoader.displayCircle plus title, city and
 * getNewspath text. One shared listener handles taps on every row. setData tags the row with its
 * position, and the listener looks that position up in mList and passes the item and position to
 * the listener set through setOnItemClickListener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.SupplyBean;

/**
 * 供应adapter
 */

public class SupplyAdpater extends RefreshAdapter<SupplyBean> {

    /**
     * This class's own field, filled by the overriding setOnItemClickListener so taps are routed
     * here.
     */
    private OnItemClickListener<SupplyBean> mOnItemClickListener;
    /**
     * Created as a field initializer, which runs before the constructor body, so the listener
     * exists when the first Vh is built.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    public SupplyAdpater(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_supllay, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        ((Vh) vh).setData(mList.get(i), i);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<SupplyBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    class Vh extends RecyclerView.ViewHolder {

        ImageView img;
        TextView title;
        TextView city;
        TextView time;

        public Vh(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            city = itemView.findViewById(R.id.city);
            time = itemView.findViewById(R.id.time);
            // Attached once per holder; later binds only update the position tag it reads.
            itemView.setOnClickListener(mClickListener);
        }

        void setData(SupplyBean bean, int position) {
            itemView.setTag(position);
            ImgLoader.displayCircle(mContext, bean.getTitlepic(), img);
            title.setText(bean.getTitle());
            city.setText(bean.getCity());
            time.setText(bean.getNewspath());
        }
    }
}
