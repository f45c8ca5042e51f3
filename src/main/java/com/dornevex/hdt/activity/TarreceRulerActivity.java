/*
 * Shows a rule page in a WebView. The title and a type come from the launching intent's "titel"
 * and "type" extras, and initData posts that type, with the token and user id from LoginUtil,
 * under code 257. When the reply's status is 1, its "result" string is loaded as the page URL,
 * with JavaScript enabled and a progress bar that hides at 100. Any other status, or a reply that
 * cannot be parsed, is shown as a toast, and the web view is destroyed along with the activity.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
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

public class TarreceRulerActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.turnPan_webview)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    /**
     * Both are read from the intent in initView. type stays null if the intent carries no "type"
     * extra, and initData sends it as it is.
     */
    private String type;
    private String titel;

    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_turn_pan);
    }

    @Override
    public void initView() {
        titel = getIntent().getStringExtra("titel");
        type = getIntent().getStringExtra("type");
        mTitel.setText(titel);

    }

    @Override
    public void initData() {
        JSONObject url = UrlUtils.gll_rule(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type);
        mHttpModeBase.xPost(257, url, true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String no_msg = (String) msg.obj;
                ToastUtil.show(mContext, no_msg);
                break;
            case 257:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        String url = obj.optString("result");
                        initWebView(url);
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据解析失败");
                }

                break;

        }
        return false;
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }

    }

    /**
     * Runs on each successful reply. The URL is requested before the clients are attached, and the
     * page client loads each navigated URL itself in this same view before returning false.
     */
    private void initWebView(String url) {
        this.webView.loadUrl(url);
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        this.webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Once the page reports 100, the bar is hidden and stays hidden, because nothing
                // here makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the base class teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
