/*
 * Fills item_staff rows from a list of StaffBean given through setList, binding the photo and the
 * gonghao, xingming, city, bumen, zhiwei and geyan values. Unlike the RefreshAdapter and
 * BaseQuickAdapter adapters, it extends RecyclerView.Adapter directly and owns its list. For that
 * reason setList calls notifyDataSetChanged itself so the rows change. Until a list is set,
 * getItemCount reports zero and onBindViewHolder is not reached.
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

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.StaffBean;

import java.util.List;

public class StaffAdpater extends RecyclerView.Adapter<StaffAdpater.Vh> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Null until setList supplies a list. The field holds the caller's list reference, so later
     * changes to that list appear only after a notify call.
     */
    private List<StaffBean> mList;

    public StaffAdpater(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position),position);
    }

    public void setList(List<StaffBean> list) {
        // A null list returns early, so the previous rows stay.
        if (list == null || list.size() < 0) {
            return;
        }
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView img;
        TextView mNumber;
        TextView mName;
        TextView mCity;
        TextView mBm;
        TextView mPosition;
        TextView mGy;

        public Vh(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            mNumber =itemView.findViewById(R.id.number);
            mName =itemView.findViewById(R.id.name);
            mCity =itemView.findViewById(R.id.city);
            mBm =itemView.findViewById(R.id.bm);
            mPosition =itemView.findViewById(R.id.position);
            mGy =itemView.findViewById(R.id.gy);
        }
        void setData(StaffBean bean,int position){
            itemView.setTag(position);

            mNumber.setText(bean.getGonghao());
            mName.setText(bean.getXingming());
            mCity.setText(bean.getCity());
            mBm.setText(bean.getBumen());
            mPosition.setText(bean.getZhiwei());
            mGy.setText(bean.getGeyan());
            // Uses ImgLoader.display rather than the displayCircle call in the other adapters.
            ImgLoader.display(mContext, bean.getXiangpian(), img);
        }

    }
}
