/*
 * Lists BuyBean entries as item_qg cells with a title and a circular picture, filled through
 * setList. A tap asks MainHttpUtil.getSupDeta for the entry's details by class id and id, and the
 * reply code decides the next step. Code 0 shows msg in a dialog whose confirm opens
 * LoginActivity. Code 1 parses msg as a DealBean and opens SupllyDetailedActivity with it. Code 5
 * shows msg as a tip, and any other code does nothing.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.SupllyDetailedActivity;
import com.pelbelia.main.bean.BuyBean;
import com.pelbelia.main.bean.DealBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class HomeBuyAdpater extends RecyclerView.Adapter<HomeBuyAdpater.Vh> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<BuyBean> mList;

    public HomeBuyAdpater(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_qg, parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // Reports zero until setList has stored a list, so onBindViewHolder never reads a null
        // mList.
        return mList==null?0:mList.size();
    }
    public  void setList(List<BuyBean> list){
        if(list==null||list.size()<0)return;
        // Keeps the caller's list itself, not a copy, then redraws every cell.
        mList=list;
        notifyDataSetChanged();
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView tvQg;
        ImageView tvIm;

        public Vh(@NonNull View itemView) {
            super(itemView);
            tvQg=itemView.findViewById(R.id.qg_title);
            tvIm=itemView.findViewById(R.id.qg_image);

        }

        void setData(final BuyBean bean, int pos) {
            // The listener is made again on every bind so it captures the bean now shown. Holders
            // are reused, and a listener left from an earlier bind would fetch the wrong entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MainHttpUtil.getSupDeta(bean.getClassid(), bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if(code==0){
                                // Code 0 leads to login: the dialog shows msg, and only its
                                // confirm starts LoginActivity.
                                DialogUitl.showSimpleDialog(mContext,msg,new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        Intent intent=new Intent(mContext,LoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            if(code==1){
                                Intent intent=new Intent(mContext,SupllyDetailedActivity.class);
                                // putExtra is given the parsed bean under the key dealBean, which
                                // compiles only if DealBean is Serializable or Parcelable.
                                intent.putExtra("dealBean", JSON.parseObject(msg, DealBean.class));
                                mContext.startActivity(intent);
                            }
                            if(code==5){
                                DialogUitl.showSimpleTipDialog(mContext,msg);
                            }
                        }
                    });



                }
            });
            tvQg.setText(bean.getTitle());
            ImgLoader.displayCircle(mContext,bean.getTitlepic(),tvIm);
        }
    }


}
