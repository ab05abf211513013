/*
 * Shows NearbyBean items as item_supllay rows with an image, title, city and newspath, on top of
 * RefreshAdapter, whose mList, mInflater and mContext are used here. Clicks go through one
 * listener shared by all rows. It maps a tapped row back to its bean through the position stored
 * as the view's tag, then hands both to the listener set with setOnItemClickListener.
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
import com.pelbelia.main.bean.NearbyBean;

public class NearbyAdpater extends RefreshAdapter<NearbyBean> {

    /**
     * Declared here under the same name as the field the base adapter exposes, so it hides that
     * field. setOnItemClickListener and mClickListener both use this one.
     */
    private OnItemClickListener<NearbyBean> mOnItemClickListener;

    public NearbyAdpater(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_supllay, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Vh) viewHolder).setData(mList.get(i), i);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<NearbyBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any Vh is
     * built and attaches it.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the Integer tag written by setData, which gives the index of the row's
            // latest bind.
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    };

    class Vh extends RecyclerView.ViewHolder {

        ImageView img;
        TextView title;
        TextView city;
        TextView time;

        public Vh(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            city = itemView.findViewById(R.id.city);
            time = itemView.findViewById(R.id.time);
            // Every holder shares the one listener, and the tag set at bind time tells rows apart.
            itemView.setOnClickListener(mClickListener);
        }

        void setData(NearbyBean bean, int position) {
            // Set on each bind so a recycled row reports its current index rather than an earlier
            // one.
            itemView.setTag(position);
            // The picture is loaded with the adapter's context, not the row view's.
            ImgLoader.displayCircle(mContext, bean.getTitlepic(), img);
            title.setText(bean.getTitle());
            city.setText(bean.getCity());
            time.setText(bean.getNewspath());
        }
    }
}
