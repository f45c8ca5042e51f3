/*
 * Shows a pull-to-refresh, paged list of shop entries for one tab, with a banner header when mid
 * is "5" and two floating buttons whose visibility depends on server replies. The tab index
 * arrives through newInstance's arguments, becomes mid in initBundle, and is used by setHeader in
 * initView. initData then posts three requests whose numeric tags (257, 261, 262) match the cases
 * of handleMessage, which parses each JSON reply and updates the list, banner or buttons. page is
 * shared by the refresh and load-more listeners, listLoadFailed and setAdapter, which clears the
 * list only when page is 1.
 */
package com.dornevex.hdt.fragment.child;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.ShopActivity;
import com.dornevex.hdt.activity.SuperVipActivity;
import com.dornevex.hdt.activity.SuperVipSuccessActivity;
import com.dornevex.hdt.adapter.BlastRecyclerAdapter;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.IndexBean;
import com.dornevex.hdt.bean.LiveBannerBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.ShopsBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.GlideImageLoader;
import com.dornevex.hdt.util.JumpUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ShareUtil;
import com.dornevex.hdt.util.ShowSharePopUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.view.XRecyclerView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlastFragment extends BaseFragment {

    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
	@BindView(R.id.nodata)
    TextView mNoData;
    @BindView(R.id.floatBtn)
    ImageView mFloat_btn;
    @BindView(R.id.activity_btn)
    ImageView mActivity_btn;
    /**
     * Backing list of the adapter. The adapter is built once around this same instance, so
     * setAdapter changes it in place and calls notifyDataSetChanged instead of replacing it.
     */
    private List<IndexBean> list;
    private List<CommodityBean1> commoditys;
    private BlastRecyclerAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * banner and view are assigned only in setHeader when mid is "5"; on every other tab both stay
     * null.
     */
    Banner banner;
    View view;
    ShopsBean bean;
    /**
     * Starts at 1. onLoadMore increments it before sending, onRefresh resets it to 1, and
     * listLoadFailed steps it back by one.
     */
    private int page = 1;
    /**
     * selectedIndex as text, for example 5 becomes "5". It is sent with the list request, handed
     * to the adapter and JumpUtils, and compared in setHeader.
     */
    private String mid;
    private int selectedIndex = 0;
    private String act_url;

    /**
     * The index is stored under "selectedIndex", the key initBundle reads back.
     */
    public static BlastFragment newInstance(int selectedIndex) {
        BlastFragment fragment = new BlastFragment();
        Bundle args = new Bundle();
        args.putInt("selectedIndex", selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Without arguments selectedIndex keeps 0, so mid becomes "0" and no banner header is
        // added.
        if (bundle != null) {
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        mid = selectedIndex + "";
    }

    /**
     * Replaced as a whole by the 257 handler and read by position in the banner click listener, so
     * taps index into the latest slide list.
     */
    private List<LiveBannerBean> bannersList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View contentView) {
        list = new ArrayList<>();
        commoditys = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // setHeader reads mid, so initBundle must already have set it; a null mid would make its
        // equals call throw.
        setHeader();
        //刷新
        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setAdapter clear the old rows before adding the reply.
                page = 1;
                initData(page, false);
                // The header closes after one second whatever the reply; the 257 handler also
                // finishes it on success.
                refreshLayout.finishRefresh(1000);
            }
        });
        //加载
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the reply is known. On failure listLoadFailed moves it
                // back, for example from 3 to 2, so the next pull asks for page 3 again.
                page++;
                initData(page, false);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    protected void initData() {
        // Three independent requests; none waits for another's reply.
        check_new_user();
        initData(page, false);
        activity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the analytics library can pair them.
        MobclickAgent.onPageStart("BlastFragment");  //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BlastFragment");
    }

    //更新商城信息
    private void initData(int page, boolean showDialog) {
        // Posts with tag 257, the value handleMessage's list case switches on. The page parameter
        // shadows the field, but every caller here passes the field itself.
        mHttpModeBase.xPost(257, UrlUtils.index_shops_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, page, 6), showDialog);
    }

    private void check_new_user() {
        // Tag 261; case 261 shows or hides mFloat_btn.
        mHttpModeBase.xPost(261, UrlUtils.check_new_user(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), false);
    }

    private void activity() {
        // Tag 262; onClick uses the same URL builder with tag 263, so the same call is handled
        // differently depending on the tag.
        mHttpModeBase.xPost(262, UrlUtils.activity(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    /**
     * The footer is stopped first. On page 1 nothing is rolled back, so page never drops below 1.
     */
    private void listLoadFailed() {
        mSimpleRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every JSON branch parses message.obj as a string and prints a JSONException instead of
        // rethrowing. The method returns false in every case.
        switch (message.what) {
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    // A status other than 1 shows the server's message and, for the list, rolls
                    // page back through listLoadFailed.
                    if (jsonObject.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        JSONObject result = jsonObject.optJSONObject("result");
                        // The list is used only when the key exists, its text is not empty and its
                        // value is not a boolean. Anything else is treated like an empty page.
                        if (result.has("list") && !StringUtils.isEmpty(result.optString("list"))
                                && !(result.opt("list") instanceof Boolean)) {
                            if (result.optJSONArray("list").length() > 0) {
                                // Rows replace the list on page 1 and are appended on later pages;
                                // the footer closes after one second.
                                setAdapter(FastJsonTools.getPersons(result.optString("list"), IndexBean.class));
                                mSimpleRefreshLayout.finishLoadMore(1000);
                            } else {
                                // An empty page marks the end of the data. On page 1 setAdapter
                                // clears the list and shows mNoData; on later pages the rows stay
                                // and a toast is shown. page is not stepped back here.
                                mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                setAdapter(new ArrayList<>());
                                if (page != 1) {
                                    ToastUtil.show(mContext, "暂无更多数据");
                                }
                            }
                        } else {
                            mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                            setAdapter(new ArrayList<>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                        // The banner is updated only when slide_show is a non-empty array;
                        // otherwise the previous images and bannersList are kept.
                        if (result.has("slide_show") && !StringUtils.isEmpty(result.optString("slide_show"))
                                && !(result.opt("slide_show") instanceof Boolean)) {
                            if (result.optJSONArray("slide_show").length() > 0) {
                                bannersList = FastJsonTools.getPersons(result.optString("slide_show"),
                                        LiveBannerBean.class);
                                List<String> strings = new ArrayList<>();
                                // Image URLs are collected in slide order, so banner position i
                                // matches bannersList index i when a slide is tapped.
                                for (int i = 0; i < bannersList.size(); i++) {
                                    strings.add(bannersList.get(i).getSlide_img());
                                }
                                banner.update(strings);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        listLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listLoadFailed();
                }
                break;
            case 258://更新用户信息
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Case 258: user info. An empty result skips all of it, including the chat
                        // setup.
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            KfStartHelper kfStartHelper = new KfStartHelper(getActivity());
                            if (bean != null) {
                                // commit writes the head image URL under "ImageUrl" in the "image"
                                // preferences before returning, unlike apply.
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                                editor2.putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
                                // Chat setup uses the phone when LoginUtil holds one, otherwise
                                // the email. With neither, initSdkChat is not called.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", bean.getUser().getPhone(),
                                            LoginUtil.getInfo("userid"),
                                            "YOUR_KF_ROBOT_ID");
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", LoginUtil.getInfo("email"),
                                            LoginUtil.getInfo("userid"), "YOUR_KF_ROBOT_ID");
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260://商品抬价
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // raise_price is saved before the commodity check, so it is stored even
                        // when no commodity list comes back.
                        LoginUtil.setInfo("raise_price", result.optString("raise_price"));
                        // A boolean commodity value counts as no list. Otherwise the parsed list
                        // replaces commoditys.
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(result.optString("commodity"),
                                    CommodityBean1.class);
                            if (commoditys.size() > 0) {
                                // intValue truncates, so "12.9" becomes 12. Empty or non-numeric
                                // text throws NumberFormatException, which is caught below, so no
                                // popup is shown.
                                new ShowSharePopUtils(commoditys, mContext, getChildFragmentManager(), getActivity(),
                                        new Double(result.optString("raise_price")).intValue());
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Only the text "0" hides the button; any other result, including empty
                        // text, shows it.
                        if (jsonObject.optString("result").equals("0")) {
                            mFloat_btn.setVisibility(View.GONE);
                        } else {
                            mFloat_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // Same rule for act_status: "0" hides mActivity_btn, anything else shows
                        // it.
                        if (result.optString("act_status").equals("0")) {
                            mActivity_btn.setVisibility(View.GONE);
                        } else {
                            mActivity_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // act_url is kept in the field. A vip value of "0" opens SuperVipActivity;
                        // any other value opens SuperVipSuccessActivity.
                        act_url = result.optString("act_url");
                        String vip = result.optString("vip");
                        if (result.optString("vip").equals("0")) {
                            startActivity(new Intent(mContext, SuperVipActivity.class));//会员首页未开通
                        } else {
                            Intent intent = new Intent(mContext, SuperVipSuccessActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                // Case 256 carries plain text, not JSON, and shows it as a toast.
                String data = (String) message.obj;
                ToastUtil.show(mContext, data);
                break;
        }
        return false;
    }

    private void setHeader() {
        // Only tab "5" gets the banner header. Inflating with a null parent means the header
        // root's own layout_ attributes are not applied.
        if (mid.equals("5")) {//加入轮播图
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_recycler_header, null);
            banner = (Banner) view.findViewById(R.id.live_banner);
            banner.setBannerAnimation(Transformer.Default);//设置轮播效果
            banner.setImageLoader(new GlideImageLoader());//设置图片加载器
            banner.isAutoPlay(true);
            // Auto-play advances every 3000 ms, with the indicator on the right.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // JumpUtils gets the fields of the slide at the tapped position, read from the
                    // current bannersList.
                    new JumpUtils(getActivity(), bannersList.get(position).getJump_state(), bannersList.get(position).getJump_typecode(),
                            bannersList.get(position).getB_name(), bannersList.get(position).getCid(), bannersList.get(position).getBid(),
                            bannersList.get(position).getDetail_img(), bannersList.get(position).getDetail_title(),
                            bannersList.get(position).getType(), mid, bannersList.get(position).getSort(),
                            bannersList.get(position).getDetail_title(), bannersList.get(position).getVip(), bannersList.get(position).getJump_url(), bannersList.get(position).getWidth(), bannersList.get(position).getHeight());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after the first 257 reply, hence the null check before its
        // timers are cancelled.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    private void setAdapter(List<IndexBean> lists) {
        // Page 1 replaces the rows; later pages append. For example, 6 rows plus a page of 4 gives
        // 10.
        if (page == 1) {
            list.clear();
        }
        list.addAll(lists);

        // mNoData depends on the whole list, so an empty later page does not show it while earlier
        // rows remain.
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }

        // The first call builds the adapter and attaches the header view, which is null unless mid
        // is "5". Later calls only notify.
        if (adapter == null) {
            adapter = new BlastRecyclerAdapter(mContext, list, mid);
            recyclerView.setAdapter(adapter);
            adapter.setHeaderView(view);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.floatBtn, R.id.activity_btn})
    public void onClick(View view) {
        // The view parameter shadows the header field of the same name.
        switch (view.getId()) {
            case R.id.floatBtn:
                // Starts ShopActivity for a result with request code 1.
                startActivityForResult(new Intent(mContext, ShopActivity.class), 1);
                break;
            case R.id.activity_btn://超级会员
                // Same URL as activity(), but tag 263 makes the reply open a VIP screen instead of
                // toggling the button.
                mHttpModeBase.xPost(263, UrlUtils.activity(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
                break;
        }
    }

    //分享到第三方平台
    private void share(final String content, final List<String> images, final String cid) {
        // Builds a bottom dialog from pop_share; setOutCancel(true) lets a tap outside close it.
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Each platform button dismisses the dialog first, then checks with
                        // Tools.isWeixinAvilible that the platform's package is installed. If it
                        // is missing a toast is shown; otherwise a loading HUD appears, content
                        // goes to StringUtils.copyText, and ShareUtil is built for that platform.
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            // WeChat chat share; the next button uses the same package check but
                            // shares to WEIXIN_CIRCLE.
                            new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN, content, images, cid);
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
                            new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, content, images, cid);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // QQ uses the same check with its own package name and SHARE_MEDIA.QQ.
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareUtil(getActivity(), SHARE_MEDIA.QQ, content, images, cid);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The QQ zone and Weibo buttons follow the same pattern with their package
                        // names and media values.
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            new ShareUtil(getActivity(), SHARE_MEDIA.QZONE, content, images, cid);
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
                            new ShareUtil(getActivity(), SHARE_MEDIA.SINA, content, images, cid);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog.
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(getChildFragmentManager());
    }
}
