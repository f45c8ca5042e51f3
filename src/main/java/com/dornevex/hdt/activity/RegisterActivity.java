/*
 * Registers an account from a phone number, SMS code, password and optional invitation code, using
 * two requests answered in handleMessage. The code button checks the phone and sends request 258.
 * A successful reply stores the server's "result" in code and starts a 60-second TimeCount that
 * locks the button. Register sends request 257 with the phone, typed code, trimmed password,
 * trimmed invitation code and that stored code. On success it shows a toast and closes, without
 * storing any user data.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号、短信验证码、密码和选填的邀请码。
 */
public class RegisterActivity extends BaseActivity {

    TextView txtTitle;
    EditText etPhone;
    EditText etCode;
    TextView txtCode;
    EditText etPwd;
    EditText etInvitationCode;

    private TimeCount time;
    /**
     * Holds the server "result" from the last successful code request, which is sent back with the
     * register request. It is empty until a request succeeds.
     */
    private String code = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        txtCode = (TextView) findViewById(R.id.txt_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etInvitationCode = (EditText) findViewById(R.id.et_invitation_code);
        findViewById(R.id.iv_left).setOnClickListener(this);
        txtCode.setOnClickListener(this);
        findViewById(R.id.txt_register).setOnClickListener(this);
        txtTitle.setText("注册");
        // 60 s in 1 s ticks.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_code:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // Exactly 11 characters are needed before a code is requested. No other format
                // check is made.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.show(mContext, "手机号格式错误");
                    return;
                }
                // Request 258 goes to the code branch of handleMessage. The button stays tappable
                // until a success reply starts the timer.
                mHttpModeBase.xPost(258, UrlUtils.security_code_get(1, 1, etPhone.getText().toString(), ""), true);
                break;
            case R.id.txt_register:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                // The password is trimmed here and in the request, so one made only of spaces
                // counts as empty.
                if (StringUtils.isEmpty(etPwd.getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                // Phone and SMS code go untrimmed, while password and invitation code go trimmed.
                // code is the value stored by the last successful 258 reply.
                mHttpModeBase.xPost(257, UrlUtils.register(1, etPhone.getText().toString(), etCode.getText().toString(), "",
                        etPwd.getText().toString().trim(), etInvitationCode.getText().toString().trim(), code), true);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 258:
                //获取验证码
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // The message is shown for success and refusal alike.
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                    if (jsonObject.optInt("status") == 1) {
                        // Only a success stores the result and starts the countdown, so a refused
                        // request leaves the button usable.
                        code = jsonObject.optString("result");
                        time.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        ToastUtil.show(mContext, "注册成功");
                        // Closes without writing any login data.
                        finish();
                    } else {
                        ToastUtil.show(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                // 256 carries a ready text in obj.
                ToastUtil.show(mContext, (String) msg.obj);
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update txtCode. The null check covers a destroy before
        // initView.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtCode.setClickable(false);
            // (millisUntilFinished - 1) / 1000 turns 60000 into 59 and 1000 into 0, so the label
            // runs from "59s" down to "0s".
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and unlocks the button for a new request.
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }
    }
}
