/*
 * Shows the user's cart as a list of shops, each with a nested list of goods, and keeps the
 * server's copy of check marks and quantities in step. Every server call goes through
 * mHttpModeBase.xPost with a code (257 loads, 258 saves checks, 259 deletes, 260 changes a
 * quantity), and handleMessage has a case for each of those codes that applies the reply. The
 * field list is the shared model: case 257 replaces it, setAdapter binds it, and the click
 * handlers flip its is_check and bool flags before the total, the select-all icons and the rows
 * are refreshed. isEdit switches between checkout mode, where only goods with time_status 2 can be
 * checked, and delete mode, where any item can be checked. isJieSuan marks a save that must open
 * order confirmation when it succeeds.
 */
package com.dornevex.hdt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.ConfirmOrderActivity;
import com.dornevex.hdt.activity.ShopActivity;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.CartBean;
import com.dornevex.hdt.bean.CartGoodsBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.widgets.ShoppingCarSimpleRefreshView;
import com.dornevex.hdt.widgets.SimpleLoadView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment {

    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.txt_right)
    TextView txtRight;
    private BaseRecyclerAdapter<CartBean> adapter;
    private BaseRecyclerAdapter<CartGoodsBean> childAdapter;
    /**
     * Shops in the cart, each holding its goods in getChilds(); a successful load replaces the
     * whole list and setAdapter then rebinds the new one.
     */
    private List<CartBean> list;
    /**
     * True while the delete bar is shown; it lets any item be checked and makes both settle
     * buttons delete instead of starting checkout.
     */
    private boolean isEdit = false;
    /**
     * Set just before a checkout save; case 258 opens order confirmation only while it is true,
     * and cases 256 and 258 clear it.
     */
    private boolean isJieSuan = false;
    private boolean isShowProgress = true;
    /**
     * Shop and item index of the last quantity button pressed; case 260 reads them to update that
     * item, so a second press before the reply changes which row the reply is applied to.
     */
    private int parentposition;
    private int childenposition;
    @BindView(R.id.recycler_view)
    NestedRecyclerView recyclerView;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_settlement)
    TextView txtSettlement;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.titel_relative)
    RelativeLayout mTop_relative;//型号标题
    @BindView(R.id.shopping_car_nogoods)
    LinearLayout mNoGoods;//无商品
    @BindView(R.id.relative_bottom)
    RelativeLayout mBottom;//底部
    @BindView(R.id.delete_bottom)
    RelativeLayout mDelete_Bottom;//删除状态的底部
    @BindView(R.id.delete_settlement)
    TextView mDelete_btn;//删除按钮
    @BindView(R.id.delete_iv_choose)
    ImageView mDelelteivChoose;//删除是否选取
    @BindView(R.id.shoppingcar_titel_relative)
    RelativeLayout mTitel_relative;//提示信息标题
    @BindView(R.id.number_linear)
    LinearLayout mNumber_linear;//件数
    @BindView(R.id.top_titel_bg)
    View mTop_titel;//标题下划线
    @BindView(R.id.txt_number)
    TextView txt_Number;//共多少件宝贝
    @BindView(R.id.go_shopping_btn)
    TextView mShopping_btn;//去逛逛按钮
    /**
     * Host callback for the empty-cart button; while it is null, that button does nothing.
     */
    private OnButtonClick onButtonClick;
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;
    @Override
    protected int setContentViewById() {
        return R.layout.fragment_shopping_cart;
    }
    @Override
    protected void initView(View view) {
        // Starts empty so that the size checks in onClick and in the row handlers have a list
        // before the first load finishes.
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);//禁止RecyclerView滑动冲突
        recyclerView.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        /**设置下拉刷新*/
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(false);//是否开启上拉加载
        mSimpleRefreshLayout.setPullDownEnable(true);//是否开启下拉刷新
        mSimpleRefreshLayout.setHeaderView(new ShoppingCarSimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));//上拉加载视图
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the whole cart; the spinner is stopped again in case 256 or
                // 257.
                initData();
            }
            // Pull-up is disabled above, so this callback stays empty.
            @Override
            public void onLoadMore() {

            }
        });
        // Y moves from 1f to 0f of the view's own height while X stays fixed, so a bar 120 px tall
        // starts 120 px below its place and slides up over the 500 ms set below; both bottom bars
        // use it when they appear.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
    }
    /**
     * Hides the delete bar and requests the cart; the reply lands in case 257, which rebuilds list
     * and the adapter. Called on pull-down, after a delete, when the fragment is shown again and
     * when an opened screen returns an accepted result.
     */
    @Override
    protected void initData() {

        mDelete_Bottom.setVisibility(View.GONE);
        mHttpModeBase.xPost(257,
                UrlUtils.shop_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"))
                , true);
    }
    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must use the same page name so the analytics
        // can pair the two calls.
        MobclickAgent.onPageStart("ShoppingCartFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShoppingCartFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A String in msg.obj is shown as a toast; the refresh spinner stops and any pending
            // checkout is cancelled.
            case 256:
                isJieSuan = false;
                mSimpleRefreshLayout.onRefreshComplete();
                String stErrorInfo = (String) msg.obj;
                ToastUtil.show(mContext, stErrorInfo);
                break;
            case 257:
                isShowProgress = false;
                mSimpleRefreshLayout.onRefreshComplete();
                // Pull-down is turned back on because entering edit mode turns it off.
                mSimpleRefreshLayout.setPullDownEnable(true);
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // Only status 1 counts as success; any other status shows the server's message
                    // and leaves list and the views as they were.
                    if (object.optInt("status") == 1) {
                        if (object.has("result")) {
                            // getString throws when total is missing, which jumps to the catch
                            // before list is replaced.
                            String total = object.getString("total");
                            txt_Number.setText("共" +total+"件宝贝");
                            list = FastJsonTools.getPersons(object.optString("result"), CartBean.class);

                            // An empty cart hides the title, both bars, the count and the
                            // underline and shows the empty-cart block; a non-empty one does the
                            // opposite, and the delete bar stays hidden either way.
                            if(list.size()==0){
                                mTop_relative.setVisibility(View.GONE);
                                mNoGoods.setVisibility(View.VISIBLE);
                                mBottom.setVisibility(View.GONE);
                                mDelete_Bottom.setVisibility(View.GONE);
                                mTop_titel.setVisibility(View.GONE);
                                mNumber_linear.setVisibility(View.GONE);
                            }else {
                                mTop_relative.setVisibility(View.VISIBLE);
                                mNoGoods.setVisibility(View.GONE);
                                mBottom.setVisibility(View.VISIBLE);
                                mDelete_Bottom.setVisibility(View.GONE);
                                mNumber_linear.setVisibility(View.VISIBLE);
                                mTop_titel.setVisibility(View.VISIBLE);

                            }
                            // Each shop's mark is recomputed from its goods; a shop with no goods
                            // counts as fully checked.
                            for (int i=0;i<list.size();i++) {
                                list.get(i).setBool(isChildAllSelected(i));
                            }
                        }
                        // The adapter is rebuilt even when result was absent, in which case it
                        // rebinds the previous list.
                        setAdapter();
                        if (adapter != null && list != null && list.size() != 0) {
                            txtTotalPrice.setVisibility(View.VISIBLE);
                            txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                            txtSettlement.setText("结算");
                        } else {
                            // With no shops the total reads zero and the select-all icon is
                            // cleared.
                            txtTotalPrice.setText("¥0.00");
                            ivChoose.setSelected(false);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // A plain save, with isJieSuan false, succeeds silently; only a checkout
                        // save opens ConfirmOrderActivity with request code 4096, and its result
                        // reaches onActivityResult.
                        if (isJieSuan) {
                            it = new Intent(mContext, ConfirmOrderActivity.class);
                            startActivityForResult(it, 4096);
                            isJieSuan = false;
                        }
                    } else {
                        isJieSuan = false;
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        ToastUtil.show(mContext, "删除成功");
                        // On a successful delete, edit mode ends and the bottom texts are reset,
                        // then initData reloads; the total set here comes from the old list until
                        // that reply arrives.
                        isEdit = false;
                        txtRight.setText("编辑");
                        txtTotalPrice.setVisibility(View.VISIBLE);
                        txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                        txtSettlement.setText("结算");
                        initData();
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 260:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    JSONObject result = object.optJSONObject("result");
                    // A non-1 status shows the message but does not skip the update below, which
                    // takes the item's num from result.
                    if (object.optInt("status") != 1) {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                    // The indexes are the ones saved by the last minus or plus click.
                    list.get(parentposition).getChilds().get(childenposition).setNum(result.optInt("num"));
                    // Rebinding the shop row makes convert build a new goods adapter; childAdapter
                    // is whichever goods adapter the most recent convert call created.
                    adapter.notifyItemChanged(parentposition);
                    childAdapter.notifyItemChanged(childenposition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden in edit mode, every check is cleared first, so the save
        // below sends all items unchecked; outside edit mode the current checks are saved as they
        // are.
        if (hidden) {
            if (isEdit) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            bean.setIs_check(0);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            saveCart();
        } else {
            // Becoming visible always leaves edit mode and reloads the cart.
            isEdit = false;
            txtRight.setText("编辑");
            txtTotalPrice.setVisibility(View.VISIBLE);
            txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
            txtSettlement.setText("结算");
            initData();

        }
    }
    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Each call replaces the adapter and attaches it, so every shop row rebinds from the
        // current list.
        adapter = new BaseRecyclerAdapter<CartBean>(mContext, list, R.layout.layout_cart_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, CartBean item, int position, boolean isScrolling) {
                holder.setText(R.id.txt_shop_name, list.get(position).getShop_name());
                holder.setSelected(R.id.iv_choose, list.get(position).isBool());
                NestedRecyclerView recyclerViewGoods = holder.getView(R.id.recycler_view_goods);
                recyclerViewGoods.setHasFixedSize(true);
                recyclerViewGoods.setNestedScrollingEnabled(false);  //禁止RecyclerView滑动冲突
                recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                ((SimpleItemAnimator) recyclerViewGoods.getItemAnimator()).setSupportsChangeAnimations(false);
                isAllSelected();
                // Every shop-row bind refreshes the select-all icon and the header total from the
                // whole list, not just this shop.
                ivChoose.setSelected(isAllSelected());
                txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                // A new goods adapter is created on each bind of the shop row and stored in
                // childAdapter, replacing the previous reference.
                childAdapter = new BaseRecyclerAdapter<CartGoodsBean>(mContext, item.getChilds(), R.layout.layout_cart_goods_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final CartGoodsBean child, final int childPosition, boolean isScrolling) {
                        TextView txt_prv=(TextView)  holder.getView(R.id.text_prv);
                        TextView txt_next=(TextView)  holder.getView(R.id.text_next);
                        TextView txt_size=(TextView)  holder.getView(R.id.text_size);
                        // This text is what the minus and plus logic below reads back with
                        // Integer.valueOf, so it must hold a plain integer.
                        txt_size.setText(String.valueOf(child.getNum()));
                        //选中状态

                        int is_check=list.get(position).getChilds().get(childPosition).getIs_check();
                        holder.setSelected(R.id.iv_choose, is_check==1 ? true : false);
                        ImageView ivGoods = holder.getView(R.id.iv_goods);
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getChilds().get(childPosition).getImg()), ivGoods, R.color.text_dd);
                        holder.setText(R.id.txt_goods_name, list.get(position).getChilds().get(childPosition).getTitle());
                        holder.setText(R.id.txt_goods_spec, list.get(position).getChilds().get(childPosition).getContent());
                        holder.setText(R.id.txt_goods_price, "¥" + list.get(position).getChilds().get(childPosition).getMoney());
                        // The purchase-fee line shows only when dg_money is non-empty and parses
                        // to a non-zero number: "0.00" gives an empty line, "5" shows the fee, and
                        // text that is not a number throws NumberFormatException.
                        if (!TextUtils.isEmpty(child.getDg_money()) && Double.parseDouble(list.get(position).getChilds().get(childPosition).getDg_money()) != 0) {
                            holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + list.get(position).getChilds().get(childPosition).getDg_money());
                        }else{
                            holder.setText(R.id.txt_goods_price_dg,"");
                        }
                        // time_status drives the row: 2 shows the timer block and hides the badge,
                        // while 0 and 1 each show their own badge image.
                        holder.setVisible(R.id.time_linear,list.get(position).getChilds().get(childPosition).getTime_status()==2? true:false);
                        holder.setText(R.id.huodong,"x"+1);
                        holder.setText(R.id.txt_end_time,list.get(position).getChilds().get(childPosition).getEnd_time());

                        if(list.get(position).getChilds().get(childPosition).getTime_status()==0){
                            holder.setImageResource(R.id.iv_xiajia,R.mipmap.xiajia);
                            holder.setVisible(R.id.iv_xiajia,true);
                        }else if(child.getTime_status()==2){
                            holder.setVisible(R.id.iv_xiajia,false);
                        }else if(child.getTime_status()==1){
                            holder.setImageResource(R.id.iv_xiajia,R.mipmap.ysq);
                            holder.setVisible(R.id.iv_xiajia,true);
                        }
                        holder.setOnClickListener(R.id.ll_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                    // Only status 2 opens ShopActivity, passing title, bid, cid
                                    // and mid with request code 1; statuses 1 and 0 show a toast
                                    // instead, and any other value does nothing.
                                    if(child.getTime_status()==2) {
                                        it = new Intent(mContext, ShopActivity.class);
                                        it.putExtra("title", child.getTitle());
                                        it.putExtra("bid", child.getBid());
                                        it.putExtra("cid", child.getCid());
                                        it.putExtra("mid", child.getMid());
                                        startActivityForResult(it, 1);
                                    } else if (child.getTime_status()==1){
                                        ToastUtil.show(mContext,"商品已售罄");
                                    }else if (child.getTime_status()==0){
                                        ToastUtil.show(mContext,"商品已下架");
                                    }
                            }
                        });
                        holder.setOnClickListener(R.id.iv_choose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(list.size()>0) {
                                    // Outside edit mode an item whose time_status is not 2 cannot
                                    // be toggled; in edit mode any item can.
                                    if(list.get(position).getChilds().get(childPosition).getTime_status() != 2 && !isEdit){
                                        return;
                                    }
                                    // After the flip, the shop's mark is recomputed from all its
                                    // goods, both select-all icons are refreshed, and the shop row
                                    // rebinds, which redraws its goods.
                                    list.get(position).getChilds().get(childPosition).setIs_check((list.get(position).getChilds().get(childPosition).getIs_check() == 1 ? 0 : 1));
                                    list.get(position).setBool(isChildAllSelected(position));
                                    ivChoose.setSelected(isAllSelected());
                                    mDelelteivChoose.setSelected(isAllSelected());
                                    adapter.notifyItemChanged(position);
                                }else {
                                    // This toast covers a click that arrives after list has become
                                    // empty.
                                    ToastUtil.show(mContext,"手速太快了");
                                }

                            }
                        });
                        if(Integer.valueOf(txt_size.getText().toString())==0){//数量为0时置为0
                            child.setNum(0);
                            txt_size.setText("0");
                        }
                        // Minus is shown inactive only at a count of exactly 1.
                        txt_prv.setSelected(1==Integer.valueOf(txt_size.getText().toString()) ? false : true);
                        // Plus is shown active only when total_num is above the count.
                        txt_next.setSelected(child.getTotal_num()>Integer.valueOf(txt_size.getText().toString()) ? true : false);
                        txt_prv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving both indexes lets case 260 find this item when the reply
                                // arrives.
                                parentposition = position;
                                childenposition = childPosition;
                                int oldnum = Integer.valueOf(txt_size.getText().toString());
                                // This button never takes the count below 1: at 1 it shows a toast
                                // and sends nothing.
                                if(oldnum<=1){
                                    ToastUtil.show(mContext,"受不了了，已经不能减了");
                                    return;
                                }
                                // Example: total_num 5 and count 3 give newnum 2; minus stays
                                // active, plus becomes active, and 260 is sent with 2. The count
                                // text itself changes only when case 260 rebinds the rows.
                                int newnum = Integer.valueOf(txt_size.getText().toString()) -1;
                                child.setNum(newnum);
                                txt_prv.setSelected(1==newnum ? false : true);
                                txt_next.setSelected(child.getTotal_num()==newnum ? false : true);
                                setChangeNum(child.getSid(),newnum);
                            }
                        });
                        txt_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                parentposition = position;
                                childenposition = childPosition;
                                // The count cannot pass total_num: with total_num 3 and count 3 a
                                // toast is shown and nothing is sent.
                                if(child.getTotal_num()<=Integer.valueOf(txt_size.getText().toString())) {
                                    ToastUtil.show(mContext,"已是最后一条");
                                    return;
                                }
                                String  oldnum = txt_size.getText().toString();
                                // Example: total_num 4 and count 3 give newnum 4; plus turns
                                // inactive because newnum now equals total_num.
                                int newnum = Integer.valueOf(txt_size.getText().toString()) + 1;
                                child.setNum(newnum);
                                txt_prv.setSelected(1==newnum ?false : true);
                                txt_next.setSelected(child.getTotal_num()==newnum ?false :true);
                                setChangeNum(child.getSid(),newnum);
                            }
                        });
                    }
                };
                recyclerViewGoods.setAdapter(childAdapter);
                holder.setOnClickListener(R.id.iv_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside edit mode, marking a shop checks only its goods with time_status
                        // 2; every other item stays unchecked and turns the shop's mark back off.
                        // Example: goods at status 2 and 0 end up checked and unchecked, with the
                        // shop unmarked.
                        if(!isEdit) {
                            list.get(position).setBool(!list.get(position).isBool());
                            if (list.get(position).isBool()) {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    //只有在售商品才能选中
                                    if(bean.getTime_status() != 2){
                                        bean.setIs_check(0);
                                        list.get(position).setBool(false);
                                    } else {
                                        bean.setIs_check(1);
                                    }
                                }
                            } else {
                                // Unmarking a shop unchecks all of its goods.
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    bean.setIs_check(0);
                                }

                            }
                            isAllSelected();
                            ivChoose.setSelected(isAllSelected());
                            notifyItemChanged(position);
                        } else if(isEdit){

                            // In edit mode the shop's mark is flipped, and then its goods are set
                            // from their earlier state: if all were checked they all become
                            // unchecked, otherwise they all become checked, whatever the flipped
                            // mark now says.
                            list.get(position).setBool(!list.get(position).isBool());

                            if (isChildAllSelected(position)) {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    bean.setIs_check(0);
                                }
                            } else {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    bean.setIs_check(1);
                                }
                            }
                            ivChoose.setSelected(isAllSelected());
                            mDelelteivChoose.setSelected(isAllSelected());
                            notifyItemChanged(position);
                        }
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
    }
    /**
     * 修改数量
     * @param sid
     * @param num
     */
    public void setChangeNum(String sid,int num){

        // Sends only the item's sid and its new count; case 260 applies the reply using the saved
        // indexes.
        mHttpModeBase.xPost(260,
                UrlUtils.change_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),sid,num)
                , false);
    }
    /**
     * Returns true as soon as any item in any shop has is_check 1, and false for an empty cart;
     * both delete and checkout stop with a toast when it is false.
     */
    private boolean isSelected() {
        boolean trues = false;
        for (int i = 0; i < list.size(); i++) {
            if (trues) {
                break;
            }
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                if (list.get(i).getChilds().get(j).getIs_check() == 1) {
                    trues = true;
                    break;
                }
            }
        }
        return trues;
    }
    /**
     * True when at least one item of the shop at position is checked; position must be a valid
     * index into list.
     */
    private boolean isChildSelected(int position) {
        boolean trues = false;

            for (int j = 0; j < list.get(position).getChilds().size(); j++) {
                if (list.get(position).getChilds().get(j).getIs_check() == 1) {
                    trues = true;
                    break;
                }
            }
        return trues;
    }
    /**
     * True only when every item in every shop has is_check 1. An empty list, or shops with no
     * goods, also give true, so on an empty cart the select-all handlers take their clearing
     * branch.
     */
    private boolean isAllSelected() {
        boolean trues = true;
        for (int i = 0; i < list.size(); i++) {
            if (!trues) {
                break;
            }
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                if (list.get(i).getChilds().get(j).getIs_check() != 1) {
                    trues = false;
                    break;
                }
            }
        }
        return trues;
    }

    /**
     * Returns false at the first unchecked item of the shop at position and true otherwise, so a
     * shop with no goods gives true.
     */
    private boolean isChildAllSelected(int position) {
        boolean trues = false;

            for (int j = 0; j < list.get(position).getChilds().size(); j++) {
                if (list.get(position).getChilds().get(j).getIs_check() != 1) {
                    trues = false;
                    return trues;

                }
            }
         trues = true;
        return trues;
    }
    /**
     * Builds a JSON array by hand, with one object per item and both sid and is_check written as
     * strings, then cuts the trailing comma before closing it. Example: sid 7 checked and sid 9
     * unchecked give [{"sid":"7","is_check":"1"},{"sid":"9","is_check":"0"}].
     */
    private String getOrderData() {
        String datas = "";
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                String data = "{\"sid\":\"" + bean.getSid() + "\",\"is_check\":\"" + bean.getIs_check() + "\"},";
                datas += data;
            }
        }
        datas = list.size() > 0 ? "[" + datas.substring(0, datas.length() - 1) + "]" : "[]";
        return datas;
    }
    /**
     * Joins the sids of checked items with commas and drops the last comma: sids 7 and 9 checked
     * give "7,9", and nothing checked gives an empty string.
     */
    private String getItemIds() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                if (bean.getIs_check() == 1){
                    ids += bean.getSid() + ",";
                }
            }
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
    /**
     * Adds the money multiplied by num for every checked item. For example, checked items with
     * money "12.50" and "3", each with num 1, give 15.5. A money string that is not a number
     * throws NumberFormatException.
     */
    private double getTotalPrice() {
        // Items with is_check 0 add nothing, so a cart with nothing checked totals 0.0.
        double totalPrice = 0.0;
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                if (bean.getIs_check() == 1){
                    totalPrice += Double.parseDouble(bean.getMoney()) * bean.getNum();
                }
            }
        }
        return totalPrice;
    }
    /**
     * One handler serves all seven bound clicks and branches on the view id.
     */
    @OnClick({R.id.txt_right, R.id.iv_choose, R.id.txt_settlement,R.id.delete_settlement ,R.id.delete_iv_choose,R.id.go_shopping_btn,R.id.image_delet})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_right://编辑/完成
                // Edit mode can be toggled only while the cart has shops. Entering it disables
                // pull-down and replaces the bottom bar with the delete bar, which slides in;
                // leaving it does the reverse and slides the bottom bar in.
                if (list.size() > 0) {
                    if (isEdit) {
                        isEdit = false;
                        txtRight.setText("编辑");
                        mBottom.startAnimation(mShowAction);
                        mBottom.setVisibility(View.VISIBLE);
                        mDelete_Bottom.setVisibility(View.GONE);
                        mSimpleRefreshLayout.setPullDownEnable(true);
                    } else {
                        mSimpleRefreshLayout.setPullDownEnable(false);
                        isEdit = true;
                        txtRight.setText("完成");
                        mBottom.setVisibility(View.GONE);
                        mDelete_Bottom.startAnimation(mShowAction);
                        mDelete_Bottom.setVisibility(View.VISIBLE);
                        mDelelteivChoose.setSelected(isAllSelected());

                    }
                    if (list == null || list.size() <= 0) {
                        txtTotalPrice.setText("¥0.00");
                        ivChoose.setSelected(false);
                    }

                }
                break;
            case R.id.iv_choose:// 全选/不全选
                // If every item is checked, all are cleared. Otherwise every shop is marked and
                // its goods are checked, except that outside edit mode goods whose time_status is
                // not 2 stay unchecked and unmark their shop.
                if (isAllSelected()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            bean.setIs_check(0);
                        }
                    }

                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            if(isEdit){
                                bean.setIs_check(1);
                            } else {
                                if(bean.getTime_status() == 2){
                                    bean.setIs_check(1);
                                } else {
                                    bean.setIs_check(0);
                                    list.get(i).setBool(false);
                                }
                            }
                        }
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The icon is recomputed rather than flipped, so outside edit mode it stays off
                // after check-all whenever any item's time_status is not 2.
                ivChoose.setSelected(isAllSelected());
                break;

            case  R.id. image_delet://提示信息删除按钮
                mTitel_relative.setVisibility(View.GONE);
                break;

            // Same logic as the select-all case, but it refreshes the delete bar's icon instead.
            case  R.id. delete_iv_choose://删除选中按钮
                if (isAllSelected()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            bean.setIs_check(0);
                        }
                    }

                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            if(isEdit){
                                bean.setIs_check(1);
                            } else {
                                if(bean.getTime_status() == 2){
                                    bean.setIs_check(1);
                                } else {
                                    bean.setIs_check(0);
                                    list.get(i).setBool(false);
                                }
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mDelelteivChoose.setSelected(isAllSelected());
                break;
            // This button and the settle button behave the same way: in edit mode they confirm and
            // then delete the checked items, and otherwise they start checkout.
            case R.id.delete_settlement://删除按钮
                    if(isEdit){//编辑状态的删除
                        if (!isSelected()) {
                            ToastUtil.show(mContext, "请选择要删除的商品");
                            return;
                        }
                        new AlertView(null, "确定要删除选中商品吗？", "取消",
                                new String[]{"删除"}, null, mContext,
                                AlertView.Style.Alert,
                                new OnItemClickListener() {

                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Only position 0, the sole entry of the button array,
                                        // sends the delete request.
                                        if (position == 0) {
                                            mHttpModeBase.xPost(259,
                                                    UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getItemIds())
                                                    , true);
                                        }
                                    }
                                }).show();
                    }else{//未编辑时的结算
                        if (!isSelected()) {
                            ToastUtil.show(mContext, "请选择要下单的商品");
                            return;
                        }
                        // Checkout first saves the checks; because isJieSuan is set, the reply in
                        // case 258 opens order confirmation.
                        isJieSuan = true;
                        saveCart();
                    }
                break;
            case R.id.txt_settlement:// 结算
                if(isEdit){//编辑状态的删除
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要删除的商品");
                        return;
                    }
                    new AlertView(null, "确定要删除选中商品吗？", "取消",
                            new String[]{"删除"}, null, mContext,
                            AlertView.Style.Alert,
                            new OnItemClickListener() {

                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        mHttpModeBase.xPost(259,
                                                UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getItemIds())
                                                , true);
                                    }
                                }
                            }).show();
                }else{//未编辑时的结算
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要下单的商品");
                        return;
                    }
                    isJieSuan = true;
                    saveCart();
                }
                break;
            case R.id.go_shopping_btn://空空如也,去逛逛
                // The host gets mShopping_btn as the clicked view.
                if (onButtonClick != null) {
                    onButtonClick.onClick(mShopping_btn);
                }
                break;

        }
    }
    /**
     * Lets the host react to the empty-cart button; onClick receives mShopping_btn.
     */
    public interface OnButtonClick {
        void onClick(View v);

    }
    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
    /**
     * 保存购物车
     */
    private void saveCart() {
        // Sends every item's sid and check state; the third argument is isJieSuan, so a checkout
        // save and a plain save differ in that flag.
        mHttpModeBase.xPost(258,
                UrlUtils.save_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getOrderData())
                , isJieSuan);
    }
    /**
     * Results from ShopActivity, request code 1, and ConfirmOrderActivity, request code 4096, both
     * arrive here, and the request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK or 8192, edit mode is reset and the cart reloaded.
        if (resultCode == Activity.RESULT_OK || resultCode==8192) {
            isEdit = false;
            txtRight.setText("编辑");
            txtTotalPrice.setVisibility(View.VISIBLE);
            txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
            txtSettlement.setText("结算");
            initData();
        }
    }
}
