/*
 * Runs the user's "mine" page: profile, today's sales and commission figures, order and refund
 * counters, and shortcuts to many other screens. On every resume it posts a request tagged 257
 * through mHttpModeBase when a user id is stored; case 257 in handleMessage parses the reply into
 * MyBean, fills the views through setUI and keeps srv_id. onClick maps each bound view id to an
 * activity, often adding a "pos" or "type" extra to choose the opening tab or mode. On first run a
 * two-step guide highlights the settings icon and then the avatar. The scan entry asks for the
 * camera permission through EasyPermissions before opening the capture screen.
 */
package com.dornevex.hdt.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.dornevex.hdt.Component.IconComponent;
import com.dornevex.hdt.Component.SettingComponent;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.ClientBillActivity;
import com.dornevex.hdt.activity.CollectionActivity;
import com.dornevex.hdt.activity.CouponActivity;
import com.dornevex.hdt.activity.CoustomServerActivity;
import com.dornevex.hdt.activity.InviteAgentActivity;
import com.dornevex.hdt.activity.InviteFriends2Activity;
import com.dornevex.hdt.activity.OrderActivity;
import com.dornevex.hdt.activity.PersonalBillActivity;
import com.dornevex.hdt.activity.RefundActivity;
import com.dornevex.hdt.activity.SettingActivity;
import com.dornevex.hdt.activity.ShopOrderActivity;
import com.dornevex.hdt.activity.TarreceRulerActivity;
import com.dornevex.hdt.activity.TeamSaleActivity;
import com.dornevex.hdt.activity.TodaySalesActivity;
import com.dornevex.hdt.activity.UserinfoActivity;
import com.dornevex.hdt.activity.WXgzhActivity;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.camera.CaptureActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.JumpPermissionManagement;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的-我的页面
 */
