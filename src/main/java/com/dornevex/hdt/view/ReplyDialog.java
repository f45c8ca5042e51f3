package com.dornevex.hdt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.hdt.R;

/**
 * The comment box at the bottom of the screen: a text field (its hint names whom the comment
 * answers) and a send button, with the keyboard up.
 */
public class ReplyDialog extends Dialog {

    private EditText etContent;
    private TextView btnCommit;

    public ReplyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reply);
        etContent = (EditText) findViewById(R.id.et_reply);
        btnCommit = (TextView) findViewById(R.id.btn_commit);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setHintText(String hint) {
        etContent.setHint(hint);
    }

    public ReplyDialog setOnBtnCommitClickListener(View.OnClickListener listener) {
        btnCommit.setOnClickListener(listener);
        return this;
    }

    public String getContent() {
        return etContent.getText().toString().trim();
    }
}
