/*
 * Shows a store's brand search results as a paged, pull-to-refresh list and handles the actions on
 * each row: collect or uncollect, add to cart, share, and customer service. Every request is
 * posted with an integer tag through mHttpModeBase.xPost. The reply comes back in handleMessage
 * under the same tag, so a request and its response handler are linked only by that number. The
 * handlers act on state set before the request: the goods list behind the adapter, the page
 * counter, and the row positions stored at click time. initView must run before initData because
 * the lists and listeners it creates are used there.
 */
package com.dornevex.hdt.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.SearchBanderAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.SearchResultBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ShareUtil;
import com.dornevex.hdt.util.ShowSharePopUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索:商店
 */
public class SearchShopFragment extends BaseFragment {


    /**
     * 入口函数
     */
    public static SearchShopFragment newInstance(SearchResultBean bean, String content) {
        // Both values are stored in the arguments Bundle and read back in initBundle under the
        // same keys, "bean" and "content".
        SearchShopFragment fragment = new SearchShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * This is the search text, reused for every refresh and load-more request.
     */
    String content;
    private SearchResultBean bean;
    private List<SearchResultBean.BrandAllBean> goods;
    private SearchBanderAdapter adapterGoods;

    private String bid = "";
    private int selPos = 0;

    /**
     * This list is replaced by each successful tag-265 response.
     */
    private List<CommodityBean1> commoditys;
    /**
     * The page number sent with every search. setGoodsAdapter reads it to choose between replacing
     * and appending, and handleMessage rolls it back when a request fails.
     */
    private int page = 1;

    private int pos = -1;
    /**
     * Row index of the last collect toggle, set in onScClick and read when the tag-260 or tag-261
     * reply arrives.
     */
    private int pos1 = -1;
    private int add_pos = -1;//购物车增加商品position
    private int add_child_pos = -1;//购物车增加商品子ViewPosition



    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            bean = (SearchResultBean) bundle.getSerializable("bean");
            content = bundle.getString("content");
        }
    }

    @Override
    protected int setContentViewById() {
        return R.layout.search_shop_fragment;
    }

    @Override
    protected void initView(View view) {
        goods = new ArrayList<>();
        commoditys = new ArrayList<>();
        // lsJson is replaced again in initData with the bean's own list.
        lsJson = new ArrayList<>();

        // recyclerView and mSimpleRefreshLayout are already injected by the view binder when this
        // method runs.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so setGoodsAdapter clears the list before adding
                // the new results.
                page = 1;
                search(content,page);
                // The refresh header is closed after a one-second delay whatever the request
                // returns; a successful tag-258 reply also closes it.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent. If the request fails,
                // handleMessage steps it back so the next load-more asks for the same page again.
                page++;
                search(content,page);
            }
        });

        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    protected void initData() {
        // The first page comes from the bean passed to newInstance, not from a network call.
        initData(bean);
    }

    public void search(String content, int page) {
        // The user id and token from LoginUtil are sent with the search text, an empty string and
        // the page. The reply is handled under tag 258.
        JSONObject url = UrlUtils.search(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), content, "", page);
        mHttpModeBase.xPost(258, url, true);
    }

    /**
     * On page 1 the list is replaced; on later pages rows are appended. For example, 10 rows plus
     * a page-2 result of 10 gives 20 rows. The adapter is created once and only notified after
     * that. The click listener is registered again on every call.
     */
    private void setGoodsAdapter(List<SearchResultBean.BrandAllBean> list) {
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(list);

        if (adapterGoods == null) {
            adapterGoods = new SearchBanderAdapter(mContext, goods);
            recyclerView.setAdapter(adapterGoods);
        } else {
            adapterGoods.notifyDataSetChanged();
        }
        adapterGoods.setOnItemClickListener(new SearchBanderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onBtn1Click(final int position) {
            }

            @Override
            public void onBtn2Click(int position) {
                // Fetches the user profile; the tag-264 handler uses it to start the
                // customer-service chat.
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
            }

            @Override
            public void onBtn3Click(int position) {
                // Asks for the share data of this row's brand and item; the tag-265 handler builds
                // the share popup from it.
                mHttpModeBase.xPost(265, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(position).getBid(), goods.get(position).getCid()), true);
            }

            @Override
            public void onScClick(int position) {
                // The position is stored so the reply handler knows which row to update.
                pos1 = position;
                // "1" means the row is already collected, so a delete request is sent with the
                // stored collect id. Any other value sends an add request, whose reply supplies
                // that id.
                if (goods.get(position).getIs_shoucang().equals("1")) {
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getC_id()), true);
                } else {
                    mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2, "", goods.get(position).getCid()), true);
                }
            }

            @Override
            public void onBuyClick(int position, int childPosition, String size, String remark) {
                // Both indices are kept so the tag-262 reply can decrease the stock of the chosen
                // size.
                add_pos = position;
                add_child_pos = childPosition;
                mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getCid(), size, goods.get(position).getMoney(), remark), true);
            }
        });
    }

    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    List<SearchResultBean.BrandAllBean> lsJson;

    @Override
    public void onClick(View v) {

    }

    protected void initData(SearchResultBean bean) {
        // lsJson and the adapter's goods list are separate lists; setGoodsAdapter copies the
        // entries into goods.
        lsJson = bean.getBrand_all();
        setGoodsAdapter(lsJson);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 258://搜索
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        // The refresh header is closed on any status-1 reply, whether it came from
                        // a refresh or a load-more.
                        mSimpleRefreshLayout.finishRefresh();
                        // A missing, empty or boolean "result" is read as the end of the data.
                        if (jo.has("result") && !StringUtils.isEmpty(jo.optString("result")) && !(jo.opt("result") instanceof Boolean)) {
                            SearchResultBean bean = FastJsonTools.getPerson(jo.optString("result"), SearchResultBean.class);
                            // On page 1 this replaces the rows; on later pages it appends them.
                            setGoodsAdapter(bean.getBrand_all());

                            mSimpleRefreshLayout.finishLoadMore(1000);
                        } else {
                            // Loading is closed with no more data. An empty append keeps the rows
                            // from earlier pages, and on page 1 it clears the list. The page
                            // counter is not rolled back on this path.
                            mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                            setGoodsAdapter(new ArrayList<SearchResultBean.BrandAllBean>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }

                        return false;
                    }
                    ToastUtil.show(mContext, jo.optString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is reached on a non-1 status or a JSON parse error. The page is stepped
                // back but never below 1. For example, a failed page 3 returns the counter to 2,
                // so the next load-more requests page 3 again.
                if (page > 1) {
                    page--;
                }
                mSimpleRefreshLayout.finishLoadMore();

                return false;
            case 256: {//错误返回
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                return false;
            }
            case 265:
                try {
                    JSONObject jo = new JSONObject((String) msg.obj);
                    if (jo.optInt("status") == 1) {
                        // The price is read as text, parsed as a Double and truncated: "12.8"
                        // becomes 12. A missing key gives an empty string, which throws a
                        // NumberFormatException that the catch below handles.
                        JSONObject jsonObject = jo.optJSONObject("result");
                        if (jsonObject.has("commodity") && !(jsonObject.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(jsonObject.optString("commodity"), CommodityBean1.class);
                            // Nothing is shown when the commodity list is empty or the key holds a
                            // boolean.
                            if (commoditys.size() > 0) {
                                new ShowSharePopUtils(commoditys, mContext, getChildFragmentManager(), getActivity(), (new Double(jsonObject.optString("raise_price"))).intValue());
                            }
                        }
                        return false;
                    }
                    ToastUtil.show(mContext, jo.optString("message"));

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // The returned "result" is stored as the collect id. The tag-261 delete
                        // request reads it back later through getC_id.
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("1");
                            goods.get(pos1).setC_id(jsonObject.optString("result"));
                            adapterGoods.notifyItemChanged(pos1);
                        }

                        return false;
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("0");
                            // Both the flag and the id are reset, so the next tap on this row
                            // sends an add request again.
                            goods.get(pos1).setC_id("0");
                            adapterGoods.notifyItemChanged(pos1);
                        }
                        return false;
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            case 262:
                try {

                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");
                        // Both indices stay -1 until the first onBuyClick, so a cart reply that
                        // arrives before any tap changes nothing.
                        if (add_pos != -1 && add_child_pos != -1) {
                            // The stock count is text. It is parsed with StringUtils.toInt using 0
                            // as the fallback and stored back as text one lower. For example, "3"
                            // becomes "2" with no redraw, while "1" becomes "0" and the row is
                            // redrawn.
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1 + "");
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }
                        return false;
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            case 263:
                try {

                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Saves the answers in the static AppConfig.answers, which is shared
                        // across the app. An empty array sets it to null, not to an empty list.
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                        return false;
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            case 264:
                try {

                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {

                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            KfStartHelper helper = new KfStartHelper(getActivity());
                            if (bean != null) {
                                // The avatar URL is written to the "image" preferences with
                                // commit, which writes synchronously before the chat starts.
                                mContext.getSharedPreferences("image", Activity.MODE_PRIVATE).edit().putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
                                // If a phone number is stored locally, the phone from the profile
                                // response is passed; otherwise the stored email is used. If
                                // neither is stored, the chat is not started.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    helper.initSdkChat("YOUR_KF_APP_KEY", bean.getUser().getPhone(), LoginUtil.getInfo("userid"), "");
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    helper.initSdkChat("YOUR_KF_APP_KEY", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "");
                                }

                            }
                        }


                        return false;
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            default:
                break;
        }

        return false;
    }

    /**
     * Joins the size contents of one row with spaces and trims the trailing one, so sizes "S" and
     * "M" give "S M".
     */
    private String getSpec(int position) {
        String sizes = "";
        for (int i = 0; i < goods.get(position).getSize().size(); i++) {
            sizes += goods.get(position).getSize().get(i).getContent() + " ";
        }
        return sizes.trim();
    }

    /**
     * Opens a bottom share dialog that the user can cancel by tapping outside it. Each platform
     * button closes the dialog, checks that the target app's package is installed, copies the text
     * to the clipboard, shows a loading message and hands the text, images and cid to ShareUtil.
     */
    private void share(final String content, final List<String> images, final String cid) {

        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            // The ShareUtil constructor is called only for its effect; the local
                            // variable is not used. mContext must be a BaseActivity for this cast
                            // to succeed.
                            ShareUtil shareUtil = new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.WEIXIN, content, images, cid);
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
                            ShareUtil shareUtil = new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, content, images, cid);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The same installed-app check is reused here with the QQ package name.
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        } else {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, content);
                            ShareUtil shareUtil = new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.QQ, content, images, cid);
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
                            ShareUtil shareUtil = new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.QZONE, content, images, cid);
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
                            ShareUtil shareUtil = new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.SINA, content, images, cid);
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog, with no share, copy or message.
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(getFragmentManager());
    }
}