public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for UserinfoActivity; onActivityResult reloads the page data only when this
     * code comes back with RESULT_OK and non-null data.
     */
    public static final int request_code_get_user_info = 10;//获取个人信息
    @BindView(R.id.iv_mine_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    //销售额
    @BindView(R.id.txt_sales_volume)
    TextView txtSales;
    //今日佣金
    @BindView(R.id.txt_commission)
    TextView txtCommission;
    //团队佣金 今日团队佣金（销售额）
    @BindView(R.id.txt_team_commission)
    TextView txtTeamCommission;
    @BindView(R.id.txt_out_num)
    TextView txtOutNum;
    @BindView(R.id.txt_apply_num)
    TextView txtApplyNum;
    @BindView(R.id.txt_refunding_num)
    TextView txtRefundingNum;
    @BindView(R.id.txt_refunded_num)
    TextView txtRefundedNum;
    @BindView(R.id.txt_dfk_number)//待付款红点数字
            TextView mDfk_Num;
    @BindView(R.id.txt_dfh_number)//待发货红点数字
            TextView mDfh_Num;
    @BindView(R.id.txt_dsh_number)//待收货红点数字
            TextView mDsh_Num;
    @BindView(R.id.txt_ywc_number)//已完成红点数字
            TextView mYwc_Num;
    @BindView(R.id.txt_discount_coupon)//优惠券数字
            TextView mDiscount_coupon;
    /**
     * The "data" preferences, opened in initView; the guide flow reads and writes its isMineFrist
     * flag through this object.
     */
    SharedPreferences sp;
    @BindView(R.id.iv_setting)
    ImageView mSetting;
    @BindView(R.id.super_vip_linear)
    LinearLayout mSuper_vip_linear;
    @BindView(R.id.super_vip_ico_linear)
    LinearLayout mIco_Linear;
    @BindView(R.id.vip_icon_one)
    ImageView mIcon_one;
    @BindView(R.id.vip_icon_two)
    ImageView mIcon_two;
    @BindView(R.id.txt_invite)
    TextView txt_invite;
    @BindView(R.id.txt_client_bill)
    TextView txt_client;
    @BindView(R.id.txt_asset_manage)
    TextView txt_asset;
    /**
     * Most recent successfully parsed reply; each 257 reply with a non-empty result replaces it.
     */
    MyBean bean;
    /**
     * Taken from result.srv_id of each successful 257 reply, separately from the MyBean parse.
     */
    private String srv_id;//客服ID

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // iv_scan is not in the @OnClick list, so its listener is set here with this fragment as
        // the handler, and that is what reaches the iv_scan case in onClick.
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Defaults to true, so the guide shows on every visit until the second guide step's
        // dismiss writes false; leaving before that point shows it again next time.
        if (sp.getBoolean("isMineFrist", true)) {
            // Posted to mSetting so the guide starts only after that view is attached, when the
            // view it highlights has a place on screen.
            mSetting.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }

    /**
     * 夹在帮助
     */
    public void showGuideView() {
        // First guide step, centred on the settings icon; the library looks up the highlighted
        // view by id in the activity.
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-2)
                .setTargetViewId(R.id.iv_setting)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The second step is chained to this dismiss, so the two overlays never show at
                // once and the order is always settings, then avatar.
                showGuideView2();
            }
        });

        builder.addComponent(new SettingComponent());
        Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }


    public void showGuideView2() {
        // Second step, centred on the avatar, with a larger highlight padding and a fade-out exit.
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(3)
                .setTargetViewId(R.id.iv_mine_icon)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The only place the first-run flag becomes false; commit writes it synchronously
                // before the callback returns.
                sp.edit().putBoolean("isMineFrist", false).commit();
            }
        });

        builder.addComponent(new IconComponent());
        Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after returning from any screen opened
        // here, not only after the UserinfoActivity result.
        getMy();
        // Page tracking starts here and is closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart("MineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * 获取我的信息
     */
    private void getMy() {
        // With no stored userid nothing is sent, and the views keep whatever they showed before.
        if (!TextUtils.isEmpty(LoginUtil.getInfo("userid"))) {
            mHttpModeBase.xPost(257, UrlUtils.my(LoginUtil.getInfo("token"),
                    LoginUtil.getInfo("userid")), false);
        }
    }

    /**
     * 设置UI
     *
     * @param bean
     */
    private void setUI(MyBean bean) {
        // A null user skips the profile block but the rest of the page is still filled from the
        // same bean.
        MyBean.UserBean user = bean.getUser();
        if (user != null) {
            Uri uri = Uri.parse(user.getHeadimgurl());
            ivIcon.setImageURI(uri);
            txtName.setText(user.getNickname());
            // The phone is preferred and the email is the fallback, both with an underscore
            // prefix; for example, an empty phone and email "a@b" shows "_a@b".
            if (!(StringUtils.isEmpty(user.getPhone()))) {
                txtPhone.setText("_" + user.getPhone());
            } else {
                txtPhone.setText("_" + user.getEmail());
            }
        }
        //img_status 为"0"时隐藏超级会员、邀请、资产管理和客户账单入口
        if (bean.getImg_status() != null && bean.getImg_status().equals("0")) {
            mSuper_vip_linear.setVisibility(View.GONE);
            txt_invite.setVisibility(View.GONE);
            txt_asset.setVisibility(View.GONE);
            txt_client.setVisibility(View.GONE);
        } else {
            // Any other img_status, null included, makes all four entries visible, so a later
            // reply can undo an earlier hide.
            mSuper_vip_linear.setVisibility(View.VISIBLE);
            txt_invite.setVisibility(View.VISIBLE);
            txt_asset.setVisibility(View.VISIBLE);
            txt_client.setVisibility(View.VISIBLE);
        }
        // These strings are set exactly as the server sent them, with no formatting.
        txtSales.setText(bean.getSales_today());
        txtCommission.setText(bean.getBrokerage_today());
        txtTeamCommission.setText(bean.getSale_team_money());
        mDiscount_coupon.setText(bean.getRed_bag_num());
        MyBean.CountBean count = bean.getCount();
        // A null count block leaves all counters and badges as they were.
        if (count != null) {
            txtOutNum.setText(count.getCount1());
            txtApplyNum.setText(count.getCount2());
            txtRefundingNum.setText(count.getCount3());
            txtRefundedNum.setText(count.getCount4());
            //        待付款
            if (!(count.getCount11().equals("0"))) {
                // The badge shows for any count other than the exact string "0", and values over
                // 99 are capped: "150" shows "99+", "7" shows "7"; getCount11 must be non-null and
                // numeric here.
                mDfk_Num.setVisibility(View.VISIBLE);
                if (Integer.parseInt(count.getCount11()) > 99) {
                    mDfk_Num.setText("99+");
                } else {
                    mDfk_Num.setText(count.getCount11());
                }
            } else {
                mDfk_Num.setVisibility(View.GONE);
            }
            //        待发货
            if (!(count.getCount22().equals("0"))) {
                // Same rule as the pending-payment badge: "0" hides it, and values over 99 read
                // "99+".
                mDfh_Num.setVisibility(View.VISIBLE);
                if (Integer.parseInt(count.getCount22()) > 99) {
                    mDfh_Num.setText("99+");
                } else {
                    mDfh_Num.setText(count.getCount22());
                }
            } else {
                mDfh_Num.setVisibility(View.GONE);
            }
            //        待收货
            if (!(count.getCount33().equals("0"))) {
                // Same show, hide and "99+" cap rule, applied to getCount33.
                mDsh_Num.setVisibility(View.VISIBLE);
                if (Integer.parseInt(count.getCount33()) > 99) {
                    mDsh_Num.setText("99+");
                } else {
                    mDsh_Num.setText(count.getCount33());
                }
            } else {
                mDsh_Num.setVisibility(View.GONE);
            }
            //        已完成
            if (!(count.getCount44().equals("0"))) {
                // Same rule for the completed badge, using getCount44.
                mYwc_Num.setVisibility(View.VISIBLE);
                if (Integer.parseInt(count.getCount44()) > 99) {
                    mYwc_Num.setText("99+");
                } else {
                    mYwc_Num.setText(count.getCount44());
                }
            } else {
                mYwc_Num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Dispatches on the request tag: 256 carries an error text, 257 the page data and 263 the
        // FAQ list, and every case expects obj to be a String.
        switch (message.what) {
            case 256://错误返回码
                String msg = (String) message.obj;
                ToastUtil.show(mContext, msg);
                break;
            case 257:// 我的
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // The bean is parsed from the raw result text; setUI runs only if
                        // FastJsonTools returns a bean, so a failed parse leaves the page
                        // unchanged.
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            String result = jsonObject.optString("result");
                            bean = FastJsonTools.getPerson(result, MyBean.class);
                            if (bean != null)
                                setUI(bean);
                        }
                        // optJSONObject returns null when result is not an object, and in that
                        // case srv_id keeps its previous value.
                        JSONObject resultObject = jsonObject.optJSONObject("result");
                        if (resultObject != null) {
                            srv_id = resultObject.optString("srv_id");
                        }
                    } else {
                        // Any status other than 1 is treated as failure and shows the server's
                        // message text.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the page keeps its earlier contents.
                    e.printStackTrace();
                }
                break;
            case 263://常见问题
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // result must be a JSON array here; an empty array sets the static
                        // AppConfig.answers to null, which other screens read.
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Always returns false, whichever case ran.
        return false;
    }

    @Override
    @OnClick({R.id.iv_mine_icon,
            R.id.iv_modify, R.id.ll_all_order, R.id.ll_all_refund,
            R.id.txt_dfk_relative, R.id.txt_dfh_relative, R.id.txt_dsh_relative, R.id.txt_ywc_relative,
            R.id.ll_out, R.id.ll_refunded,
            R.id.ll_refunding, R.id.ll_apply, R.id.iv_setting,
            R.id.txt_collect, R.id.txt_personal_bill, R.id.txt_contact, R.id.txt_invite,
            R.id.txt_sjrz, R.id.txt_wxsh, R.id.ll_today_sales, R.id.ll_discount_coupon, R.id.ll_commission,
            R.id.ll_team_commission, R.id.txt_asset_manage, R.id.txt_client_bill, R.id.img_super_vip})
    public void onClick(View view) {
        // The avatar and iv_modify share the profile case, and several order and refund entries
        // differ only in the "pos" extra.
        switch (view.getId()) {
            case R.id.iv_mine_icon://用户头像
            case R.id.iv_modify://个人信息
                it = new Intent(mContext, UserinfoActivity.class);
                startActivityForResult(it, MineFragment.request_code_get_user_info);
                break;
            case R.id.iv_setting://消息设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_all_order://全部订单
                //进入全部订单界面
                it = new Intent(mContext, OrderActivity.class);
                // ll_all_order and txt_dfk_relative send the same pos 0, so both open
                // OrderActivity on the same position.
                it.putExtra("pos", 0);
                // Request code 1 has no case in onActivityResult; the refresh in onResume is what
                // updates the page after these screens close.
                startActivityForResult(it, 1);
                break;
            case R.id.ll_all_refund://退款售后
                it = new Intent(mContext, RefundActivity.class);
                it.putExtra("pos", 0);
                startActivityForResult(it, 1);
                break;
            case R.id.txt_dfk_relative:  //待付款
                it = new Intent(mContext, OrderActivity.class);
                it.putExtra("pos", 0);
                startActivityForResult(it, 1);
                break;
            case R.id.txt_dfh_relative:  //待发货
                it = new Intent(mContext, OrderActivity.class);
                it.putExtra("pos", 1);
                startActivityForResult(it, 1);
                break;
            case R.id.txt_dsh_relative:  //待收货
                it = new Intent(mContext, OrderActivity.class);
                it.putExtra("pos", 2);
                startActivityForResult(it, 1);
                break;
            case R.id.txt_ywc_relative:  //已完成
                it = new Intent(mContext, OrderActivity.class);
                it.putExtra("pos", 3);
                startActivityForResult(it, 1);
                break;
            // ll_out sends the same pos 0 as ll_all_refund, so both open RefundActivity on the
            // same position.
            case R.id.ll_out:
                it = new Intent(mContext, RefundActivity.class);
                it.putExtra("pos", 0);
                startActivityForResult(it, 1);
                break;
            case R.id.ll_refunded://已退款
                it = new Intent(mContext, RefundActivity.class);
                it.putExtra("pos", 3);
                startActivityForResult(it, 1);
                break;
            case R.id.ll_refunding://退款中
                it = new Intent(mContext, RefundActivity.class);
                it.putExtra("pos", 2);
                startActivityForResult(it, 1);
                break;
            case R.id.ll_apply:
                it = new Intent(mContext, RefundActivity.class);
                it.putExtra("pos", 1);
                startActivityForResult(it, 1);
                break;
            case R.id.txt_collect://我的收藏
                startActivityForResult(new Intent(mContext, CollectionActivity.class), 1);
                break;
            case R.id.txt_personal_bill://个人账单
                it = new Intent(mContext, PersonalBillActivity.class);
                it.putExtra("title", "个人账单");
                startActivity(it);
                break;
            case R.id.txt_contact://联系客服
                it = new Intent(mContext, CoustomServerActivity.class);
                startActivity(it);
                break;
            case R.id.ll_today_sales://今日销售额
                it = new Intent(mContext, TodaySalesActivity.class);
                // TodaySalesActivity serves two entries: type "1" here and type "2" for
                // commission.
                it.putExtra("type", "1");
                startActivity(it);
                break;
            case R.id.ll_discount_coupon://优惠券
                it = new Intent(mContext, CouponActivity.class);
                startActivity(it);
                break;
            case R.id.ll_commission://佣金
                it = new Intent(mContext, TodaySalesActivity.class);
                it.putExtra("type", "2");
                startActivity(it);
                break;
            case R.id.ll_team_commission://团队佣金
                it = new Intent(mContext, TeamSaleActivity.class);
                startActivity(it);
                break;
            case R.id.txt_asset_manage://资产管理
                startActivity(new Intent(mContext, ShopOrderActivity.class));
                break;
            case R.id.txt_client_bill:
                startActivity(new Intent(mContext, ClientBillActivity.class));
                break;
            case R.id.txt_invite:
                startActivity(new Intent(mContext, InviteFriends2Activity.class));
                break;
            case R.id.txt_sjrz:
                it = new Intent(mContext, TarreceRulerActivity.class);
                // The key is spelled "titel", so the receiving screen must read that exact key.
                it.putExtra("titel", "商家入驻");
                it.putExtra("type", "3");
                startActivity(it);
                break;
            case R.id.txt_wxsh:
                startActivity(new Intent(mContext, WXgzhActivity.class));
                break;
            case R.id.img_super_vip:
                it = new Intent(mContext, InviteAgentActivity.class);
                startActivity(it);
                break;
            case R.id.iv_scan://扫一扫
                // The scanner opens only once the camera permission is held, and that check
                // happens in requestLocationPermission.
                requestLocationPermission();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK and non-null data are needed; a cancelled edit triggers nothing here,
        // but the onResume reload still runs.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case request_code_get_user_info://修改个人信息
                    getMy();
                    break;
            }
        }
    }

    /**
     * 扫码请求
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        // Because of the annotation with code 256, EasyPermissions calls this method again after
        // that request is granted, so one method both asks for the permission and opens the
        // scanner.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            it = new Intent(mContext, CaptureActivity.class);
            it.putExtra("type", 0);
            startActivity(it);
        } else {
            // The request code must match the annotation's 256, or the rerun after granting would
            // not happen.
            EasyPermissions.requestPermissions(this, "您需要开启相机权限", 256, perms);
        }
    }

    /**
     * Left empty because the annotated method is rerun on grant and opens the scanner itself.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Position 0 is the single entry of the button array, so only that button opens the app's
        // system settings; the cancel button does nothing.
        new AlertView(null, "使用扫一扫功能，需打开相机权限？", "取消", null,
                new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    JumpPermissionManagement.GoToSetting(getActivity());
                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results must be forwarded to EasyPermissions, or neither the denied callback nor the
        // annotated rerun would ever fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
