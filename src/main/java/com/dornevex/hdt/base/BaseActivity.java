package com.dornevex.hdt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dornevex.hdt.util.HttpModeBase;

/**
 * The screens' base: sets the content view, binds the views, and gives each screen its context,
 * its handler for the server's replies and the HttpModeBase that posts its requests.
 */
public abstract class BaseActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    public Context mContext;
    public Handler mHandler;
    public HttpModeBase mHttpModeBase;
    public Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mHandler = new Handler(getMainLooper(), this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        initContentView(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract void initContentView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
