/*
 * Shows a rule text fetched from the server under a fixed title. initView starts a POST tagged
 * 257, and handleMessage later receives either the reply string under 257 or an error string under
 * 256. Only a reply with status 1 fills the text view; any other status toasts the server's
 * message, and unparsable JSON toasts a fixed message.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FxRuleActivity extends BaseActivity {

   @BindView(R.id.text_rule)
    TextView mText;
   @BindView(R.id.txt_title)
    TextView mTitel;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fx_rule);
    }

    @Override
    public void initView() {
        mTitel.setText("分销规则");
        mHttpModeBase.xPost(257, UrlUtils.fx_rule(),true);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext,error);
                break;

            case 257:
                try {
                    JSONObject json=new JSONObject((String) msg.obj);
                    // optInt yields 0 for a missing or non-numeric status, so such a reply takes
                    // the else branch and toasts the message, which is empty when absent.
                    if (json.optInt("status")==1){
                        String mTextString= json.optString("result");
                        mText.setText(mTextString);
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext,"数据解析失败");
                }
                break;
        }
        return false;
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        int i = v.getId();
        // The id check keeps a click from any other view passed here from closing the screen.
        if (i == R.id.iv_left) {
            finish();

        }
    }
}
