/*
 * Shows ProductBean search results from RefreshAdapter's mList in item_supllay rows, with an image
 * loaded by ImgLoader.displayCircle plus title, city and getNewspath text. All rows share one
 * click listener. setData tags each row with its position, and the listener uses that tag to pass
 * the item and position to the listener given to setOnItemClickListener.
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
import com.pelbelia.main.bean.ProductBean;

public class SearchAdpater extends RefreshAdapter<ProductBean> {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Declared here and filled by the overriding setOnItemClickListener, so row taps go to this
     * field rather than to the base class's own.
     */
    private OnItemClickListener<ProductBean> mOnItemClickListener;
    private View.OnClickListener mClickListener;

    public SearchAdpater(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position from the last bind, so the item read here is the one
                // the row showed at that bind.
                int position = (int) v.getTag();
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        };
    }

    @Override
    @NonNull
    public Vh onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_supllay, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Leaves view types to the base adapter; onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        ((Vh) vh).setData(mList.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<ProductBean> onItemClickListener) {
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
            // Attached once when the holder is created; rebinding changes only the tag.
            itemView.setOnClickListener(mClickListener);
        }

        void setData(ProductBean bean, int position) {
            itemView.setTag(position);
            ImgLoader.displayCircle(mContext, bean.getTitlepic(), img);
            title.setText(bean.getTitle());
            city.setText(bean.getCity());
            time.setText(bean.getNewspath());
        }
    }

}
