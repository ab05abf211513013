/*
 * Lists ConsultBean entries as item_new_zx text cells with a title and a short text, filled
 * through setList. A tap fetches the entry with MainHttpUtil.getOfferDeta by id. The reply either
 * opens OfferDetailsActivity with the parsed OfferBean or is shown as a tip dialog.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.OfferDetailsActivity;
import com.pelbelia.main.bean.ConsultBean;
import com.pelbelia.main.bean.OfferBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class HomeConsultAdpater extends RecyclerView.Adapter<HomeConsultAdpater.Vh> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ConsultBean> mList;
    public HomeConsultAdpater(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_new_zx, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position));
    }
    public  void setList(List<ConsultBean> list){
        // Null is ignored, leaving the current list in place.
        if(list==null||list.size()<0)return;
        // Stores the caller's list itself and redraws every cell.
        mList=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Zero until a list is set, which keeps onBindViewHolder away from a null mList.
        return mList==null?0:mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView title,msg;

        public Vh(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.news_title);
            msg=itemView.findViewById(R.id.news_msg);
        }

        void setData(final ConsultBean bean) {
            // Set on each bind so the fetched id belongs to the bean this recycled holder now
            // shows, not to one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainHttpUtil.getOfferDeta(bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            // A code other than 1 means msg is a tip for the dialog; code 1 means
                            // msg is the OfferBean JSON for the detail screen.
                            if (code != 1) {
                                DialogUitl.showSimpleTipDialog(mContext, msg);
                                return;
                            }
                            Intent intent=new Intent(mContext,OfferDetailsActivity.class);
                            // The parsed bean is stored under the offerBean key; putExtra needs
                            // OfferBean to be Serializable or Parcelable.
                            intent.putExtra("offerBean", JSON.parseObject(msg, OfferBean.class));
                            mContext.startActivity(intent);

                        }
                    });

                }
            });
            title.setText(bean.getTitle());
            // msg here is the cell's TextView field, not the reply string from the callback above.
            msg.setText(bean.getSmalltext());
        }
    }
}
