/*
 * Shows ColleBean items from the inherited mList in a RecyclerView, one item_colle cell each with
 * a circular image and two lines of text. The constructor makes one click listener that every cell
 * shares. Each bind writes the cell's position into its tag. A click reads that tag back, looks up
 * the item and passes both item and position to the listener given through setOnItemClickListener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ColleBean;

public class ColleAdpater extends RefreshAdapter<ColleBean> {

    private Context mContext;
    private LayoutInflater mInflater;
    private View.OnClickListener mClickListener;
    private OnItemClickListener<ColleBean> mOnItemClickListener;

    public ColleAdpater(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // One listener serves every cell and finds its item through the position tag written by
        // setData, so the tag must be rewritten on each bind or a recycled cell would report its
        // old item. For example, a cell bound at position 3 reports mList.get(3) and 3. The item
        // listener is called with no null check, so it must be set before any cell can be clicked.
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        };
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_colle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        vh.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<ColleBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView colleImg;
        TextView colleName,colleBriefing;

        public Vh(View itemView) {
            super(itemView);
            colleImg = itemView.findViewById(R.id.image);
            colleName = itemView.findViewById(R.id.title);
            colleBriefing = itemView.findViewById(R.id.briefing);
            itemView.setOnClickListener(mClickListener);
        }
        void setData(ColleBean bean, int position) {
            itemView.setTag(position);
            ImgLoader.displayCircle(mContext,bean.getHytx(),colleImg);
            colleName.setText(bean.getSpmc());
            colleBriefing.setText(bean.getSpjs());
        }
    }
}
