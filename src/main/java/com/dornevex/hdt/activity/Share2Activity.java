/*
 * Share screen that sends two POST requests with the stored token and user id and fills its views
 * from the replies, which handleMessage receives. Reply 0x101, when its result has open set to 1,
 * stores link and img and draws a QR code for the link into a JPEG file on a worker thread. Reply
 * 0x102 loads the wx_code image into both code views and the bg_img image into both background
 * views. Tapping the share text asks for write-storage permission, then opens a bottom dialog
 * whose platform buttons copy a fixed text and pass the scroll view to ShareOneImageUtil.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.QRCodeUtil;
import com.dornevex.hdt.util.ShareOneImageUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class Share2Activity extends BaseActivity {

    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.img_bg_code)
    ImageView img_bg_code;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.info_bg_img)
    ImageView info_bg_img;

    /**
     * Path of the QR JPEG set by createQrCode; it is also the only entry in shareList.
     */
    private String filePath;

    /**
     * Set from the 0x101 reply only when its result is open; link is also the QR code content.
     */
    private String img;
    private String link;
    List<File> shareList;



    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share2);
    }

    @Override
    public void initView() {
        // Both requests carry the same token and user id; their replies reach handleMessage under
        // what codes 0x101 and 0x102.
        mHttpModeBase.xPost(0x101, UrlUtils.share_wxmini(LoginUtil.getInfo("token"), LoginUtil
                .getInfo("userid")),true);
        mHttpModeBase.xPost(0x102, UrlUtils.get_access_token(LoginUtil.getInfo("token"), LoginUtil
                .getInfo("userid")),true);
    }

    /**
     * Each call builds a new name such as qr_12345.jpg from the current milliseconds, so a second
     * reply never overwrites an earlier image. shareList is rebuilt to hold only that file.
     */
    private void createQrCode(final String key_no) {
        filePath = getFileRoot(mContext) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        shareList = new ArrayList<>();
        shareList.add(new File(filePath));
        // The 480 by 480 QR image is rendered off the main thread with the decoded logo bitmap
        // passed in. Only a true result from createQRImage posts the follow-up to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QRCodeUtil.createQRImage(key_no, 480, 480,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.logo),
                        filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != shareList && shareList.size() > 0) {
                                int size = shareList.size();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is non-null. Otherwise, including when getExternalFilesDir returns null, it uses the
     * internal files directory.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    @OnClick({R.id.txt_share, R.id.iv_left})
    public void onClick(View view) {
        // Switches on the view id because the binder routes both the back icon and the share text
        // to this one method.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_share:
                // The same request code 0x11 and permission array are repeated in
                // onRequestPermissionsResult, so changing one means changing both.
                PermissionUtils.requestPermissions(this, 0x11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        // share_code is the text each platform button copies to the clipboard, and
                        // the scroll view is what ShareOneImageUtil receives to share.
                        shareOneImage(scrollView,"share_code");
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(Share2Activity.this, "权限不足", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the fixed 0x11 code and permission array from onClick, not the incoming
        // requestCode and permissions, together with the grant results.
        PermissionUtils.onRequestPermissionsResult(this, 0x11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // what 256 carries a String in obj, which is shown as is; the other two codes match the
        // requests sent in initView.
        switch (msg.what) {
            case 256:
                String result_error = (String) msg.obj;
                ToastUtil.show(mContext, result_error);
                break;
            case 0x101:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.optInt("status");
                    // Only status 1 counts as success, and any other status toasts the server
                    // message. A result whose open is not 1 leaves link, img and the QR file
                    // unset.
                    if (status == 1) {
                        JSONObject jsonObject=json.optJSONObject("result");
                        if(jsonObject.optInt("open")==1) {
                            link=jsonObject.optString("link");
                            // createQrCode reads only the link passed to it, so assigning img
                            // after it does not affect the QR file.
                            createQrCode(link);
                            img=jsonObject.optString("img");

                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 0x102:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.optInt("status");
                    // The same wx_code URL feeds both code image views and the same bg_img URL
                    // feeds both background views, each with R.color.text_ee passed to loadImg.
                    if (status == 1) {
                        JSONObject jsonObject=json.optJSONObject("result");
                        UIUtil.loadImg(mContext, jsonObject.optString("wx_code"), img_code,R.color.text_ee);
                        UIUtil.loadImg(mContext, jsonObject.optString("wx_code"), img_bg_code,R.color.text_ee);
                        UIUtil.loadImg(mContext, jsonObject.optString("bg_img"), bg_img,R.color.text_ee);
                        UIUtil.loadImg(mContext, jsonObject.optString("bg_img"), info_bg_img,R.color.text_ee);

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code, including codes the switch does not list.
        return false;
    }


    /**
     * Builds a bottom-anchored dialog that closes on an outside tap. Each platform button first
     * dismisses it, then checks its app package through Tools.isWeixinAvilible and shows a toast
     * and stops if the check fails.
     */
    private void shareOneImage(final  ScrollView view, final  String content) {

        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        Intent intent = new Intent();

                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                }
                                // The loading HUD is shown and content is put on the clipboard
                                // before ShareOneImageUtil is created for WeChat chat.
                                SimpleHUD.showLoadingMessage(Share2Activity.this, "开始分享...", false);

                                StringUtils.copyText(mContext,content);

                                new ShareOneImageUtil(Share2Activity.this, SHARE_MEDIA.WEIXIN, view, "");

                            }
                        });

                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                }
                                // Moments differs from the chat button only in its SHARE_MEDIA
                                // target and in copying the text before showing the HUD.
                                StringUtils.copyText(mContext,content);
                                SimpleHUD.showLoadingMessage(Share2Activity.this, "开始分享...", false);
                                new ShareOneImageUtil(Share2Activity.this,
                                        SHARE_MEDIA.WEIXIN_CIRCLE, view, "");
                            }
                        });

                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The QQ button checks the com.tencent.mobileqq package through
                                // the same helper the WeChat buttons use.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(Share2Activity.this, "开始分享...", false);
                                StringUtils.copyText(mContext,content);
                                new ShareOneImageUtil(Share2Activity.this, SHARE_MEDIA.QQ, view, "");
                            }
                        });

                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // QQ zone and Weibo follow the same steps, each checking its own
                                // package name and passing its own SHARE_MEDIA value.
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(Share2Activity.this, "开始分享...", false);
                                StringUtils.copyText(mContext,content);
                                new ShareOneImageUtil(Share2Activity.this, SHARE_MEDIA.QZONE, view, "");
                            }
                        });

                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(Share2Activity.this, "开始分享...", false);
                                StringUtils.copyText(mContext,content);
                                new ShareOneImageUtil(Share2Activity.this, SHARE_MEDIA.SINA, view, "");
                            }
                        });

                        // Cancel only dismisses the dialog; nothing is copied or shared.
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Nothing is loaded here, because initView already sends both requests.
     */
    @Override
    public void initData() {

    }
}
