/*
 * Shows SaleBean items as item_pm rows, filling the name, city and time views with title, pro and
 * newspath. setList installs a new list and redraws everything, while getItemCount and
 * onBindViewHolder read from it. A row tap calls MainHttpUtil.getSupDeta with the bean's class id
 * and id. The callback branches on the returned code: it opens a dialog leading to LoginActivity,
 * opens SupllyDetailedActivity with a DealBean parsed from the reply, or shows a tip dialog.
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
import com.pelbelia.main.bean.SaleBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class HomeSaleAdpater extends RecyclerView.Adapter<HomeSaleAdpater.Vh> {

    /**
     * Null until setList receives a non-null list, and getItemCount counts it as empty.
     */
    private List<SaleBean> mList;
    private Context mContext;
    private LayoutInflater inflater;

    public HomeSaleAdpater(Context mContext) {
        this.mContext = mContext;
        // One inflater, taken from the constructor's context, serves all rows.
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        return new Vh(inflater.inflate(R.layout.item_pm, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int i) {
        vh.setData(mList.get(i));
    }

    public void setList(List<SaleBean> list) {
        // Only a null list is ignored. An empty one replaces the current data and empties the
        // view.
        if (list == null || list.size() < 0) {
            return;
        }
        mList = list;
        // Redraws all rows at once instead of notifying individual inserts or changes.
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

        void setData(SaleBean bean) {
            // A fresh listener is attached on every bind, so clicks on a reused view act on the
            // bean bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            // Each code gets its own check, and unmatched codes fall through
                            // silently.
                            if (code == 0) {
                                DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        // The confirm button of this dialog starts LoginActivity.
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    }
                                });
                            }
                            if (code == 1) {
                                Intent intent = new Intent(mContext, SupllyDetailedActivity.class);
                                // The reply text is treated as DealBean JSON and put into the
                                // intent as "dealBean".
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
            // Here the city slot shows the bean's pro value, not a city field.
            pm_city.setText(bean.getPro());
            pm_time.setText(bean.getNewspath());
        }
    }
}
