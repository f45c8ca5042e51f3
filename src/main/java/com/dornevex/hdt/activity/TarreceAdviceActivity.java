/*
 * Shows a screen where the user types platform feedback of at most 1000 characters and posts it to
 * the server. initView registers a text watcher that updates the counter, switches the submit
 * button's background and trims input past the cap. Pressing submit with non-empty text sends the
 * advice, with the values LoginUtil returns for "token" and "userid", under request code 257.
 * handleMessage shows the server's message for that code and closes the screen when status is 1,
 * and it toasts any string delivered under code 256.
 */
package com.dornevex.hdt.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

/*
 * 平台意见
 * */
public class TarreceAdviceActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.edit_advice)
    EditText mAdvice_edit;
    @BindView(R.id.submit_btn)
    TextView mSubmit_btn;
    @BindView(R.id.text_size)
    TextView mSize;

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface
     * and are left empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {
            // The counter first shows the untrimmed length, for example "1003/1000", and the
            // re-entrant call after trimming then overwrites it with "1000/1000".
            mSize.setText(s.length() + "/1000");
            int selectionStart = mAdvice_edit.getSelectionStart();
            int selectionEnd = mAdvice_edit.getSelectionEnd();
            if (s.length() == 0) {
                mSubmit_btn.setBackgroundResource(R.drawable.bg_submit_btn);
            } else {
                mSubmit_btn.setBackgroundResource(R.drawable.bg_login_btn);
                // When over 1000, the characters over the cap just before the selection end are
                // removed and the text is set back. That setText runs this watcher again with the
                // shorter text.
                if (s.length() > 1000) {
                    ToastUtil.show(mContext, "您已经超出字数限制");
                    // Example: with 1003 characters and the cursor at 500, start becomes 497, so
                    // the three characters just before the cursor are deleted. Math.max keeps
                    // start non-negative when the excess is larger than the cursor position.
                    selectionStart = Math.max(0, selectionEnd - (s.length() - 1000));
                    s.delete(selectionStart, selectionEnd);
                    mAdvice_edit.setText(s);
                    // Places the cursor after the last character of the trimmed text.
                    mAdvice_edit.setSelection(s.length());
                }
            }

        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tarrece_advice);
    }

    @Override
    public void initView() {
        mTitel.setText("平台意见箱");
        mAdvice_edit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Left empty, because the request is only sent through the overload that takes the advice
     * text, which the submit click calls.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_left, R.id.submit_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.submit_btn:
                // Empty input is rejected here with a toast, so no request is sent for it.
                if (mAdvice_edit.getText().length() == 0) {
                    ToastUtil.show(this, "请输入要提交的建议");
                } else {
                    initData(mAdvice_edit.getText().toString());
                }

                break;

        }

    }

    public void initData(String advice) {
        // The request body combines the advice text with the token and user id from LoginUtil. 257
        // is the same code that handleMessage's second branch checks.
        JSONObject url = UrlUtils.add_opinion(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), advice);
        mHttpModeBase.xPost(257, url, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            //错误消息返回
            case 256:
                String no_msg = (String) msg.obj;
                ToastUtil.show(mContext, no_msg);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // The message toast runs whether or not status is 1, so a successful submit
                    // both closes the screen and shows the server's message. Malformed JSON only
                    // prints a stack trace and shows nothing to the user.
                    if (object.optInt("status") == 1) {
                        finish();
                    }
                    ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
}
