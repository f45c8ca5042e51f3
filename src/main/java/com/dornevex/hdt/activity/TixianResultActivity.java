/*
 * Shows the outcome of a submitted withdrawal request, with the boolean "result" extra choosing
 * the success or failure title, image and message. Both the back arrow and the go-home button
 * close the screen.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;

public class TixianResultActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.txt_result)
    TextView txtResult;
    @BindView(R.id.txt_again)
    TextView txtAgain;
    private boolean result;

    @Override
    public void initView() {
        // A missing extra reads as false, so the screen falls back to the failure layout.
        result = getIntent().getBooleanExtra("result", false);
        if (result) {
            txtTitle.setText("申请成功");
            ivResult.setImageResource(R.mipmap.sqcg);
            txtResult.setText("你的提现申请提交成功,\n预计1-2个工作日内到账");
            // The retry view is hidden on success and shown only on failure.
            txtAgain.setVisibility(View.GONE);
        } else {
            txtTitle.setText("申请失败");
            ivResult.setImageResource(R.mipmap.sqsb);
            txtResult.setText("你的提现申请提交失败");
            txtAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initContentView(Bundle saved) {
        setContentView(R.layout.activity_tixian_result);
    }

    @OnClick({R.id.iv_left, R.id.txt_again, R.id.txt_go_home})
    @Override
    public void onClick(View view) {
        // iv_left and txt_go_home both just finish this activity, which returns to whatever screen
        // started it.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_again:
                break;
            case R.id.txt_go_home:
                finish();
                break;
        }
    }
}
