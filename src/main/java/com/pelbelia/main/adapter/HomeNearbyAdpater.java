/*
 * Binds a list of NearbBean items to item_pm rows in a RecyclerView, showing each item's title,
 * city and newspath. setList swaps in a new list and redraws every row, and getItemCount and
 * onBindViewHolder read that same list. Tapping a row asks MainHttpUtil.getSupDeta for that item's
 * details by class id and id. The callback then acts on its result code: a dialog whose confirm
 * opens LoginActivity, SupllyDetailedActivity with a parsed DealBean, or a plain tip dialog.
 */
package com.pelbelia.main.adapter;

import android.app.Dialog;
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
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.bean.NearbBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class HomeNearbyAdpater extends RecyclerView.Adapter<HomeNearbyAdpater.Vh> {

    /**
     * Stays null until the first non-null setList; until then getItemCount reports zero rows.
     */
    private List<NearbBean> mList;
    private Context mContext;
    private LayoutInflater inflater;

    public HomeNearbyAdpater(Context mContext) {
        this.mContext = mContext;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        return new Vh(inflater.inflate(R.layout.item_pm, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i));
    }

    public void setList(List<NearbBean> list) {
        // A null list leaves the current rows untouched. An empty list passes this check and
        // clears them.
        if (list == null || list.size() < 0) {
            return;
        }
        mList = list;
        // Full refresh, so every visible row is rebound; no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView pm_name;
        TextView pm_city;
        TextView pm_time;

        public Vh(View itemView) {
            super(itemView);
            pm_name = itemView.findViewById(R.id.pm_name);
            pm_city = itemView.findViewById(R.id.pm_city);
            pm_time = itemView.findViewById(R.id.pm_time);
        }

        void setData(NearbBean bean) {
            // The listener is replaced on each bind, so a recycled row always requests the bean it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            // The three codes are checked one by one, and any code other than 0, 1
                            // or 5 gives no visible result.
                            if (code == 0) {
                                DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        // Confirming the dialog opens LoginActivity from the
                                        // adapter's context.
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                });
                            }
                            if (code == 1) {
                                Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                                // For code 1, msg is parsed as JSON into a DealBean and passed
                                // under the key "dealBean".
                                intent.putExtra("dealBean", JSON.parseObject(msg, DealBean.class));
                                mContext.startActivity(intent);
                            }
                            if (code == 5) {
                                DialogUitl.showSimpleTipDialog(mContext, msg);
                            }
                        }
                    });
                }
            });
            pm_name.setText(bean.getTitle());
            pm_city.setText(bean.getCity());
            pm_time.setText(bean.getNewspath());
        }
    }
}
