/*
 * Shows the signed-in user's invitation stats and lets them share an invite link. initData posts
 * one request through mHttpModeBase under code 257, and handleMessage picks out the reply carrying
 * the same code to fill the friend count, level text and two images, and to remember src for the
 * rules screen. onClick, reached through the ViewBinder's debounced listeners, closes the screen,
 * opens RewardRules with src, or asks for storage write permission before opening a bottom share
 * dialog. Each entry in that dialog calls ShareInviteUtil with a different SHARE_MEDIA target.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.utils.PermissionUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ShareInviteUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriends2Activity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.invite_number)
    TextView mPepol_number;
    @BindView(R.id.txt_level)
    TextView mLevel;
    @BindView(R.id.invite_friends_header)
    ImageView img_header;
    @BindView(R.id.img_level)
    ImageView mLevel_image;
    /**
     * Filled only by a successful 257 reply; until then it is null and RewardRules receives a null
     * "src" extra.
     */
    private String src;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_friends2);
    }

    @Override
    public void initView() {
        txtTitle.setText("邀请好友");
        txt_right.setText("奖励规则");
        // setTextSize with a bare number is read as scaled pixels, so 14 follows the user's font
        // scale.
        txt_right.setTextSize(14);
        txt_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
      getInviteFriend();
    }

    private void getInviteFriend() {
        // 257 is the request code; handleMessage ignores any reply whose what differs, so both
        // numbers must change together. token and userid both come from LoginUtil's saved login
        // info.
        mHttpModeBase.xPost(257, UrlUtils.referral_code_get(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid")),true);
    }

    @Override
    public boolean handleMessage(Message msg) {
       if (msg.what==257){
           try {
               // msg.obj is cast straight to String, so the reply for 257 is expected to be the
               // raw JSON body.
               JSONObject respJson = new JSONObject((String) msg.obj);
               // optInt returns 0 when status is missing, so a reply without status takes the
               // error branch and shows its message.
               if(respJson.optInt("status") == 1){
                   JSONObject result = respJson.optJSONObject("result");
                   // Appending "" turns the int into text; a missing friend_num shows as 0 because
                   // optInt defaults to 0.
                   mPepol_number.setText(result.optInt("friend_num")+"");
                   // getString throws JSONException when level, proxy_image or src is absent,
                   // which skips the rest of this block. Views already set keep their new values.
                   mLevel.setText(result.getString("level"));
                   // An empty proxy_image leaves the level image as the layout drew it; otherwise
                   // AppConfig.getImagePath builds the address and invitation_one is passed to
                   // UIUtil.loadImg as the fallback image.
                   if (!StringUtils.isEmpty(result.getString("proxy_image"))){
                       UIUtil.loadImg(mContext, AppConfig.getImagePath(result.getString("proxy_image")), mLevel_image, R.mipmap.invitation_one);
                   }
                   // src is stored even when empty, so RewardRules may receive an empty string
                   // rather than null.
                   src = result.getString("src");
                   if (!StringUtils.isEmpty(result.getString("src"))){
                       UIUtil.loadImg(mContext, AppConfig.getImagePath(result.getString("src")), img_header, R.mipmap.img_friends_banner_n);
                   }
               }else{
                   ToastUtil.show(mContext,respJson.optString("message"));
               }
           } catch (JSONException e) {
               // Parse errors are only logged; the user sees no message and the fields keep
               // whatever they showed before.
               e.printStackTrace();
           }
       }
        // Returns false for every message, including handled 257 replies.
        return false;
    }

    @Override
    @OnClick({R.id.iv_left,R.id.txt_right,R.id.invite_btn})
    public void onClick(View view) {
        // Only the three ids registered in the ViewBinder reach this switch, so there is no
        // default branch.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right:
                Intent intent = new Intent(InviteFriends2Activity.this,RewardRules.class);
                intent.putExtra("src",src);
                startActivity(intent);
                break;
            case R.id.invite_btn:
                // Storage write permission is requested before sharing; 17 is the request code
                // handed to PermissionUtils.
                String[] per_storage = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.requestPermissions(this, 17, per_storage, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The invite link appends the user id from LoginUtil; string concatenation
                        // turns a null id or nickname into the text "null".
                        share("https://invite.example/agent/bind/index.html?user_id="+LoginUtil.getInfo("userid"), "邀请好友", LoginUtil.getInfo("nickname")+"邀请您进入环球码头");
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        // On denial nothing is shared and the dialog never opens.
                        Toast.makeText(InviteFriends2Activity.this, "权限不足", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * Builds a bottom-anchored share dialog from pop_share that can be dismissed by touching
     * outside it. Each of the five share rows in it runs the same steps with its own package check
     * and SHARE_MEDIA target, and a sixth row only closes it.
     */
    private void share(final String url, final String title, final String mark) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed first, so it goes away whether or not the
                                // app check below passes.
                                dialog.dismiss();
                                // Tools.isWeixinAvilible is given a package name and gates the
                                // share; when it returns false only a toast is shown.
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    // The loading HUD is shown here and is never hidden in this
                                    // class.
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    // The link is copied with StringUtils.copyText before the
                                    // share call, so the copy happens even if the share does not
                                    // complete.
                                    StringUtils.copyText(mContext, url);
                                    // A new ShareInviteUtil is built for each tap, bound to this
                                    // activity.
                                    ShareInviteUtil util = new ShareInviteUtil(InviteFriends2Activity.this);
                                    util.shareWebText(SHARE_MEDIA.WEIXIN, title, mark, url);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, url);
                                    ShareInviteUtil util = new ShareInviteUtil(InviteFriends2Activity.this);
                                    // Same steps as the row above, but posts to
                                    // SHARE_MEDIA.WEIXIN_CIRCLE after the same package check.
                                    util.shareWebText(SHARE_MEDIA.WEIXIN_CIRCLE, title, mark, url);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The same helper is reused with a different package name, so each
                                // row checks for its own target app.
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, url);
                                    ShareInviteUtil util = new ShareInviteUtil(InviteFriends2Activity.this);
                                    util.shareWebText(SHARE_MEDIA.QQ, title, mark, url);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The QZONE row checks its own package, separate from the QQ row,
                                // so one can be allowed while the other is refused.
                                if (Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, url);
                                    ShareInviteUtil util = new ShareInviteUtil(InviteFriends2Activity.this);
                                    util.shareWebText(SHARE_MEDIA.QZONE, title, mark, url);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, url);
                                    ShareInviteUtil util = new ShareInviteUtil(InviteFriends2Activity.this);
                                    // Ends with SHARE_MEDIA.SINA, gated on the package string
                                    // checked just above.
                                    util.shareWebText(SHARE_MEDIA.SINA, title, mark, url);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses; no share, copy or HUD.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
}
