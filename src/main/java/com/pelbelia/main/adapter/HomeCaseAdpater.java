/*
 * Lists CaseBean entries as item_al cells with a title and a circular picture, filled through
 * setList. A tap asks MainHttpUtil.getOfferDeta for the entry by id alone, and the reply code
 * picks the outcome. Code 0 shows msg in a dialog whose confirm opens LoginActivity. Code 1 parses
 * msg as an OfferBean and opens OfferDetailsActivity. Code 5 shows msg as a tip, and other codes
 * are ignored.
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
import com.pelbelia.main.activity.OfferDetailsActivity;
import com.pelbelia.main.bean.CaseBean;
import com.pelbelia.main.bean.OfferBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class HomeCaseAdpater extends RecyclerView.Adapter<HomeCaseAdpater.Vh>{
    private Context mContext;
    private LayoutInflater inflater;
    private List<CaseBean> mList;
    public HomeCaseAdpater(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_al, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position));

    }

    public  void setList(List<CaseBean> list){
        // A null list is ignored, and the list already shown, if any, stays in place.
        if(list==null||list.size()<0)return;
        // Holds the caller's list by reference, so later edits to it appear only after another
        // notify.
        mList=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Zero before the first setList, so binding never touches a null mList.
        return mList==null?0:mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView al_title;
        ImageView al_image;

        public Vh(@NonNull View itemView) {
            super(itemView);
            al_title=itemView.findViewById(R.id.al_title);
            al_image=itemView.findViewById(R.id.al_image);
        }

       void setData(final CaseBean bean) {
            // Rebuilt on each bind so the request uses the bean now held by this reused holder
            // rather than one bound earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainHttpUtil.getOfferDeta(bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            if(code==0){
                                // Confirming this dialog is the only path to LoginActivity; the
                                // dialog text is the msg from the reply.
                                DialogUitl.showSimpleDialog(mContext,msg,new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        Intent intent=new Intent(mContext,LoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            if(code==1){
                                Intent intent=new Intent(mContext,OfferDetailsActivity.class);
                                // Here msg carries OfferBean JSON. fastjson maps it onto
                                // OfferBean, and putExtra stores the result under offerBean, which
                                // needs OfferBean to be Serializable or Parcelable.
                                intent.putExtra("offerBean", JSON.parseObject(msg, OfferBean.class));
                                mContext.startActivity(intent);
                            }
                            if(code==5){
                                DialogUitl.showSimpleTipDialog(mContext,msg);
                            }
                        }
                    });
                }
            });
            al_title.setText(bean.getTitle());
            ImgLoader.displayCircle(mContext,bean.getTitlepic(),al_image);
       }
    }
}
