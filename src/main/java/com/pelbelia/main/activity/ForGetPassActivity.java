/*
 * Resets a password by phone number in two steps. getCode checks the phone, makes a code locally
 * with GetCodeUtil, keeps that code and phone in mChickCode and mChickPhone, starts a 60-second
 * countdown on the button and asks the server to send the code by SMS. forGetPass then checks the
 * two passwords and compares the typed code and phone with those kept values. Only if all checks
 * pass does it post the new password; a result code of 1 shows a dialog whose confirm leaves the
 * screen.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.counts.CountDownUtil;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.GetCodeUtil;

public class ForGetPassActivity extends AbsActivity implements View.OnClickListener {

	private EditText mPass;
	private EditText mOkPass;
	private TextView mBtnYzm;
	private EditText mPhone;
	private EditText mYzm;
	private String passWord;
	private String okPassWord;
	private String phone;
	private String code;
	/**
	 * Both stay null until getCode runs, so submitting before asking for a code always fails the
	 * code check, because equals(null) returns false.
	 */
	private String mChickCode;
	private String mChickPhone;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forgetpass;
	}

	@Override
	protected void main() {
		super.main();
		mPass = findViewById(R.id.password);
		mOkPass = findViewById(R.id.okpassword);
		mBtnYzm = findViewById(R.id.btn_yzm);
		mBtnYzm.setOnClickListener(this);
		mPhone = findViewById(R.id.phone);
		mYzm = findViewById(R.id.yzm);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_yzm) {
			getCode();
		} else if (id == R.id.submit) {
			forGetPass();
		}
	}

	/**
	 * 更改密码
	 */
	private void forGetPass() {
		passWord = mPass.getText().toString();
		okPassWord = mOkPass.getText().toString();
		phone = mPhone.getText().toString();
		code = mYzm.getText().toString();
		if (TextUtils.isEmpty(passWord)) {
			ToastUtil.show("请输入密码");
			return;
		}
		// Length counts characters, so "12345" is rejected and "123456" passes.
		if (passWord.length() < 6) {
			ToastUtil.show("密码长度6位或以上");
			return;
		}
		if (!passWord.equals(okPassWord)) {
			ToastUtil.show("密码和确认密码不同");
			return;
		}
		if (!chickCode(code)) {
			ToastUtil.show("请输入正确的验证码");
			return;
		}
		// The phone must match the one the code was sent to exactly, so changing the field after
		// asking for a code, even by one character, blocks submission.
		if (!chickPhome(phone)) {
			ToastUtil.show("请输入获取验证码手机号");
			return;
		}
		MainHttpUtil.getForGetPass(phone, passWord, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				// Code 0 only shows the server message; any code other than 0 or 1 leaves the
				// screen unchanged.
				if (code == 0) {
					ToastUtil.show(msg);
				}
				if (code == 1) {
					DialogUitl.showSimpleDialog(mContext, msg, new DialogUitl.SimpleCallback() {
						@Override
						public void onConfirmClick(Dialog dialog, String content) {
							onBackPressed();
						}
					});
				}
			}
		});

	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		phone = mPhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show("请输入手机号");
			return;
		}
		// Only a minimum of ten characters is checked, so longer or non-digit input is accepted.
		if (phone.length() < 10) {
			ToastUtil.show("请输入完整手机号");
			return;
		}
		// Each request replaces the kept code and phone, so only the latest code is accepted.
		mChickCode = GetCodeUtil.getLoginCode();
		mChickPhone = phone;
		new CountDownUtil(mBtnYzm)
				.setCountDownMillis(60000)
				.setCountDownColor(R.color.red, android.R.color.darker_gray)
				.start();
		MainHttpUtil.getSmmsend(phone, mChickCode, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				if (code == 1) {
					ToastUtil.show(msg);
				} else {
					ToastUtil.show(msg);
				}
			}
		});
	}

	private boolean chickPhome(String phone) {
		if (phone.equals(mChickPhone)) {
			return true;
		}
		return false;
	}

	private boolean chickCode(String codes) {
		if (codes.equals(mChickCode)) {
			return true;
		}
		return false;
	}

}
