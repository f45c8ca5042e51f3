/*
 * Shows the user's invite code, avatar, name and a QR code for that code, and lets the user share
 * the QR image with the code text. initData posts a request tagged 257. On a status-1 reply,
 * handleMessage fills the labels and calls createQrCode. createQrCode records a file path in
 * filePath and shareList, writes the QR image on a background thread, then shows it on the UI
 * thread. The invite button shares only once shareList has been set along that path.
 */
package com.dornevex.hdt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.UserInfoBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.QRCodeUtil;
import com.dornevex.hdt.util.ShareManager;
import com.dornevex.hdt.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_invite_code)
    TextView tvInviteCode;
    /**
     * Built once in initView with the activity context and reused for every invite click.
     */
    private ShareManager shareManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite);
    }

    @Override
    public void initView() {
        txtTitle.setText("邀请好友");
        shareManager = new ShareManager(mContext);
    }

    @Override
    public void initData() {
        getInviteFriend();
    }

    private void getInviteFriend() {
        mHttpModeBase.xPost(257, UrlUtils.invite_friends(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),true);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;

            case 257:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);

                    if (json.optInt("status") == 1) {
                        JSONObject resultObj = json.optJSONObject("result");
                        // Kept in the key_no field as well; createQrCode gets the same value as
                        // its argument, which shadows the field.
                        key_no = resultObj.optString("key_no");
                        UserInfoBean user = FastJsonTools.getPerson(resultObj.optString("user"), UserInfoBean.class);
                        tvInviteCode.setText("邀请码：" + key_no);
                        createQrCode(key_no);
                        // User details are optional: when parsing yields null, the avatar and name
                        // keep their layout defaults while the code and QR are still shown.
                        if (user != null) {
                            ivIcon.setImageURI(Uri.parse(AppConfig.getImagePath(user.getHeadimgurl())));
                            txtName.setText(user.getNickname());
                        }

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged here, with no toast, so the screen stays
                    // blank.
                    e.printStackTrace();
                }
                break;
        }

        return false;
    }

    String key_no;
    List<File> shareList;
    @Override
    @OnClick({R.id.iv_left, R.id.txt_invite})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left) {
            finish();

        } else if (i == R.id.txt_invite) {
            // shareList stays null until a successful reply has run createQrCode, so earlier taps
            // do nothing; the trimmed invite label text goes along with the image.
            if (shareList != null && shareList.size() > 0) {
                shareManager.setShareLocalImage(shareList, tvInviteCode.getText().toString().trim());
            }
        }
    }
    private String filePath;
    private void createQrCode(String key_no){
         // The current milliseconds in the name give each call its own file under the chosen files
         // root.
         filePath = getFileRoot(mContext) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
         shareList = new ArrayList<>();
         shareList.add(new File(filePath));
         new Thread(new Runnable() {
             @Override
             public void run() {
                 // Encoding and file writing run off the UI thread; the 480 by 480 size and the
                 // decoded logo bitmap are passed to QRCodeUtil, which reports success as a
                 // boolean.
                 final boolean isSuccess=   QRCodeUtil.createQRImage(key_no,480,480,
                        BitmapFactory.decodeResource(getResources(),R.mipmap.logo),
                         filePath
                );

                 if(isSuccess){
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             // Views may only be touched on the UI thread, so the written file is
                             // decoded back into a bitmap inside runOnUiThread.
                             Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                             ivCode.setImageBitmap(bitmap);
                         }
                     });
                 }
             }
         }).start();
    }

    private String getFileRoot(Context context){
        // App-specific external storage is used only when it is mounted and getExternalFilesDir
        // returns a directory; otherwise the internal files directory is used.
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            File external = context.getExternalFilesDir(null);
            if(external!=null){
                return external.getAbsolutePath();
            }else {
                return context.getFilesDir().getAbsolutePath();
            }
        }else{
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
