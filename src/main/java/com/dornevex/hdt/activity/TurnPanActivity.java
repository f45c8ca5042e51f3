/*
 * Shows a titled web page whose address comes from the launching intent, with the signed-in user's
 * id and token appended as query parameters. initContentView sets the layout. initView uses the
 * bound fields, so it can only run after that layout is in place and bound; it reads the extras,
 * loads the page and wires up the web clients. The progress bar tracks the page's load progress
 * and hides at 100. A click on iv_left finishes the screen, and onDestroy releases the web view.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.util.LoginUtil;

public class TurnPanActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.turnPan_webview)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    /**
     * Starts empty and is replaced in initView by the intent extra plus the credential query.
     */
    String url = "";
    private String titel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_turn_pan);
    }

    @Override
    public void initView() {
        titel = getIntent().getStringExtra("titel");
        mTitel.setText(titel);
        // If the "imageurl" extra is missing, url is null and the next line's string concatenation
        // produces text beginning "null?userid=" instead of throwing.
        url = getIntent().getStringExtra("imageurl");
        // The parameters are appended with a leading '?', e.g. "a/page.html" becomes
        // "a/page.html?userid=<id>&token=<token>"; an address that already has a query gets a
        // second '?'.
        url=url+"?userid="+LoginUtil.getInfo("userid")+"&token="+LoginUtil.getInfo("token");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Nothing resets the visibility afterwards, so once the bar is gone it stays
                // hidden for any later page loaded in the same view.
                if (newProgress==100){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_left})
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
        // Releases the WebView's resources while the activity is being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
