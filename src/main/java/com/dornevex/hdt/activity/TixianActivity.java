/*
 * Withdraws account balance to a linked payout account after the user confirms with a verification
 * code. initData posts request 257 for the balance, name, phone and verification type, and request
 * 258 for the payout account numbers; handleMessage stores these answers in fields that later
 * steps read. The confirm button validates the amount in withdraw and then opens a code dialog.
 * Requesting a code posts 259 and starts a sixty-second countdown, and the dialog's confirm posts
 * 260 with the amount, the account and both codes. A successful 260 reply returns RESULT_OK, opens
 * the result screen and closes this one.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_withdraw_money)
    EditText etMoney;
    @BindView(R.id.txt_yue)
    TextView txtYue;
    @BindView(R.id.txt_zfb)
    TextView txtZfb;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_band_phone)
    TextView mBand_phone;
    /**
     * Filled by the 258 reply; when both are present, a non-empty w_pay_no is chosen over z_pay_no
     * as the payout target.
     */
    String w_pay_no = "";
    String z_pay_no = "";
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    /**
     * Verification channel from the 257 reply. With 1, the number in txtPhone goes in the code
     * request's third argument; with any other value it goes in the fourth, and the dialog uses
     * the email wording. It stays 0 until that reply arrives.
     */
    private int type;
    EditText etCode;
    TextView txtCode;
    /**
     * out_type is "2" with w_pay_no or "1" with z_pay_no, and stays null when both are empty;
     * request 260 sends both values unchanged.
     */
    String out_type;
    String out_type_no;
    /**
     * Balance string from the 257 reply; withdraw rejects every amount while it is empty.
     */
    private String all_moneg;
    private String phone;
    private TimeCount time;
    /**
     * Code returned by the 259 reply; while it is empty, the dialog's confirm stops and asks the
     * user to request a code.
     */
    private String code = "";


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void initView() {

        txtTitle.setText("提现");
        // A total of 60000 ms with 1000 ms ticks gives the sixty-second countdown on the code
        // button.
        time = new TimeCount(60000, 1000);

    }

    @Override
    public void initData() {
        getMyMoney();
        getPayNo();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown before the activity is destroyed keeps onTick from writing to
        // the dialog's views afterwards.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


    private void getMyMoney() {
        mHttpModeBase.xPost(257, UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private void getPayNo() {
        mHttpModeBase.xPost(258, UrlUtils.get_pay_no(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private void withdraw() {

        if (TextUtils.isEmpty(txtPhone.getText().toString().trim())) {
            ToastUtil.show(mContext, "未获取到用户绑定手机号");
            return;
        }
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入提现金额");
            return;
        }
        // The checks run in this order: at least 100, not above the balance, then a whole multiple
        // of 100. For example, 250 passes the first two when the balance allows but fails because
        // 250 % 100 is 50, while 300 reaches showCode.
        if (Integer.valueOf(etMoney.getText().toString().trim()) < 100) {
            ToastUtil.show(mContext, "输入金额请大于100");
            return;
        }

        // The balance may have decimals, so it is parsed as a double; an amount of 500 against a
        // balance of 480.5 is rejected here.
        if (TextUtils.isEmpty(all_moneg) || Integer.valueOf(etMoney.getText().toString().trim()) > Double.parseDouble(all_moneg)) {
            ToastUtil.show(mContext, "输入金额请小于当前余额");
            return;
        }

        if (Integer.valueOf(etMoney.getText().toString().trim()) % 100 != 0) {
            ToastUtil.show(mContext, "请输入整百金额");
            return;
        }

        showCode();


    }

    @OnClick({R.id.iv_left, R.id.txt_confirm, R.id.txt_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_confirm:
                withdraw();
                break;
            case R.id.txt_code:
                // The number shown in txtPhone goes in the third argument for type 1 and in the
                // fourth otherwise; the second argument, 3, is the same in both cases.
                if (type == 1) {
                    mHttpModeBase.xPost(259, UrlUtils.security_code_get(type, 3, txtPhone.getText().toString().trim(), ""), true);
                } else {
                    mHttpModeBase.xPost(259, UrlUtils.security_code_get(type, 3, "", txtPhone.getText().toString().trim()), true);
                }
                break;

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String ms = (String) msg.obj;
                ToastUtil.show(mContext, ms);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // The balance arrives in result, while the name, phone and type sit in a
                        // nested data object.
                        all_moneg = jsonObject.optString("result");
                        txtYue.setText("您的当前余额：" + jsonObject.optString("result"));
                        JSONObject object = jsonObject.optJSONObject("data");
                        txt_name.setText(object.optString("name"));
                        txtPhone.setText(object.optString("phone"));
                        phone = object.optString("phone");
                        type = object.optInt("type");
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Requires result to be an object; a boolean result leads to the message
                    // toast, as does any status other than 1.
                    if (jsonObject.optInt("status") == 1 && !(jsonObject.opt("result") instanceof Boolean)) {
                        JSONObject obj = jsonObject.optJSONObject("result");
                        w_pay_no = obj.optString("w_pay_no");
                        z_pay_no = obj.optString("z_pay_no");
                        // txtZfb is marked selected only when a z_pay_no exists.
                        txtZfb.setSelected(!TextUtils.isEmpty(z_pay_no));
                        if (!TextUtils.isEmpty(w_pay_no)) {
                            out_type = "2";
                            out_type_no = w_pay_no;
                        } else if (!TextUtils.isEmpty(z_pay_no)) {
                            out_type = "1";
                            out_type_no = z_pay_no;
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // A success both stores the returned code and starts the countdown, so the
                    // countdown begins only after a code has been issued.
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        code = jsonObject.optString("result");
                        time.start();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // RESULT_OK is set for the caller of this screen before it hands over to
                        // the result screen and finishes.
                        setResult(RESULT_OK, new Intent());
                        it = new Intent(mContext, TixianResultActivity.class);
                        it.putExtra("result", true);
                        startActivity(it);
                        finish();
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    private void showCode() {
        BaseNiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.layout_tixian_code_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView txtType = holder.getView(R.id.txt_type);
                TextView txtNumber = holder.getView(R.id.txt_number);
                TextView txtT = holder.getView(R.id.txt_title);
                // etCode and txtCode are kept in fields because the dialog's confirm reads the
                // entered code and TimeCount updates the button text.
                etCode = holder.getView(R.id.et_code);
                txtCode = holder.getView(R.id.txt_code);
                if (type == 1) {
                    txtType.setText("验证码已发送至授权手机");
                    txtNumber.setText(phone);
                    txtT.setText("手机验证");
                } else {
                    txtType.setText("验证码已发送至授权邮箱");
                    txtNumber.setText(phone);
                    txtT.setText("邮箱验证");
                }

                holder.setOnClickListener(R.id.txt_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            mHttpModeBase.xPost(259, UrlUtils.security_code_get(type, 3, txtPhone.getText().toString().trim(), ""), true);
                        } else {
                            mHttpModeBase.xPost(259, UrlUtils.security_code_get(type, 3, "", txtPhone.getText().toString().trim()), true);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed code and the stored server code are sent together; this is
                        // blocked until a 259 reply has filled code.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(mContext, "请获取验证码");
                            return;
                        }
                        mHttpModeBase.xPost(260, UrlUtils.withdraw_deposit(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                                txtPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                                out_type, out_type_no, etMoney.getText().toString().trim(), code), true);
                    }
                });
                holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(false);
        niceDialog.show(getSupportFragmentManager());
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtCode.setClickable(false);
            // Subtracting 1 before dividing makes a tick near 60000 ms show 59s and one just under
            // 1000 ms show 0s, so the label counts down from 59 to 0.
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables taps so that another code can be requested.
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }
    }
}
