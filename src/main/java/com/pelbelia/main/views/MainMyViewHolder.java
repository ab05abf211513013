/*
 * Builds the account panel, fills its labels from a LoginEvent cached from CommonAppConfig, and
 * turns taps into login or logout, a shop lookup, three screen launches and a dial-out dialog.
 * Every action except the login button first reads the shared login flag and shows a toast instead
 * when logged out. init looks up the views before calling setText, because setText writes into
 * those TextViews. It then registers with the default EventBus. After that, LoginEvent posts
 * replace the cached event and redraw every label, while IntegralEvent posts rewrite only the
 * integral label.
 */
package com.pelbelia.main.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.event.IntegralEvent;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MyColleActivity;
import com.pelbelia.main.activity.MyShopActivity;
import com.pelbelia.main.activity.RecordActivity;
import com.pelbelia.main.activity.ReleaseActivity;
import com.pelbelia.main.bean.ShopVipBean;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMyViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    private TextView mName, mVip, mIntegral;
    private RelativeLayout mShop;
    private TextView mLgoin;
    /**
     * Read from CommonAppConfig in init and replaced by each LoginEvent post. kf and setText read
     * it, and while it is null setText leaves the labels as the layout drew them.
     */
    private LoginEvent event;
    private Dialog dialog;

    public MainMyViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my;
    }

    @Override
    public void init() {

        findViewById(R.id.my_release).setOnClickListener(this);
        findViewById(R.id.my_record).setOnClickListener(this);
        findViewById(R.id.my_colle).setOnClickListener(this);
        findViewById(R.id.kf).setOnClickListener(this);
        mLgoin = (TextView) findViewById(R.id.login);
        mLgoin.setOnClickListener(this);
        mName = (TextView) findViewById(R.id.username);
        mVip = (TextView) findViewById(R.id.vip);
        mShop = (RelativeLayout) findViewById(R.id.my_shop);
        mIntegral = (TextView) findViewById(R.id.integral);

        mShop.setOnClickListener(this);
        // Fetched before setText so the first draw reflects the login state already stored in
        // CommonAppConfig.
        event = CommonAppConfig.getInstance().getEvent();
        setText();
        // Registration makes setLoginMsg and setIntegraMsg receive posts; EventBus accepts the
        // registration because this class declares @Subscribe methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id alone; a click from any view whose id is not listed does nothing.
        int id = v.getId();
        if (id == R.id.login) {
            ligon();
        } else if (id == R.id.my_shop) {
            shop();
        } else if (id == R.id.my_colle) {
            colle();
        } else if (id == R.id.my_release) {
            releas();
        } else if (id == R.id.my_record) {
            record();
        } else if (id == R.id.kf) {
            kf();
        }
    }

    /**
     * Shows a confirm dialog whose text is event.getGfdh(). On confirm it builds a tel: URI from
     * that same value, and ACTION_DIAL opens the dialer with the number filled in rather than
     * placing the call.
     */
    private void kf() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (!isLogin) {
            ToastUtil.show("请登录后拨打客服电话");
            return;
        }
        DialogUitl.showSimpleDialog(mContext, event.getGfdh(), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + event.getGfdh());
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the shop for the current uid and opens MyShopActivity with the result. The response
     * body is parsed as a JSON object: its "hy" field becomes a ShopVipBean passed as "vipBean",
     * and its "cp" field is passed unparsed as the string extra "pro".
     */
    private void shop() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (!isLogin) {
            ToastUtil.show("请登录后查看");
            return;
        }

        MainHttpUtil.getShop(CommonAppConfig.getInstance().getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                JSONObject jsonObject = JSON.parseObject(msg);
                ShopVipBean vipBean = JSON.parseObject(jsonObject.getString("hy"), ShopVipBean.class);
                Intent intent = new Intent(mContext, MyShopActivity.class);
                intent.putExtra("vipBean", vipBean);
                intent.putExtra("pro", jsonObject.getString("cp"));
                mContext.startActivity(intent);
            }
        });
    }

    private void colle() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (!isLogin) {
            ToastUtil.show("请登录后查看");
            return;
        }
        mContext.startActivity(new Intent(mContext, MyColleActivity.class));
    }

    private void releas() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (!isLogin) {
            ToastUtil.show("请登录后查看");
            return;
        }
        mContext.startActivity(new Intent(mContext, ReleaseActivity.class));
    }

    private void record() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (!isLogin) {
            ToastUtil.show("请登录后查看");
            return;
        }
        mContext.startActivity(new Intent(mContext, RecordActivity.class));
    }


    /**
     * Logged in, the button acts as logout behind a confirm dialog; logged out, it opens
     * LoginActivity. After clearLoginInfo, setText rereads the flag, so the labels follow whatever
     * state clearLoginInfo leaves behind.
     */
    private void ligon() {
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();

        if (isLogin) {
            DialogUitl.showSimpleDialog(mContext, WordUtil.getString(R.string.enterlogin), new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    CommonAppConfig.getInstance().clearLoginInfo();
                    setText();
                }
            });
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }

    }

    /**
     * The label set is chosen from the login flag on each call rather than from the event, so the
     * same event can produce either set. The logged-out branch also blanks the integral label so a
     * stale value is not left showing.
     */
    private void setText() {
        if (event == null)return;
        boolean isLogin = CommonAppConfig.getInstance().getmIsLogin();
        if (isLogin) {
            mName.setText(event.getZh());
            mIntegral.setText(event.getJf());
            mVip.setText(event.getXj());
            mLgoin.setText("注销");
        } else {
            mLgoin.setText("登录/注册");
            mName.setText("暂时还没有登陆");
            mVip.setText("登录后查看会员等级");
            mIntegral.setText("");
        }
    }


    /**
     * Replacing the field also changes the number that kf later shows and dials.
     */
    @Subscribe
    public void setLoginMsg(LoginEvent event) {
        this.event = event;
        setText();
    }


    @Subscribe
    public void setIntegraMsg(IntegralEvent event) {
        // Guards against a post arriving before init has looked up the view.
        if (mIntegral != null)
            mIntegral.setText(event.getIntegral());
    }

}
