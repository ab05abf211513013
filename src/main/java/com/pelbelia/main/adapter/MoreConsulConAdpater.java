/*
 * Shows OfferBean items as item_new_con rows with a title and smalltext, on top of RefreshAdapter,
 * which supplies mList and mOnItemClickListener. One shared click listener serves every row. Each
 * bind stores the row's position as the view's tag, and a tap reads that tag back to pass the
 * matching bean and position to the item listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.OfferBean;

public class MoreConsulConAdpater extends RefreshAdapter<OfferBean> {

    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public MoreConsulConAdpater(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Created in the constructor before any holder exists, so every Vh attaches this same
        // instance.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer stored in setData; unboxing it gives the position from
                // the row's latest bind.
                int position = (int) v.getTag();
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        };
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_new_con, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position), position);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<OfferBean> onItemClickListener) {
        // Stored in the inherited field that the shared click listener reads on each tap.
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView title;
        TextView msg;

        public Vh(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            msg = itemView.findViewById(R.id.news_msg);
            // Attached once per holder; per-row identity travels through the tag instead of a new
            // listener per bind.
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(OfferBean bean, int position) {
            // Refreshing the tag on each bind keeps clicks on a recycled view pointing at its
            // current item.
            itemView.setTag(position);
            title.setText(bean.getTitle());
            msg.setText(bean.getSmalltext());
        }
    }
}
