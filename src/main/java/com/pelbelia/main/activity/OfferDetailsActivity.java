/*
 * Shows one offer passed as the "offerBean" parcelable extra, with its title, its short text and,
 * when present, its title picture. The back button returns to the previous screen.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.OfferBean;

public class OfferDetailsActivity extends AbsActivity {


    private TextView mNewsTitle;
    private TextView mNews;
    private String mTitleType;
    private ImageView img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_msg;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        mNewsTitle = findViewById(R.id.text_title);
        mNews = findViewById(R.id.news);
        img = findViewById(R.id.img);
        // The extra must be present, because its getters are called right after.
        OfferBean offerBean = intent.getParcelableExtra("offerBean");
        mNewsTitle.setText(offerBean.getTitle());
        mNews.setText(offerBean.getSmalltext());
        // The image view is made visible and loaded only when titlepic is non-empty. Otherwise it
        // keeps the visibility from the layout.
        if (!TextUtils.isEmpty(offerBean.getTitlepic())) {
            img.setVisibility(View.VISIBLE);
            ImgLoader.displayPlaceholder(mContext, offerBean.getTitlepic(), img);
        }
    }

    @OnClick(R.id.btn_back)
    public void onBlack(View view) {
        onBackPressed();
    }
}
