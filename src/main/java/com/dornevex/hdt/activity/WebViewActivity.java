/*
 * Opens a web page whose address the server supplies. initData sends request 257 with the stored
 * token, userid and the "type" extra, and a status-1 reply loads its "result" into the WebView.
 * The "title" extra becomes the heading.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页（关于我们、使用条款）：按type向服务器取页面地址后打开
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_left).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.configuration(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), getIntent().getStringExtra("type")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // 256 carries a ready text in obj.
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        // The "result" string is loaded directly as the page address.
                        webView.loadUrl(obj.optString("result"));
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the screen is destroyed, before the base class's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
