/*
 * Shows the user's membership details after a purchase. initData posts a member-info request with
 * code 257, and handleMessage parses the JSON reply and fills the bound views. initView sets the
 * progress bar to 0, and it stays there until that reply arrives. The back icon closes the screen.
 */
package com.dornevex.hdt.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.BarUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成为超级会员成功页面
 */

public class SuperVipSuccessActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txt_titel;              //title
    @BindView(R.id.iv_mine_icon)
    SimpleDraweeView iv_ico;         //头像
    @BindView(R.id.txt_name)
    TextView txt_name;               //姓名
    @BindView(R.id.progress_bar)
    ProgressBar mProgressbar;          //进度条
    @BindView(R.id.balance_moneg)
    TextView mBalance_mong;            //差试用信息
    @BindView(R.id.already_moneg)
    TextView txt_already_mong;         //已试用
    @BindView(R.id.end_time)
    TextView mEnd_time;               //结束时间
    @BindView(R.id.vip_icon_one)
    ImageView mIcon_one;              //超级会员icon
    @BindView(R.id.vip_icon_two)
    ImageView mIcon_two;             //超级会员icon
    @BindView(R.id.txt_allmoneg)
    TextView mAll_moneg;               //累计省钱
    @BindView(R.id.txt_refund_moneg)
    TextView mRefund_moneg;            //累计返利

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_super_vip_success);
        View fakeStatusBar = findViewById(R.id.fake_status_bar);
        BarUtils.setStatusBarAlpha(this, 0, true);
        BarUtils.addMarginTopEqualStatusBarHeight(fakeStatusBar);
    }

    @Override
    public void initView() {
        txt_titel.setText("超级会员");
        mProgressbar.setProgress(0);
    }

    @Override
    public void initData() {
        // Uses the token and user id stored by LoginUtil. Case 257 in handleMessage parses the
        // JSON reply.
        mHttpModeBase.xPost(257,
                UrlUtils.gll_member_info(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Only status 1 fills the page. Any other value, including a missing status
                    // that optInt reads as 0, shows the server's message instead.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        // The fields sit in a nested JSON string under "result". A missing key
                        // gives 0 or an empty string, so a view may show "￥" with no amount.
                        JSONObject object = new JSONObject(jsonObject.optString("result"));
                        int percent = object.optInt("percent");
                        // percent is passed to the progress bar unchanged.
                        mProgressbar.setProgress(percent);
                        String surplus = object.optString("surplus");
                        mBalance_mong.setText("￥" + surplus);
                        String return_price = object.optString("return_price");
                        mAll_moneg.setText("￥"+return_price);
                        String open_price = object.optString("open_price");
                        // open_price is shown with a 元 suffix instead of a ￥ prefix; for example,
                        // "188" becomes "188元".
                        mRefund_moneg.setText(open_price+"元");
                        String have_sale = object.optString("have_sale");
                        txt_already_mong.setText("￥"+have_sale);
                        String end_time = object.optString("end_time");
                        mEnd_time.setText(end_time);
                        String nickname = object.optString("nickname");
                        txt_name.setText(nickname);
                        String headimgurl = object.optString("headimgurl");
                        // The avatar path goes through AppConfig.getImagePath before it is parsed
                        // into a Uri for the image view.
                        iv_ico.setImageURI(Uri.parse(AppConfig.getImagePath(headimgurl)));
                        String vip = object.optString("vip");
                        // vip "1" selects both icons and "2" deselects them. Any other value
                        // leaves them as the layout set them.
                        if (vip.equals("1")){
                            mIcon_one.setSelected(true);
                            mIcon_two.setSelected(true);
                        }else if (vip.equals("2")){
                            mIcon_one.setSelected(false);
                            mIcon_two.setSelected(false);
                        }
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

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

}
