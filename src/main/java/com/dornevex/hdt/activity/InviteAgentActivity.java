/*
 * Lists agent packages fetched from the server and lets the user share an agent invitation link
 * through a bottom sheet of share targets. initView prepares the RecyclerView and initData posts a
 * request tagged 257. On status 1, handleMessage replaces mList with the parsed packages and
 * builds a fresh adapter over it. The invite button first asks for storage write permission, and
 * only when it is granted does share open the dialog. Each share button in the dialog checks that
 * its target app is installed before copying the link and sending it.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.GiftBagBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ShareInviteUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteAgentActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Each successful reply replaces this list rather than filling it in place, so the adapter
     * must be rebuilt to see the new list.
     */
    List<GiftBagBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<GiftBagBean> adapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_agent);
    }

    @Override
    public void initView() {
        mTitle.setText("邀请代理");
        // A fixed size lets the list skip re-measuring itself when items change, and turning
        // nested scrolling off stops it from dispatching nested scroll events to a parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical and not reversed, so items run top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Called after each successful load; a new adapter is attached every time instead of notifying
     * the old one.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<GiftBagBean>(mContext, mList, R.layout.layout_invite_agent_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, GiftBagBean itemEntity, int position, boolean isScrolling) {
                ImageView mImage = (ImageView) holder.getView(R.id.iv_avater);
                UIUtil.loadImg(InviteAgentActivity.this.mContext, itemEntity.getThumb(), mImage, R.mipmap.logo_example);

                holder.setText(R.id.txt_name, itemEntity.getVip_title());
                holder.setText(R.id.txt_spec, itemEntity.getDescribe());
                // Discount type 1 shows the open price and any other type shows the discounted
                // open price; for example type 1 with open price 99 shows 99元, while type 2 with
                // discount open price 79 shows 79元.
                if (InviteAgentActivity.this.mList.get(position).getDiscount_type() == 1) {
                    holder.setText(R.id.txt_moneg, "价值：" + itemEntity.getOpen_price() +"元");
                } else {
                    holder.setText(R.id.txt_moneg, "价值：" + itemEntity.getDiscount_open_price() +"元");
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The 257 tag links this request to the matching branch in handleMessage.
        mHttpModeBase.xPost(257, UrlUtils.proxy_rule(), true);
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

                    // Any status other than 1, including a missing one that optInt reads as 0,
                    // toasts the server message and keeps the current list.
                    if (json.optInt("status") == 1) {
                        mList = FastJsonTools.getPersons(json.optString("result"), GiftBagBean.class);
                        setAdapter();
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, leaving the list as it was.
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    @OnClick({R.id.iv_left,R.id.invite_btn})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left){
            finish();
        }else if (i == R.id.invite_btn) {  //邀请
            // Sharing happens only in the granted callback; a denial shows a short toast instead.
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The link carries the logged-in user id as a query parameter, the second
                    // argument is the share title, and the third builds a description from the
                    // stored nickname.
                    share("https://agent.example/agent/agent/index.html?user_id="+LoginUtil.getInfo("userid"),
                            "代理邀请",
                            LoginUtil.getInfo("nickname") + "邀请您成为环球码头代理");
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(InviteAgentActivity.this, "权限不足", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }


    /**
     * content is the link, titleText the heading and mark the description; all three are final so
     * the dialog's anonymous click listeners can capture them.
     */
    private void share(final String content, final String titleText, final String mark) {
        // The dialog uses the pop_share layout, closes on an outside touch, sits at the bottom and
        // is shown as a fragment through the support fragment manager.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    // The convert listener receives the dialog's view holder, which is where each
                    // button gets wired.
                    @Override
                    public void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                        // Each share button follows the same order: dismiss the dialog, check the
                        // target app's package with Tools.isWeixinAvilible, then either toast that
                        // it is missing or show a loading HUD, copy the link via
                        // StringUtils.copyText and start the share; only the SHARE_MEDIA constant
                        // and package name differ.
                        viewHolder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing first means the sheet closes even when the target app
                                // is missing.
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    // A new ShareInviteUtil is created for every share, bound to
                                    // this activity.
                                    new ShareInviteUtil(InviteAgentActivity.this).shareWebText(
                                            SHARE_MEDIA.WEIXIN, titleText, mark, content);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareInviteUtil(InviteAgentActivity.this).shareWebText(
                                            SHARE_MEDIA.WEIXIN_CIRCLE, titleText, mark, content);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The same helper checks any package name, here the one matching
                                // the QQ share constant.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareInviteUtil(InviteAgentActivity.this).shareWebText(
                                            SHARE_MEDIA.QQ, titleText, mark, content);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareInviteUtil(InviteAgentActivity.this).shareWebText(
                                            SHARE_MEDIA.QZONE, titleText, mark, content);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareInviteUtil(InviteAgentActivity.this).shareWebText(
                                            SHARE_MEDIA.SINA, titleText, mark, content);
                                }
                            }
                        });
                        // Cancel only closes the sheet, without sharing.
                        viewHolder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());   //显示dialog
    }
}
