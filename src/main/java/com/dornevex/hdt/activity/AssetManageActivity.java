/*
 * Shows the user's balance and gates the withdraw button. initData loads the balance together with
 * a verification status, a withdraw switch and a switch message, all kept in fields. Tapping
 * withdraw asks the server whether withdrawal is allowed. The 0x102 handler then combines that
 * answer with the stored fields to open verification, open the withdraw screen or show a reason.
 * Both screens are started for a result, and a RESULT_OK return from either one closes this
 * activity.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：资产管理
 */
public class AssetManageActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_tixian)
    TextView tixian_btn;
    @BindView(R.id.txt_yue)
    TextView txtYue;

    /**
     * Filled from the balance response and read only when the withdraw check returns; both stay
     * null until the balance arrives.
     */
    private String withdraw_state,send_msg;
    /**
     * -2 matches none of the cases in the withdraw switch; the balance response overwrites it,
     * with optInt giving 0 when status is absent.
     */
    int status=-2;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_asset_manage);
    }

    @Override
    public void initView() {
        txtTitle.setText("资产管理");
    }

    @Override
    public void initData() {
        getMyBalance();
    }

    private void getMyBalance() {
        // 257 equals 0x101, the case that reads the balance reply.
        mHttpModeBase.xPost(257, UrlUtils.my_balance(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private void can_enable() {
        // 258 equals 0x102, the case that decides where the withdraw tap leads.
        mHttpModeBase.xPost(258, UrlUtils.reg_can_take(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_tixian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_tixian:
                can_enable();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        JSONObject jb = null;
        switch (msg.what) {
            // 0x100 carries a ready-made error text, which is shown as is.
            case 0x100:
                String t = (String) msg.obj;
                ToastUtil.show(mContext, t);
                break;
            case 0x101:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            // result comes as a JSON object inside a string, so it is parsed
                            // again; missing keys become "" or 0 through the opt getters.
                            JSONObject result = new JSONObject(jsonObject.optString("result"));
                            txtYue.setText(result.optString("my_balance"));
                            status= result.optInt("status");
                            withdraw_state=result.optString("withdraw_state");
                            send_msg=result.optString("msg");
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 0x102:
                try {
                    Intent intent = null;
                    jb = new JSONObject((String) msg.obj);
                    if (jb.optInt("status") == 1) {
                        JSONObject result = jb.optJSONObject("result");
                        // Three gates in order: the server's power flag must be "1", then the
                        // stored withdraw_state must be "1", then status picks the step. When
                        // withdraw_state is not "1", the stored msg text is shown instead.
                        if(result.optString("power").equals("1")){
                            if("1".equals(withdraw_state)){
                                //开启
                                switch (status){
                                    // -1 and 2 open real-name verification, 0 only reports that
                                    // review is pending, and 1 opens the withdraw screen; any
                                    // other value does nothing.
                                    case -1://未认证
                                        ToastUtil.show(mContext, "暂未认证，无法提现");
                                        intent = new Intent(mContext, AuthRealNameActivity.class);
                                        startActivityForResult(intent, 0x1000);
                                        break;
                                    case 0://审核中
                                        ToastUtil.show(mContext, "认证审核中，无法提现");
                                        break;
                                    case 1://通过
                                        intent = new Intent(mContext, TixianActivity.class);
                                        startActivityForResult(intent, 0x1000);
                                        break;
                                    case 2://不通过
                                        intent = new Intent(mContext, AuthRealNameActivity.class);
                                        startActivityForResult(intent, 0x1000);
                                       ToastUtil.show(mContext, "认证失败，无法提现");
                                        break;
                                }


                            }else{
                                //关闭
                                ToastUtil.show(mContext, send_msg);
                            }

                        }else{
                            ToastUtil.show(mContext, "您当前暂无法申请提现");
                        }
                    } else {
                        ToastUtil.show(mContext, jb.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Both screens opened above use request code 0x1000, so a successful return from either one
     * closes this screen; the balance is not reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == 0x1000){
                finish();
            }
        }
    }
}
