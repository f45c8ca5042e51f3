package com.dornevex.hdt.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.dornevex.hdt.Component.MessageComponent;
import com.dornevex.hdt.Component.ShareComponent;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.MessageActivity;
import com.dornevex.hdt.activity.ReceiveCouponActivity;
import com.dornevex.hdt.activity.SearchModifyActivity;
import com.dornevex.hdt.activity.TurnPanActivity;
import com.dornevex.hdt.adapter.HomeTableAdapter;
import com.dornevex.hdt.adapter.MyExpandableListAdapter;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.BrandListBean;
import com.dornevex.hdt.bean.GetCouponBean;
import com.dornevex.hdt.bean.TitleBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.child.LiveFragment;
import com.dornevex.hdt.util.AnimationUtils;
import com.dornevex.hdt.util.CouponDialogUtils;
import com.dornevex.hdt.util.DoubleZeroDialogUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private String[] titles = {"今日直播"};

    private List<TitleBean> cateList = new ArrayList<>();
    private List<BrandListBean> datas = new ArrayList<>();
    private HomeTableAdapter fixPagerAdapter;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.message_item_notread)
    TextView mNotRead;
    @BindView(R.id.message_item_image)
    ImageView mImg_msg;
    @BindView(R.id.coupon_icon)
    ImageView mCoupon_icon;
    BroadcastReceiver broadcastReceiver;
    IntentFilter intentFilter;
    SharedPreferences sp;
    private MyExpandableListAdapter myExpandableListAdapter;
    List<GetCouponBean> saleList;//优惠券
    List<GetCouponBean> specialList;//特殊券
    String game_url;
    String games_state;
    private String zd_title;
    TextView mGetText;
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * @describe 沉浸式效果
     */

    private void changeStatusBarTextColor(boolean isBlack) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (isBlack) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);//恢复状态栏白色字体
            }
        }
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View view) {
        changeStatusBarTextColor(true);//改变沉浸式
        //闪烁动画
        AnimationUtils.CouponAnimation(mCoupon_icon);
        cateList = new ArrayList<>();
        et_search.clearFocus();
        sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        if (broadcastReceiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("GuideBroadCast");
            broadcastReceiver = new Receiver();
            mContext.registerReceiver(broadcastReceiver, intentFilter);
        }
        cateList.add(new TitleBean("5", "今日直播", 0));
        initTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }

    }


    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            boolean show = bundle.getBoolean("show");
            if (show) {
                mImg_msg.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideView();
                    }
                });

            }
        }
    }

    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(5)
                .setFullingViewId(R.id.root_layout)
                .setTargetViewId(R.id.message_item_image)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new MessageComponent());
        Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setTargetViewId(R.id.img_begin_share)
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
                sp.edit().putBoolean("isIndexFrist", false).commit();
            }
        });
        builder.addComponent(new ShareComponent());
        Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    private void initTab() {
        mFragmentList.add(LiveFragment.newInstance(Integer.parseInt(cateList.get(0).getMid())));
        fixPagerAdapter = new HomeTableAdapter(getChildFragmentManager());//嵌套的Fragment，所以要用getChildFragmentManager
        fixPagerAdapter.setTitles(titles);
        fixPagerAdapter.setCates(cateList);
        vp.setAdapter(fixPagerAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {
        mHttpModeBase.xPost(259, UrlUtils.index_shop_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
        mHttpModeBase.xPost(262, UrlUtils.get_ios_version(), false);

    }

    @Override
    public void onResume() {
        super.onResume();
        initNews("", "0");
        MobclickAgent.onPageStart("IndexFragment");
    }

    private void initNews(String find_type, String p) {
        mHttpModeBase.xPost(258, UrlUtils.index_nav_head(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), find_type, p), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IndexFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 258:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        JSONObject jsonObject = object.optJSONObject("result");
                        int count = jsonObject.getInt("news_count");
                        if (count > 0) {
                            mNotRead.setVisibility(View.VISIBLE);
                            if (count >= 100) {
                                mNotRead.setText("99");
                            } else {
                                mNotRead.setText(String.valueOf(count));
                            }

                        } else {
                            mNotRead.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        obj.optJSONObject("result");
                        cateList = FastJsonTools.getPersons(obj.optString("result"), TitleBean.class);
                        if (cateList != null) {
                            titles = new String[cateList.size()];
                            for (int i = 0; i < cateList.size(); i++) {
                                titles[i] = cateList.get(i).getContent() + "[" + cateList.get(i).getNum() + "]";
                            }
                            fixPagerAdapter.setTitles(titles);
                            fixPagerAdapter.setCates(cateList);
                            fixPagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject jsonObject = obj.optJSONObject("result");
                        game_url = jsonObject.optString("game_url");
                        games_state = jsonObject.optString("games_state");
                        zd_title = jsonObject.optString("zd_title");
                        saleList = FastJsonTools.getPersons(jsonObject.optString("brand"), GetCouponBean.class);
                        specialList = FastJsonTools.getPersons(jsonObject.optString("lot"), GetCouponBean.class);
                        if (saleList == null || specialList == null) {
                            ToastUtil.show(mContext, "暂无优惠活动");
                            return false;
                        }
                        if (games_state.equals("2")) {
                            showDoubleZeroDialog(saleList, specialList, game_url, games_state, zd_title);
                        } else {
                            showCouponDialog(saleList, specialList, game_url, games_state, zd_title);
                        }

                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        mGetText.setBackgroundResource(R.drawable.bg_receive_checked_btn);
                        mGetText.setText("已领取");
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 262:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    games_state = obj.optString("games_state");
                    if (games_state == null || games_state.equals("0")) {
                        mCoupon_icon.setImageResource(R.mipmap.img_coupon_hb_icon);
                        return false;
                    }
                    if (games_state.equals("2")) {
                        mCoupon_icon.setImageResource(R.mipmap.img_coupon_icon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

        }
        return false;
    }

    public void switchType(String typeid, ImageView imageView) {
        switch (typeid) {
            case "1":
                imageView.setImageResource(R.mipmap.img_q);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.img_b);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.img_new);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.img_xpsf);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.img_yg);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.img_xp);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.img_ms);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.img_zk);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.img_mj);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.img_ppr);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "11":
                imageView.setImageResource(R.mipmap.img_queen);
                AnimationUtils.clearAnimation(imageView);
                break;
        }

    }


    public void showCouponDialog(final List<GetCouponBean> saleList, final List<GetCouponBean> specialList, final String game_url, final String games_state, final String zd_title) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_coupon)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        CouponDialogUtils couponDialogUtils = new CouponDialogUtils(mContext);
                        couponDialogUtils.initdialog(holder, saleList, specialList, games_state);
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.turnpan_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (game_url == null || StringUtils.isEmpty(game_url)) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, TurnPanActivity.class);
                                intent.putExtra("titel", zd_title);
                                intent.putExtra("imageurl", game_url);
                                startActivity(intent);

                            }
                        });
                        holder.setOnClickListener(R.id.coupon_one_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_one_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.coupon_two_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_two_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(1).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.coupon_three_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.coupon_three_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(2).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.special_coupon_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mGetText = holder.getView(R.id.special_coupon_btn);
                                if (mGetText.getText().toString().equals("立即领取")) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), specialList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }

                            }
                        });

                    }
                })

                .setAnimStyle(R.style.pickerview_dialogAnim)//进入退出动画
                .setOutCancel(false)//dialog外是否可以取消dialog
                .show(getChildFragmentManager());
    }

    public void showDoubleZeroDialog(final List<GetCouponBean> saleList, final List<GetCouponBean> specialList,
                                     final String game_url, final String games_state, final String zd_title) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_doublezero)
                .setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                DoubleZeroDialogUtils couponDialogUtils = new DoubleZeroDialogUtils(mContext);
                couponDialogUtils.initdialog(holder, saleList, specialList, games_state);
                holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.turnpan_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (game_url == null || StringUtils.isEmpty(game_url)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, TurnPanActivity.class);
                        intent.putExtra("titel", zd_title);
                        intent.putExtra("imageurl", game_url);
                        startActivity(intent);

                    }
                });
                holder.setOnClickListener(R.id.coupon_one_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mGetText = holder.getView(R.id.coupon_one_btn);
                        if (mGetText.getText().toString().equals("立即领取")) {
                            mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(0).getKey_no()), true);
                        } else {
                            ToastUtil.show(mContext, "已领取");
                        }
                    }
                });
                holder.setOnClickListener(R.id.coupon_two_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mGetText = holder.getView(R.id.coupon_two_btn);
                        if (mGetText.getText().toString().equals("立即领取")) {
                            mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(1).getKey_no()), true);
                        } else {
                            ToastUtil.show(mContext, "已领取");
                        }
                    }
                });
                holder.setOnClickListener(R.id.coupon_three_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mGetText = holder.getView(R.id.coupon_three_btn);
                        if (mGetText.getText().toString().equals("立即领取")) {
                            mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(2).getKey_no()), true);
                        } else {
                            ToastUtil.show(mContext, "已领取");
                        }
                    }
                });
                holder.setOnClickListener(R.id.special_coupon_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mGetText = holder.getView(R.id.special_coupon_btn);
                        if (mGetText.getText().toString().equals("立即领取")) {
                            mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), specialList.get(0).getKey_no()), true);
                        } else {
                            ToastUtil.show(mContext, "已领取");
                        }
                    }
                });

            }
        }).setAnimStyle(R.style.pickerview_dialogAnim)
                .setOutCancel(false)//dialog外是否可以取消dialog
                .show(getFragmentManager());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.iv_right, R.id.et_search, R.id.coupon_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(mContext, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.et_search:
                Intent intent2 = new Intent(mContext, SearchModifyActivity.class);
                startActivity(intent2);
                break;
            case R.id.coupon_icon:
                Intent intent3 = new Intent(mContext, ReceiveCouponActivity.class);
                startActivity(intent3);
                break;
        }
    }

    public void show_coupons(boolean show) {
        mHttpModeBase.xPost(260, UrlUtils.show_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), show);
    }
}
