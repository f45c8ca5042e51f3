/*
 * Shows the user's invite codes and invite progress, loads them from the server, and lets the user
 * copy, share or claim a reward for each code. initView sets up the outer scroll view, the code
 * list and a ten-slot grid. getInviteFriend posts request 257, and handleMessage fills in the
 * friend count, level, grid selection and list from the reply. Row buttons copy a code, build a QR
 * image on a background thread and open a share dialog, or post request 258 to claim a reward; the
 * invite button posts 259. A successful 258 or 259 reply re-runs the 257 fetch so the screen
 * refreshes.
 */
package com.dornevex.hdt.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.GridViewAdapter;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.InviteFriendsBean;
import com.dornevex.hdt.bean.InvitePeopleBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.QRCodeUtil;
import com.dornevex.hdt.util.ShareCodeUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.view.CustomScrollView;
import com.dornevex.hdt.view.MyGridView;
import com.dornevex.hdt.view.NestedRecyclerView;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CustomScrollView.OnScrollChangeListener so that the three scroll callbacks at the end
 * of the class switch between the up and down arrow images.
 */
public class InviteFriendsActivity extends BaseActivity implements CustomScrollView.OnScrollChangeListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.invitefriends_RecyclerView)
    NestedRecyclerView recyclerView;
    @BindView(R.id.invitefriends_popel_number)
    TextView mPepol_number;
    //邀请码文本，分享时使用
    TextView mCode_txt;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.invite_btn)
    Button mInvite_btn;
    @BindView(R.id.down_scroll_image)
    ImageView mDown_image;
    @BindView(R.id.up_scroll_image)
    ImageView mUp_image;
    @BindView(R.id.scroll_view)
    CustomScrollView mScroll_view;
    /**
     * Holds the rows parsed from the last 257 reply. Row click handlers read codes from it by
     * position, so it must stay in step with the adapter's contents.
     */
    List<InviteFriendsBean.ResultBean.ListBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<InviteFriendsBean.ResultBean.ListBean> adapter;
    private LinearLayoutManager mLayoutManager;

    GridViewAdapter Gridadapter;

    /**
     * Scratch reference reused while filling mList; afterwards it points at the last slot.
     */
    InvitePeopleBean bean;
    /**
     * The ten grid slots, in order. handleMessage marks the first received_count of them as
     * selected.
     */
    List<InvitePeopleBean> mList = new ArrayList<>();
    /**
     * Number of leading grid slots to mark as selected, taken from the 257 reply.
     */
    private int received_count;
    /**
     * Taken from the 257 reply; drives the selected state of the invite button.
     */
    private boolean is_receive;
    @BindView(R.id.txt_right)
    TextView txt_right;
    /**
     * Taken from the 257 reply and passed to RewardRules as the "src" extra. It stays null until
     * that reply arrives.
     */
    private String src;
    @BindView(R.id.invitefriends_level)
    TextView mLevel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_friends);
    }

    @SuppressLint({"ResourceAsColor", "NewApi", "ClickableViewAccessibility"})
    @Override
    public void initView() {
        // Registers this activity for the scroll callbacks that toggle mDown_image and mUp_image.
        mScroll_view.setOnScrollChangeListener(this);
        txtTitle.setText("邀请好友");
        txt_right.setText("奖励规则");
        txt_right.setTextSize(14);
        txt_right.setVisibility(View.VISIBLE);
        // The list uses FullyLinearLayoutManager and has nested scrolling turned off, so it does
        // not scroll on its own inside the outer CustomScrollView.
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        //自定义边界划线
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.line)));
        // handleMessage calls methods on both Gridadapter and adapter, so both must be created
        // here before any 257 reply is handled.
        initGridData();
        setAdapter();
    }

    /**
     * Builds ten fixed slots, labelled 1 to 10, each with its own image and all unselected. Only
     * their selected flag changes later, when a 257 reply arrives.
     */
    private void initGridData() {
        bean = new InvitePeopleBean("第1人", R.mipmap.img_invite_people_1, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第2人", R.mipmap.img_invite_people_2, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第3人", R.mipmap.img_invite_people_3, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第4人", R.mipmap.img_invite_people_4, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第5人", R.mipmap.img_invite_people_5, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第6人", R.mipmap.img_invite_people_6, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第7人", R.mipmap.img_invite_people_7, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第8人", R.mipmap.img_invite_people_8, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第9人", R.mipmap.img_invite_people_9, false);
        mList.add(bean);
        bean = new InvitePeopleBean("第10人", R.mipmap.img_invite_people_10, false);
        mList.add(bean);
        // The grid adapter wraps mList itself, so handleMessage can flip flags in mList and then
        // call notifyDataSetChanged.
        Gridadapter = new GridViewAdapter(this, mList);

        gridView.setAdapter(Gridadapter);
    }

    public void setAdapter() {
        // Binds one invite code per row, choosing which action buttons show from the item's string
        // flags. Each row's buttons then get listeners that copy the code, share it, or claim its
        // reward.
        adapter = new BaseRecyclerAdapter<InviteFriendsBean.ResultBean.ListBean>(mContext, R.layout.invitefriends_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final InviteFriendsBean.ResultBean.ListBean item, final int position, boolean isScrolling) {
                // Turns off recycling for this holder, so each row keeps its own views and the
                // listeners set below.
                holder.setIsRecyclable(false);
                // mCode_txt is overwritten each time a row is bound, so it points at the most
                // recently bound row. codeTxt keeps this row's view for the use-button handler.
                mCode_txt = holder.getView(R.id.invitefriends_code);
                final TextView codeTxt = mCode_txt;
                TextView mUse_btn = holder.getView(R.id.invitefriends_use_btn);
                final TextView mUsed_btn = holder.getView(R.id.invitefriends_used_btn);
                TextView mCopy_btn = holder.getView(R.id.copy_btn);
                final TextView mRecieve_btn = holder.getView(R.id.invitefriends_receive_btn);
                final TextView mRecieved_btn = holder.getView(R.id.invitefriends_received_btn);
                mCode_txt.setText("邀请码： " + item.getKey_no());
                // With is_get_award "0", both receive buttons are hidden. Use and copy show when
                // is_use is "0"; otherwise only the used button shows. Flags are compared with
                // equals, so a null flag throws here.
                if (item.getIs_get_award().equals("0")) {
                    mRecieve_btn.setVisibility(View.GONE);
                    mRecieved_btn.setVisibility(View.GONE);
                    if (item.getIs_use().equals("0")) {
                        mUsed_btn.setVisibility(View.GONE);
                        mUse_btn.setVisibility(View.VISIBLE);
                        mCopy_btn.setVisibility(View.VISIBLE);
                    } else {
                        mUse_btn.setVisibility(View.GONE);
                        mUsed_btn.setVisibility(View.VISIBLE);
                        mCopy_btn.setVisibility(View.GONE);
                    }
                } else {
                    // These two are set visible but are always overridden by one of the branches
                    // below.
                    mRecieve_btn.setVisibility(View.VISIBLE);
                    mRecieved_btn.setVisibility(View.VISIBLE);
                    if (item.getIs_use().equals("0")) {
                        mUsed_btn.setVisibility(View.GONE);
                        mUse_btn.setVisibility(View.VISIBLE);
                        mRecieve_btn.setVisibility(View.GONE);
                        mRecieved_btn.setVisibility(View.GONE);
                        mCopy_btn.setVisibility(View.VISIBLE);
                    } else {
                        mUse_btn.setVisibility(View.GONE);
                        mUsed_btn.setVisibility(View.VISIBLE);
                        mCopy_btn.setVisibility(View.GONE);
                        // Example: is_get_award "1", is_use "1" and get_sta "0" leave the used and
                        // received buttons visible, with use, copy and receive hidden. get_sta "1"
                        // would show receive instead of received.
                        if (item.getGet_sta().equals("1")) {
                            mRecieved_btn.setVisibility(View.GONE);
                            mRecieve_btn.setVisibility(View.VISIBLE);
                        } else {
                            mRecieve_btn.setVisibility(View.GONE);
                            mRecieved_btn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 复制
                mCopy_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the bare key_no, without the label that is shown in the row text.
                        copyText(item.getKey_no(), "邀请码已复制");
                    }
                });
                //立即使用
                mUse_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 分享内容取自被点击条目的邀请码
                        mCode_txt = codeTxt;
                        // The code comes from list at the bound position, while the share text
                        // comes from the row view; both describe the same row only while list
                        // matches the adapter.
                        key_no = list.get(position).getKey_no();
                        createQrCode(key_no);
                    }
                });
                //立即领取  mRecieve_btn
                mRecieve_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Claims the reward for this row's code through request 258; the reply
                        // triggers a refresh when it succeeds.
                        getReceiveCommission(list.get(position).getKey_no());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts str on the system clipboard as plain text with no label, then shows msg as a toast.
     */
    private void copyText(String str, String msg) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void initData() {
        // Loads the screen's data by sending request 257.
        getInviteFriend();
    }

    private void getInviteFriend() {
        // Tag 257 routes the reply to the matching case in handleMessage. The token and userid are
        // read from LoginUtil on every call.
        mHttpModeBase.xPost(257, UrlUtils.referral_code_get(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid")), true);
    }

    private void getReceiveCommission(String key_no) {
        // Tag 258 routes the reply to the claim case in handleMessage, which re-fetches 257 when
        // it succeeds.
        mHttpModeBase.xPost(258, UrlUtils.get_reward(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), key_no), true);
    }

    @OnClick({R.id.down_scroll_image, R.id.txt_right, R.id.iv_left, R.id.invite_btn,R.id.up_scroll_image})
    @Override
    public void onClick(View view) {
        // Every click bound by the view binder ends up here, and each case is chosen by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right:
                Intent intent = new Intent(InviteFriendsActivity.this, RewardRules.class);
                // src is null if the 257 reply has not arrived yet, so RewardRules then receives a
                // null extra.
                intent.putExtra("src", src);
                startActivity(intent);
                break;
            case R.id.up_scroll_image:
                mScroll_view.fullScroll(View.FOCUS_UP);
                break;
            case R.id.down_scroll_image:
                // Scrolls down by exactly the header image's height, so the content below the
                // header lands at the top.
                mScroll_view.scrollTo(0, img_header.getHeight());
                break;
            case R.id.invite_btn:
                // Sends request 259 with the user's token and id. Its reply is handled in the 259
                // case of handleMessage.
                mHttpModeBase.xPost(259, UrlUtils.receive_awards(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid")), true);
                break;
        }
    }

    /**
     * Set by the use-button handler. createQrCode takes its own key_no parameter, which shadows
     * this field.
     */
    String key_no;

    /**
     * Writes a 480x480 QR image of key_no with the app logo to a file named qr_<current
     * millis>.jpg under getFileRoot, then opens the share dialog. The path and the share text are
     * captured on the calling thread. The bitmap work runs on a new thread, and share is posted
     * back to the UI thread only when createQRImage reports success; on failure nothing is shown.
     */
    private void createQrCode(final String key_no) {
        final String path = getFileRoot(mContext) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // Read now, on the UI thread, so later rebinding that changes mCode_txt cannot alter the
        // text for this share.
        final String content = mCode_txt.getText().toString().trim();
        final List<File> files = new ArrayList<>();
        files.add(new File(path));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                boolean isSuccess = QRCodeUtil.createQRImage(key_no, 480, 480, logo, path);
                if (isSuccess) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (files.size() > 0) {
                                share(content, files);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获得文件存储目录
     */
    private String getFileRoot(Context context) {
        // Uses the app's external files directory when external storage is mounted and that
        // directory is available. Otherwise it falls back to the internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what carries the tag that was passed to xPost, and msg.obj carries the response body
        // as a string, or an error text for 256.
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257:
                try {
                    JSONObject inviteObj = new JSONObject((String) msg.obj);
                    // Only status 1 updates the screen; any other status shows the server's
                    // message instead.
                    if (inviteObj.optInt("status") == 1) {
                        JSONObject resultObj = inviteObj.optJSONObject("result");
                        // optInt yields 0 when friend_num is missing, but the getString, getInt
                        // and getBoolean calls below throw JSONException, which skips the rest of
                        // this update.
                        mPepol_number.setText("" + resultObj.optInt("friend_num"));
                        mLevel.setText(resultObj.getString("level"));
                        received_count = resultObj.getInt("received_count");
                        is_receive = resultObj.getBoolean("is_receive");
                        mInvite_btn.setSelected(is_receive);
                        src = resultObj.getString("src");
                        // Marks the first received_count slots as selected; for example,
                        // received_count 3 selects slots 1 to 3. Nothing here clears earlier
                        // selections.
                        for (int i = 0; i < received_count; i++) {
                            mList.get(i).setSelect(true);
                        }
                        Gridadapter.notifyDataSetChanged();
                        // list is replaced rather than changed in place, and the row handlers read
                        // this field, so they see the new rows by position.
                        list = FastJsonTools.getPersons(resultObj.optString("list"), InviteFriendsBean.ResultBean.ListBean.class);
                        // Clearing first makes the adapter show exactly the rows of this reply,
                        // with no leftovers from an earlier fetch.
                        adapter.clear();
                        adapter.addList(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(mContext, inviteObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject inviteObj = new JSONObject((String) msg.obj);
                    if (inviteObj.optInt("status") == 1) {
                        ToastUtil.show(mContext, "领取成功");
                        // Refetches 257 so the row's receive and received buttons reflect the
                        // claimed reward.
                        getInviteFriend();
                    } else {
                        ToastUtil.show(mContext, inviteObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject inviteObj = new JSONObject((String) msg.obj);
                    if (inviteObj.optInt("status") == 1) {
                        getInviteFriend();
                    }
                    // The server message is shown whatever the status; only status 1 also triggers
                    // a refresh.
                    ToastUtil.show(mContext, inviteObj.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Its height sets how far the down-arrow click scrolls.
     */
    @BindView(R.id.recycler_header_image)
    ImageView img_header;

    /**
     * 分享
     */
    private void share(final String content, final List<File> images) {
        // Opens a bottom dialog from pop_share. Each share entry dismisses the dialog and checks
        // that the target package is installed. It then shows a loading HUD, copies content to the
        // clipboard and passes content and images to ShareCodeUtil with the matching SHARE_MEDIA.
        // txt_cancel only dismisses the dialog.
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Each entry passes a different package name to the same installed-app
                        // check and shows its own toast when that package is absent.
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // This HUD is not dismissible by the user; in this class, only
                            // onActivityResult dismisses it, and only on RESULT_OK.
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareCodeUtil(InviteFriendsActivity.this, SHARE_MEDIA.WEIXIN, content, images);
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareCodeUtil(InviteFriendsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, content, images);
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareCodeUtil(InviteFriendsActivity.this, SHARE_MEDIA.QQ, content, images);
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareCodeUtil(InviteFriendsActivity.this, SHARE_MEDIA.QZONE, content, images);
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareCodeUtil(InviteFriendsActivity.this, SHARE_MEDIA.SINA, content, images);
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

        }).setOutCancel(true).setShowBottom(true).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes the share HUD and rebinds the list; this method leaves the HUD
        // alone for any other result.
        if (resultCode == RESULT_OK) {
            SimpleHUD.dismiss();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollToStart() {
        // At the top, only the down arrow shows.
        mDown_image.setVisibility(View.VISIBLE);
        mUp_image.setVisibility(View.GONE);
    }

    @Override
    public void onScrollToEnd() {
        // At the bottom, only the up arrow shows.
        mDown_image.setVisibility(View.GONE);
        mUp_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll() {
        // Between the two ends, both arrows are hidden.
        mDown_image.setVisibility(View.GONE);
        mUp_image.setVisibility(View.GONE);
    }
}
