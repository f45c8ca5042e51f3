/*
 * Runs the login screen. It switches between a phone-plus-code form (type 1) and an
 * email-plus-password form (type 2), validates input, and sends login, verification-code and
 * third-party-login requests through mHttpModeBase, each tagged with a message code. handleMessage
 * matches each response by its tag: a code response stores the returned code and starts a
 * 60-second countdown. A successful login saves user data through LoginUtil, then requests
 * advertisement data, and the success response to that request opens MainActivity and finishes
 * this screen. Social logins go through UMShareAPI and authListener into thirdLogin; a result with
 * no phone opens BindPhoneActivity first. The type field, the code string and the timer are shared
 * between click handling and response handling.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.LoginAdvertisBean;
import com.dornevex.hdt.bean.UserBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.JsonUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * The view fields are assigned directly by LoginActivity$$ViewBinder from the same package, so
     * they cannot be made private.
     */
    @BindView(R.id.txt_login_phone)
    TextView txtLoginPhone;
    @BindView(R.id.txt_login_pwd)
    TextView txtLoginPwd;
    @BindView(R.id.ll_phone)
    RelativeLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    RelativeLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_email)
    RelativeLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.ll_pwd)
    RelativeLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.rl_forget)
    RelativeLayout rlForget;
    @BindView(R.id.txt_forget)
    TextView txtForget;
    /**
     * Filled from a successful login result; only its image fields are copied into LoginUtil.
     */
    private UserBean bean;
    /**
     * Parsed from the advertisement response and passed to MainActivity as the extra
     * "LoginAdvertisBean".
     */
    LoginAdvertisBean Loginbean;
    /**
     * Created in initView, started after a successful code response, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Holds the server's result from the last successful code request and is sent with every login
     * request. A login made before any code request therefore sends an empty string.
     */
    private String code = "";
    /**
     * Written only by the 260 response, which also saves it in LoginUtil.
     */
    private String rong_token;

    /**
     * 1 selects the phone/code form and 2 the email/password form. It decides which inputs the
     * login and code requests read, and whether the email and password are remembered after a
     * login.
     */
    private int type = 1;

    int loginTimes = 0;

    // 用于拨打电话
    @BindView(R.id.phone_number_one)
    TextView mPhone_num_one;
    @BindView(R.id.phone_number_two)
    TextView mPhone_num_two;
    /**
     * Rebuilt on each dial click from the text of the tapped number view.
     */
    Uri PhoneNumber;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onBackPressed() {
        // 让应用后台运行,而不是退出应用
        moveTaskToBack(true);
    }

    @Override
    public void initView() {
        mPhone_num_one.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPhone_num_two.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 60000 ms in total with 1000 ms ticks gives one tick per second for a minute, during
        // which the code button stays unclickable.
        time = new TimeCount(60000L, 1000L);
    }

    @Override
    public void initData() {

    }

    /**
     * Single handler for all eleven bound views. When validation fails, the handler shows a toast
     * and returns early, so no request is sent.
     */
    @Override
    @OnClick({R.id.txt_login_phone, R.id.txt_login_pwd, R.id.iv_wx_login, R.id.iv_qq_login, R.id.iv_wb_login, R.id.txt_login,
            R.id.txt_code, R.id.txt_register, R.id.txt_forget, R.id.phone_number_one, R.id.phone_number_two})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_number_one:
                // 拔打第一个电话
                it = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with "tel:" plus the view's current text filled in,
                // without placing the call.
                PhoneNumber = Uri.parse("tel:" + mPhone_num_one.getText().toString());
                it.setData(PhoneNumber);
                startActivity(it);
                break;
            case R.id.phone_number_two:
                // 拔打第二个电话
                it = new Intent(Intent.ACTION_DIAL);
                PhoneNumber = Uri.parse("tel:" + mPhone_num_two.getText().toString());
                it.setData(PhoneNumber);
                startActivity(it);
                break;
            case R.id.iv_qq_login:
                // Each social button first asks Tools.isWeixinAvilible whether the given app
                // package is available. Only then does it request the platform profile, whose
                // outcome arrives in authListener.
                if (Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                    UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } else {
                    ToastUtil.show(mContext, "您还没有安装QQ");
                }
                break;
            case R.id.iv_wx_login:
                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                    UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtil.show(mContext, "您还没有安装微信");
                }
                break;
            case R.id.iv_wb_login:
                if (Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                    UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                } else {
                    ToastUtil.show(mContext, "您还没有安装微博");
                }
                break;
            case R.id.txt_code:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show(mContext, "请输入手机号码");
                    return;
                }
                // Only the length is checked. Any 11-character input passes, for example
                // "12345678901", and the text is not trimmed.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.show(mContext, "手机号格式错误");
                    return;
                }
                // The request carries either the phone or the email, chosen by type. Its reply is
                // handled under 258.
                if (type == 1) {
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 4, etPhone.getText().toString(), ""), true);
                } else {
                    mHttpModeBase.xPost(258, UrlUtils.security_code_get(type, 4, "", etEmail.getText().toString()), true);
                }
                break;
            case R.id.txt_forget:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.txt_login:
                if (type == 1) {
                    //手机验证码登录
                    if (StringUtils.isEmpty(etPhone.getText().toString())) {
                        ToastUtil.show(mContext, "请输入手机号");
                        return;
                    }

                    if (StringUtils.isEmpty(etCode.getText().toString())) {
                        ToastUtil.show(mContext, "请输入验证码");
                        return;
                    }
                    // Phone login sends the typed code together with the code stored from the last
                    // successful code request. The reply is handled under 257.
                    mHttpModeBase.xPost(257, UrlUtils.login(type, etPhone.getText().toString(), etCode.getText().toString(), "", "", code), true);
                } else {
                    //密码登录
                    if (StringUtils.isEmpty(etEmail.getText().toString())) {
                        ToastUtil.show(mContext, "请输入邮箱账号");
                        return;
                    }
                    if (!StringUtils.isEmail(etEmail.getText().toString().trim())) {
                        ToastUtil.show(mContext, "邮箱格式不正确");
                        return;
                    }

                    if (StringUtils.isEmpty(etPwd.getText().toString())) {
                        ToastUtil.show(mContext, "请输入密码");
                        return;
                    }
                    // Email login sends empty phone and code fields. Only on this path are the
                    // credentials later remembered under "email" and "pwd".
                    mHttpModeBase.xPost(257, UrlUtils.login(type, "", "", etEmail.getText().toString(), etPwd.getText().toString(), code), true);
                }


                break;

            case R.id.txt_login_phone:
                // type is set first, so later login and code clicks read the phone form. The
                // selected tab is shown at 17 in text_25 and the other at 13 in text_7f.
                type = 1;
                txtLoginPhone.setTextSize(17);
                txtLoginPhone.setTextColor(getResources().getColor(R.color.text_25));

                txtLoginPwd.setTextSize(13);
                txtLoginPwd.setTextColor(getResources().getColor(R.color.text_7f));

                llPhone.setVisibility(View.VISIBLE);
                llCode.setVisibility(View.VISIBLE);
                llEmail.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                // INVISIBLE hides the forget row but, unlike GONE, keeps its space in the layout.
                rlForget.setVisibility(View.INVISIBLE);
                break;
            case R.id.txt_login_pwd:
                type = 2;
                txtLoginPhone.setTextSize(13);
                txtLoginPhone.setTextColor(getResources().getColor(R.color.text_7f));

                txtLoginPwd.setTextSize(17);
                txtLoginPwd.setTextColor(getResources().getColor(R.color.text_25));

                llPhone.setVisibility(View.GONE);
                llCode.setVisibility(View.GONE);
                llEmail.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.VISIBLE);

                rlForget.setVisibility(View.VISIBLE);
                if (type == 2) {
                    // Prefills the email remembered from the last successful email login and
                    // places the cursor at its end.
                    etEmail.setText(LoginUtil.getInfo("email"));
                    etEmail.setSelection(LoginUtil.getInfo("email").length());
                }
                break;
            case R.id.txt_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;

        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            txtCode.setText("获取验证码");
            txtCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button stays unclickable on every tick and is re-enabled only in onFinish.
            txtCode.setClickable(false);
            // Shows whole seconds left. The 1 ms subtraction means 60000 ms left shows "59s"
            // rather than "60s", and 1000 ms shows "0s".
            txtCode.setText((millisUntilFinished - 1) / 1000 + "s");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what equals the tag passed to xPost, and msg.obj holds the response text. Tag 256
        // carries an error text that is shown as is. A body that is not valid JSON is only logged,
        // and every case returns false.
        switch (msg.what) {
            case 256:
                String errorData = (String) msg.obj;
                ToastUtil.show(mContext, errorData);
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Only a successful reply stores the server's result in code and starts the
                    // countdown. A failure just shows the message and leaves the button clickable.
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
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "登录成功");
                        LoginUtil.setLoginState(true);
                        //记忆用户信息
                        bean = FastJsonTools.getPerson(jsonObject.optString("result"), UserBean.class);
                        LoginUtil.setInfo("img_compress", bean.getImg_compress());
                        LoginUtil.setInfo("img_thumbnails", bean.getImg_thumbnails());
                        if (type == 2) {
                            LoginUtil.setInfo("email", etEmail.getText().toString().trim());
                            LoginUtil.setInfo("pwd", etPwd.getText().toString().trim());
                        }

                        // The whole result string is stored both as key/value entries and under
                        // the key "goulala". toMainActivity reads "userid" and "token" back from
                        // LoginUtil, so it runs only after this write. If the result is empty,
                        // nothing is stored and the user stays here.
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            Map<String, String> map = JsonUtils.jsonStrToMap(jsonObject.optString("result"));
                            map.put("goulala", jsonObject.optString("result"));
                            LoginUtil.writeMapInfo(map);
                            toMainActivity();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 保存 rong_token
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        rong_token = jsonObject.optString("rong_token");
                        if (rong_token != null) {
                            LoginUtil.setInfo("rong_token", rong_token);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // On success, the parsed bean goes to MainActivity and this activity
                        // finishes, ending the login flow. On failure, the user stays on this
                        // screen.
                        Loginbean = FastJsonTools.getPerson(jsonObject.optString("result"), LoginAdvertisBean.class);
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("LoginAdvertisBean", Loginbean);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(this, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // An empty phone in the result sends the user to BindPhoneActivity with
                        // the userid, under request code 4096, and its result returns through
                        // onActivityResult. Otherwise the same storage and navigation as the 257
                        // path follow.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        if (StringUtils.isEmpty(jsonObject1.optString("phone"))) {
                            it = new Intent(mContext, BindPhoneActivity.class);
                            it.putExtra("userid", jsonObject1.optString("userid"));
                            startActivityForResult(it, 4096);
                        } else {
                            ToastUtil.show(mContext, "登录成功");
                            LoginUtil.setLoginState(true);
                            //记忆用户信息 // 记录登录成功的用户名，和密码信息
                            if (type == 2) {
                                LoginUtil.setInfo("email", etEmail.getText().toString().trim());
                                LoginUtil.setInfo("pwd", etPwd.getText().toString().trim());
                            }
                            if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                                Map<String, String> map = JsonUtils.jsonStrToMap(jsonObject.optString("result"));
                                map.put("goulala", jsonObject.optString("result"));
                                LoginUtil.writeMapInfo(map);
                                toMainActivity();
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
        return false;
    }

    /**
     * Posts the profile under tag 259. login_type follows the numbering in the comment below, and
     * head is passed to UrlUtils.third_login before gender.
     */
    private void thirdLogin(int login_type, String openid, String nickname, int gender, String head) {
        mHttpModeBase.xPost(259, UrlUtils.third_login(login_type, openid, nickname, head, gender), true);
    }

    //1微博登录  2qq登录  3微信登录

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("abc", data.keySet().toString());
            switch (platform) {
                case QQ://QQ登录
                    // Each platform reports its id, gender and avatar under different keys. QQ
                    // uses openid and profile_image_url; WEIXIN uses unionid, and its gender "0"
                    // maps to 1; SINA uses uid and avatar_hd. Any other gender value becomes 2.
                    thirdLogin(2, data.get("openid"), data.get("screen_name"), data.get("gender").equals("男") ? 1 : 2, data.get("profile_image_url"));
                    break;
                case WEIXIN: //微信登录
                    thirdLogin(3, data.get("unionid"), data.get("screen_name"), data.get("gender").equals("0") ? 1 : 2, data.get("profile_image_url"));
                    break;
                case SINA://微博登录
                    thirdLogin(1, data.get("uid"), data.get("screen_name"), data.get("gender").equals("男") ? 1 : 2, data.get("avatar_hd"));
                    break;
            }
            // Runs after every completed callback, so no authorization stays stored once the
            // profile has been read.
            UMShareAPI.get(mContext).deleteOauth(LoginActivity.this, platform, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(mContext, "授权失败");
            Log.i("abc", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(mContext, "取消授权");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI. Independently of the request code, a
        // result code of 8192 is treated as a finished login and goes on to the advertisement
        // request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 8192) {
            ToastUtil.show(mContext, "登录成功");
            toMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from changing txtCode after the activity is
        // destroyed. UMShareAPI is released after super.onDestroy.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle to UMShareAPI so it can store its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateAction";

    // 获取登陆时的广告数据
    private void toMainActivity() {
        // Sends the stored userid and token under tag 261. The move to MainActivity happens only
        // when that response reports success.
        mHttpModeBase.xPost(261, UrlUtils.login_advertisement(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
    }

}
