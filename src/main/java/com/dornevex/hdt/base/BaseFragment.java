/*
 * onCreateView runs a fixed sequence: it takes the host activity as context, builds a main-thread
 * handler that routes messages to handleMessage and an HttpModeBase on that handler, inflates and
 * binds the view, then calls initBundle, initView and initData. Subclasses override handleMessage
 * to react to replies and onClick for taps; both defaults do nothing.
 */
package com.dornevex.hdt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dornevex.hdt.util.HttpModeBase;

/**
 * The fragments' base: inflates the layout that setContentViewById names, binds its views, and
 * gives the fragment a context, a handler for the server's replies and an HttpModeBase.
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, View.OnClickListener {

    public Context mContext;
    public Handler mHandler;
    public HttpModeBase mHttpModeBase;
    public Intent it;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mHandler = new Handler(mContext.getMainLooper(), this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        View view = inflater.inflate(setContentViewById(), container, false);
        ButterKnife.bind(this, view);
        // Arguments are read before initView and initData, so both can use values from the bundle.
        // getArguments is null when none were set.
        initBundle(getArguments());
        initView(view);
        initData();
        return view;
    }

    protected abstract int setContentViewById();

    protected void initBundle(Bundle bundle) {
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
