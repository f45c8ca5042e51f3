/*
 * Splash screen that waits one second and then sends the user to the next screen based on login
 * state. onCreate leaves early when the launch only brought an existing task forward. Otherwise it
 * goes full screen, binds the root view, reads a first-launch flag from the "data" preferences and
 * calls initData. initData builds a main-looper handler and the HTTP helper before scheduling the
 * delayed step. A logged-in user triggers a POST with request code 257, and handleMessage picks
 * the main or login screen from the reply.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevex.hdt.R;
import com.dornevex.hdt.bean.LoginAdvertisBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.HttpModeBase;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends Activity implements Handler.Callback {


    @BindView(R.id.mRoot)
    RelativeLayout mRoot;
    HttpModeBase mHttpModeBase;
    public Handler mHandler;
    public Context mContext;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    LoginAdvertisBean bean;
    private static final String TAG = "LaunchActivity";
    private String src;
    private boolean isFirst;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this
        // splash closes at once instead of starting a second launch flow on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,// 全屏显示
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lanuch);
        ButterKnife.bind(this);

        sp = getSharedPreferences("data", MODE_PRIVATE);
        edit = sp.edit();
        // A key that was never written counts as a first launch, which routes a logged-out user to
        // StartActivity.
        isFirst = sp.getBoolean("isFirst", true);
        initData();

    }

    public void initData() {
        mContext = this;
        // The activity is the handler's callback, so replies reach handleMessage on the main
        // thread, where starting activities and showing toasts is allowed.
        mHandler = new Handler(mContext.getMainLooper(), this);
        // mHandler must exist before this line, since the helper is built with it.
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        goToMain();
    }


    /**
     * 延时后根据登录状态跳转
     */
    private void goToMain() {
        // The delay is posted on mRoot, so ButterKnife.bind must run before this. It fires after
        // 1000 ms, and does nothing once the user has left the splash.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (LoginUtil.getLoginState()) {
                    // Code 257 matches the case in handleMessage that parses the advert reply. In
                    // this branch the splash stays open until that reply arrives.
                    mHttpModeBase.xPost(257, UrlUtils.login_advertisement(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
                } else {

                    Intent intent;
                    if (isFirst) {
                        intent = new Intent(LaunchActivity.this, StartActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(LaunchActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }
                    // Only the logged-out branch finishes here; the logged-in branch finishes from
                    // handleMessage.
                    finish();
                }
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        finish();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // A reply that comes after the user has left the splash opens nothing.
        if (isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 256:
                // Code 256 carries a String. The user is still sent on to MainActivity, with the
                // text shown as a toast.
                String errMsg = (String) msg.obj;
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                ToastUtil.show(mContext, errMsg);
                break;
            case 257:
                try {
                    JSONObject ret = new JSONObject((String) msg.obj);
                    int status = ret.optInt("status");
                    // Status 1 moves on, passing the parsed advert as an extra. Any other status,
                    // such as an expired login, shows the server message and opens the login.
                    if (status == 1) {
                        bean = FastJsonTools.getPerson(ret.optString("result"), LoginAdvertisBean.class);
                        Intent mIntent = new Intent(LaunchActivity.this, MainActivity.class);
                        // putExtra with an object compiles only if LoginAdvertisBean is
                        // Serializable or Parcelable, and MainActivity reads it back under the
                        // same key.
                        mIntent.putExtra("LoginAdvertisBean", bean);
                        startActivity(mIntent);
                        finish();
                    } else {
                        ToastUtil.show(LaunchActivity.this, ret.optString("message"));
                        startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so no screen is opened and the splash stays
                    // up.
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }


}
