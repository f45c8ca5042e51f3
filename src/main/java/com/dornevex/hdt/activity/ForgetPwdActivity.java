/*
 * Password reset by email in two steps. Tapping the code button with an email filled in posts a
 * request tagged 258; a successful reply stores the server's result in code and starts a 60-second
 * countdown on the button. Tapping confirm checks that the email, code, password and repeat fields
 * are filled and that the trimmed passwords match. It then posts a request tagged 257 with the
 * typed code, the email, the trimmed password and the stored code, and success closes the screen.
 * Replies tagged 256 show their error text.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_repeat)
    EditText etPwdRepeat;
    @BindView(R.id.top_line)
    View mLine;


    private TimeCount time;
    /**
     * Stays empty until a code request succeeds. Confirm sends it as it is, so a reset attempted
     * before any code reply sends an empty string.
     */
    private String code = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void initView() {
        mLine.setVisibility(View.GONE);
        txtTitle.setText("忘记密码");
        // 60000 ms in total with a tick every 1000 ms. The timer is created once here but started
        // only after each successful code reply.
        time = new TimeCount(60000, 1000);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching txtCode after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 258:
                //获取验证码
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        code = jsonObject.optString("result");
                        // While the countdown runs, onTick keeps the button unclickable, so no
                        // second code request can be made until onFinish re-enables it.
                        time.start();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        ToastUtil.show(mContext, "找回密码成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                String errorMessage = (String) msg.obj;
                ToastUtil.show(mContext, errorMessage);
                break;
            default:
                break;
        }
        return false;

    }

    @SuppressWarnings("NonConstantResourceId")
    @OnClick({R.id.iv_left, R.id.txt_code, R.id.txt_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_code:
                // Only the email is needed to request a code; the other fields are checked at
                // confirm.
                if (StringUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "请输入邮箱账号");
                    return;
                }
                mHttpModeBase.xPost(258, UrlUtils.security_code_get(2, 3, "", etEmail.getText().toString()), true);
                break;
            case R.id.txt_confirm:
                if (StringUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show(mContext, "请输入邮箱账号");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show(mContext, "请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtil.show(mContext, "请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(etPwdRepeat.getText().toString())) {
                    ToastUtil.show(mContext, "请重复密码");
                    return;
                }
                // Both sides are trimmed, so "abc " matches "abc", and the trimmed password is
                // what gets sent.
                if (!etPwdRepeat.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                    ToastUtil.show(mContext, "密码不匹配");
                    return;
                }
                // The typed code and the code stored from the 258 reply are both passed to
                // find_pwd.
                mHttpModeBase.xPost(257, UrlUtils.find_pwd(2, "", etCode.getText().toString(), etEmail.getText().toString(), etPwd.getText().toString().trim(), code), true);
                break;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        // 计时过程显示

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, not at start, so the button becomes unclickable from the
            // first tick onward.
            txtCode.setClickable(false);
            // millisUntilFinished 59990 gives 59989 / 1000 = 59, shown as "59s"; 1000 gives 999 /
            // 1000 = 0, shown as "0s".
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        // 计时完毕时触发

        @Override
        public void onFinish() {

            txtCode.setText("获取验证码");
            // Restores the button label and makes it clickable again, so a new code can be
            // requested.
            txtCode.setClickable(true);

        }

    }

}
