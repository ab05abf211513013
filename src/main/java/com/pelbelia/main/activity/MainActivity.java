package com.pelbelia.main.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.views.AbsMainViewHolder;
import com.pelbelia.main.views.MainHomeViewHolder;
import com.pelbelia.main.views.MainMyViewHolder;
import com.pelbelia.main.views.MainReleaseViewHolder;

/**
 * 首页: three tabs, Home / Publish / Me. All three pages are built at start inside one container
 * and a tab only changes which of them is visible, so each keeps its state (a half-filled publish
 * form stays filled).
 */
public class MainActivity extends AbsActivity implements View.OnClickListener {

    private TextView[] mTabs;
    private AbsMainViewHolder[] mViewHolders;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        ViewGroup container = findViewById(R.id.container);
        // The tab order must match mViewHolders (0 home, 1 publish, 2 me), because showPage pairs
        // tabs and pages by index.
        mTabs = new TextView[]{
                findViewById(R.id.tab_home),
                findViewById(R.id.tab_release),
                findViewById(R.id.tab_my)
        };
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // The publish page gets the activity because its pickers need one.
        mViewHolders = new AbsMainViewHolder[]{
                new MainHomeViewHolder(mContext, container),
                new MainReleaseViewHolder(mContext, container, this),
                new MainMyViewHolder(mContext, container)
        };
        // Every page is initialised before the first showPage, so all of them exist inside the
        // container from the start.
        for (AbsMainViewHolder vh : mViewHolders) {
            vh.init();
        }
        // The home page is shown first.
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_home) {
            showPage(0);
        } else if (id == R.id.tab_release) {
            showPage(1);
        } else if (id == R.id.tab_my) {
            showPage(2);
        }
    }

    /**
     * Shows the page at this position, hides the others and marks its tab.
     */
    private void showPage(int position) {
        for (int i = 0; i < mViewHolders.length; i++) {
            boolean selected = i == position;
            // GONE, not INVISIBLE, is used so hidden pages take no space in the shared container.
            mViewHolders[i].getContentView().setVisibility(selected ? View.VISIBLE : View.GONE);
            mTabs[i].setSelected(selected);
            mTabs[i].setTextColor(ContextCompat.getColor(mContext,
                    selected ? R.color.red : android.R.color.darker_gray));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mViewHolders is null until main has run.
        if (mViewHolders != null) {
            for (AbsMainViewHolder vh : mViewHolders) {
                // Every page is told about the resume, hidden ones included.
                vh.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mViewHolders != null) {
            for (AbsMainViewHolder vh : mViewHolders) {
                vh.onPause();
            }
        }
    }

    /**
     * Every page is also released, so none stays registered on EventBus after the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewHolders != null) {
            for (AbsMainViewHolder vh : mViewHolders) {
                // For each page, onDestroy comes before release.
                vh.onDestroy();
                vh.release();
            }
        }
    }
}
