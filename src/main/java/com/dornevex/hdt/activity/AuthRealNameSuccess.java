/*
 * Shows a user's real-name verification: the status passed in the intent picks the badge images
 * and captions, and the submitted details are fetched from the server and filled in. initData
 * posts a request tagged 257. Its reply reaches handleMessage, which parses the JSON and passes
 * the decoded PersonAuthInfo to setUI. A 256 message only dismisses the progress HUD and toasts
 * the string it carries.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.PersonAuthInfo;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证成功页
 */
public class AuthRealNameSuccess extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_card_no)
    TextView etNo;
    @BindView(R.id.iv_z)
    RoundedImageView ivZ;
    @BindView(R.id.iv_f)
    RoundedImageView ivF;
    @BindView(R.id.img_z)
    ImageView img_z;
    @BindView(R.id.img_f)
    ImageView img_f;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.et_pay_account)
    TextView etPayAccount;

    @BindView(R.id.txt_smrz_success_zm)
    TextView txt_zm;
    @BindView(R.id.txt_smrz_success_fm)
    TextView txt_fm;
    @BindView(R.id.transparent_view)
    View mTransparent_view;

    /**
     * Per the comments in initView, "0" means under review and "1" means verified. Any other value
     * leaves the images and captions from the layout.
     */
    private String status;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authrealnamesuccess);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                // For 256 the payload is a plain message string, not JSON.
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // The screen is filled only when status is 1 and result is non-empty and
                    // decodes. Otherwise the server's message is toasted. Malformed JSON only
                    // prints a stack trace and leaves the fields as they are.
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            PersonAuthInfo personAuthInfo = FastJsonTools.getPerson(jsonObject.optString("result"), PersonAuthInfo.class);
                            if (personAuthInfo != null) {
                                setUI(personAuthInfo);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false tells the Handler the callback did not fully handle the message, so the
        // Handler's own handleMessage also runs.
        return false;
    }

    @Override
    public void initView() {
        txtTitle.setText("实名认证");
        status = getIntent().getStringExtra("status");
        if(status.equals("0")){
            //认证审核中
            mTransparent_view.setBackgroundResource(R.color.transparent50);
            img_z.setImageResource(R.mipmap.ico_smrz_shz);
            img_f.setImageResource(R.mipmap.ico_smrz_shz);
            txt_zm.setText("正在审核中...");
            txt_fm.setText("正在审核中...");
        }else if(status.equals("1")){
            //认证成功
            img_z.setImageResource(R.mipmap.ico_smrz_rzcg);
            img_f.setImageResource(R.mipmap.ico_smrz_rzcg);
            txt_zm.setText("认证成功");
            txt_fm.setText("认证成功");
        }
    }

    /**
     * Empty name or card number keeps the layout text. Sex "1" shows the male label and "2" the
     * female label. Any other value changes neither.
     */
    public void setUI(PersonAuthInfo data) {
        if (!TextUtils.isEmpty(data.getCard_name())) {
            etName.setText(data.getCard_name());
        }
        if (!TextUtils.isEmpty(data.getCard_no())) {
            etNo.setText(data.getCard_no());
        }
        if ("1".equals(data.getSex())) {
            txtMale.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getSex())) {
            txtFemale.setVisibility(View.VISIBLE);
        }
        StringUtils.loadImg(mContext, data.getZ_img(), ivZ);
        StringUtils.loadImg(mContext, data.getF_img(), ivF);
        // w_pay_no takes priority. For example, if both accounts are set, only w_pay_no is shown,
        // and z_pay_no is used only when w_pay_no is empty.
        if (!TextUtils.isEmpty(data.getW_pay_no())) {
            etPayAccount.setText(data.getW_pay_no());
        } else if (!TextUtils.isEmpty(data.getZ_pay_no())) {
            etPayAccount.setText(data.getZ_pay_no());
        }
    }

    @Override
    public void initData() {
        getAuthInfo();
    }

    private void getAuthInfo() {
        // The token and user id saved by LoginUtil identify the user. The 257 tag routes the reply
        // to the matching case in handleMessage.
        JSONObject url = UrlUtils.get_approve(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"));
        mHttpModeBase.xPost(257, url, true);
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
