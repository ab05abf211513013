/*
 * Signs in with account and password. Login returns a code and a message: 1 means the message is
 * JSON holding "userid", and any other code shows the message as a toast. That uid is then used to
 * fetch the personal record. Only when that second call also answers 1 is the login stored in
 * CommonAppConfig, posted as a LoginEvent and the screen closed. The screen links to registration
 * (replacing itself) and to password recovery (staying behind it).
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.LoginEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends AbsActivity implements View.OnClickListener {

    private EditText mAccount;
    private EditText mPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        mAccount = findViewById(R.id.account);
        mPass = findViewById(R.id.password);
        // All four buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.btn_forget).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.btn_register) {
            // Registering logs in by itself, so this screen is not needed behind it.
            mContext.startActivity(new Intent(mContext, RegisterActivity.class));
            finish();
        } else if (id == R.id.btn_forget) {
            // No finish here, so after recovering the password the user comes back to this form.
            mContext.startActivity(new Intent(mContext, ForGetPassActivity.class));
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and is stopped by the
        // checks below.
        String userName = mAccount.getText().toString().trim();
        String passWord = mPass.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.show("请输入密码");
            return;
        }
        MainHttpUtil.login(userName, passWord, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // Code 0 carries the server's reason (unknown account, wrong password).
                if (code != 1) {
                    ToastUtil.show(msg);
                    return;
                }
                // uid is kept final because both the nested callback and setLoginInfo below need
                // it.
                final String uid = JSON.parseObject(msg).getString("userid");
                // The same steps RegisterActivity takes after registering (setEvent also stores
                // the event under "userInfo").
                MainHttpUtil.getPersonal(uid, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // A failure here leaves nothing stored: the user stays logged out even
                        // though the first call succeeded.
                        if (code != 1) {
                            ToastUtil.show(msg);
                            return;
                        }
                        CommonAppConfig.getInstance().setLoginInfo(uid);
                        // The personal record's JSON is parsed straight into the LoginEvent that
                        // is stored and then broadcast.
                        LoginEvent event = JSON.parseObject(msg, LoginEvent.class);
                        CommonAppConfig.getInstance().setEvent(event);
                        // The event is stored before it is posted, so the saved login is already
                        // in place when subscribers receive it.
                        EventBus.getDefault().post(event);
                        ToastUtil.show(WordUtil.getString(R.string.login_auth_success));
                        finish();
                    }
                });
            }
        });
    }
}
