/*
 * Feeds QuoteBean items to an XMarqueeView, each shown in an item_maequee view with its title and
 * smalltext. setData replaces the items and tells the marquee to refresh. onBindView fills one
 * view per position and makes any tap open MoreConsulActivity with the same fixed classid extra,
 * whatever item was tapped.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MoreConsulActivity;
import com.pelbelia.main.bean.QuoteBean;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<QuoteBean> {

    private Context mContext;

    public MarqueeViewAdapter(List<QuoteBean> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with no parent, so the view gets no layout params from the marquee at this
        // point.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maequee, null);
    }

    @Override
    public void setData(List<QuoteBean> datas) {
        // Only null is dropped; an empty list still reaches the superclass and refresh.
        if (datas == null || datas.size() < 0) {
            return;
        }
        super.setData(datas);
        notifyDataChanged();
    }

    @Override
    public void onBindView(View parent, View itemView, int position) {
        TextView hottitle = itemView.findViewById(R.id.hot_title);
        TextView hot = itemView.findViewById(R.id.hot);
        // mDatas is the superclass's item list, indexed by the marquee position.
        hottitle.setText(mDatas.get(position).getTitle());
        hot.setText(mDatas.get(position).getSmalltext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreConsulActivity.class);
                // The classid is constant, so every item leads to the same MoreConsulActivity
                // screen.
                intent.putExtra("classid","84");
                mContext.startActivity(intent);
            }
        });
    }
}
