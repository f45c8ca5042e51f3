/*
 * Runs a step machine for setting or changing a six-digit payment password. step holds the current
 * stage and setStep redraws the screen for it. With an existing password the flow starts at
 * STEP_OLD, where request 258 checks the old password. Forget leads instead to STEP_CODE, where a
 * code fetched by request 260 is checked by request 259; either success moves to STEP_NEW. Without
 * a password the flow starts at STEP_NEW, keeps that entry in newPwd and compares it at
 * STEP_AGAIN. A match is sent as request 257, and all four replies share one handler keyed on
 * msg.what.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.view.PayPwdEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置/修改佣金支付密码。还没有密码时直接设置；已有密码（"pay_pwd" 不为空也不为 "0"）时先验证原密码，
 * 忘记原密码可用验证码验证。新密码输入两次，设置成功后以 RESULT_OK 返回。
 */
public class SetCommissionPayPwdActivity extends BaseActivity {

    /**
     * Step values in the order they can occur. Only setStep and the confirm branch read them.
     */
    private static final int STEP_OLD = 0;
    private static final int STEP_CODE = 1;
    private static final int STEP_NEW = 2;
    private static final int STEP_AGAIN = 3;

    TextView txtTitle;
    TextView txtTip;
    PayPwdEditText etPwd;
    View llCode;
    EditText etCode;
    TextView txtForget;

    /**
     * Current step. It decides which inputs are visible and what confirm does.
     */
    private int step;
    /**
     * The STEP_NEW entry, compared against the STEP_AGAIN entry.
     */
    private String newPwd;
    /**
     * Server "result" from the last successful 260 reply, sent with the code check. It is empty
     * until a code has been requested.
     */
    private String codeid = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_commission_pay_pwd);
    }

    @Override
    public void initView() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTip = (TextView) findViewById(R.id.txt_tip);
        etPwd = (PayPwdEditText) findViewById(R.id.et_pwd);
        llCode = findViewById(R.id.ll_code);
        etCode = (EditText) findViewById(R.id.et_code);
        txtForget = (TextView) findViewById(R.id.txt_forget);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.txt_code).setOnClickListener(this);
        findViewById(R.id.txt_confirm).setOnClickListener(this);
        txtForget.setOnClickListener(this);
        String payPwd = getIntent().getStringExtra("pay_pwd");
        // Empty, null or "0" all mean there is no password yet. "0" gives hasPwd false and the set
        // flow, while "1" gives the change flow.
        boolean hasPwd = !StringUtils.isEmpty(payPwd) && !payPwd.equals("0");
        txtTitle.setText(hasPwd ? "修改支付密码" : "设置支付密码");
        setStep(hasPwd ? STEP_OLD : STEP_NEW);
    }

    @Override
    public void initData() {

    }

    private void setStep(int step) {
        this.step = step;
        // Both inputs are cleared on every step change, so a wrong second entry never carries into
        // the retry.
        etPwd.setText("");
        etCode.setText("");
        // Only STEP_CODE swaps the password box for the code row. Forget is offered only at
        // STEP_OLD.
        etPwd.setVisibility(step == STEP_CODE ? View.GONE : View.VISIBLE);
        llCode.setVisibility(step == STEP_CODE ? View.VISIBLE : View.GONE);
        txtForget.setVisibility(step == STEP_OLD ? View.VISIBLE : View.GONE);
        switch (step) {
            case STEP_OLD:
                txtTip.setText("请输入原支付密码");
                break;
            case STEP_CODE:
                // Uses the same test as the code request: with no stored phone, the code is sent
                // by email.
                txtTip.setText("请输入" + (StringUtils.isEmpty(LoginUtil.getInfo("phone")) ? "邮箱" : "手机") + "收到的验证码");
                break;
            case STEP_NEW:
                txtTip.setText("请设置6位数字支付密码");
                break;
            case STEP_AGAIN:
                txtTip.setText("请再次输入支付密码");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_forget:
                setStep(STEP_CODE);
                break;
            case R.id.txt_code:
                // With no stored phone the request goes to the stored email with first argument 2;
                // otherwise it goes to the phone with first argument 1. Both replies are handled
                // as 260.
                if (StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                    mHttpModeBase.xPost(260, UrlUtils.security_code_get(2, 3, "", LoginUtil.getInfo("email")), true);
                } else {
                    mHttpModeBase.xPost(260, UrlUtils.security_code_get(1, 3, LoginUtil.getInfo("phone"), ""), true);
                }
                break;
            case R.id.txt_confirm:
                if (step == STEP_CODE) {
                    // At STEP_CODE only the code is required. The return skips the password length
                    // check below.
                    if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                        ToastUtil.show(mContext, "请输入验证码");
                        return;
                    }
                    mHttpModeBase.xPost(259, UrlUtils.up_pay_pwd_phone(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),
                            LoginUtil.getInfo("phone"), LoginUtil.getInfo("email"), codeid, etCode.getText().toString().trim()), true);
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                // All other steps need exactly six characters, and length is the only check made
                // here.
                if (pwd.length() != 6) {
                    ToastUtil.show(mContext, "请输入6位支付密码");
                    return;
                }
                // The server checks the old password, and a successful reply moves to STEP_NEW.
                if (step == STEP_OLD) {
                    mHttpModeBase.xPost(258, UrlUtils.up_pay_pwd(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), pwd), true);
                } else if (step == STEP_NEW) {
                    // The first entry is only kept locally. Nothing is sent until it is confirmed.
                    newPwd = pwd;
                    setStep(STEP_AGAIN);
                } else if (!pwd.equals(newPwd)) {
                    ToastUtil.show(mContext, "两次输入的密码不一致");
                    setStep(STEP_NEW);
                } else {
                    // On a match, the confirmed password is sent as request 257.
                    mHttpModeBase.xPost(257, UrlUtils.set_pay_pwd(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), pwd), true);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
            case 258:
            case 259:
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Any status other than 1 shows the server message and leaves the step
                    // unchanged, whichever request it answers.
                    if (jsonObject.optInt("status") != 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    } else if (msg.what == 260) {
                        codeid = jsonObject.optString("result");
                        ToastUtil.show(mContext, "验证码已发送");
                    } else if (msg.what == 257) {
                        ToastUtil.show(mContext, "支付密码设置成功");
                        // Stored as "1", a value that the hasPwd test reads as an existing
                        // password.
                        LoginUtil.setInfo("pay_pwd", "1");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // A successful 258 (old password right) or 259 (code right) both lead to
                        // STEP_NEW.
                        setStep(STEP_NEW);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
