/*
 * Shows the user's orders for one of four status tabs in a paged pull-to-refresh list, with a live
 * countdown on unpaid orders and a search dialog that opens a result screen. A tab choice, taken
 * from the intent's "pos" extra or from a click, sets type and resets page; getOrderList then
 * posts a request with the token, userid, type and page. handleMessage parses the 257 reply into
 * OrderBean items and passes them to setUI, which replaces the rows or appends to them. Row
 * binding starts CountDownTimers that are tracked both in timers and on row tags, so that
 * rebinding a row and onDestroy both cancel them. page, type and expiredOids are shared by the
 * refresh listener, the click handler, the row binder and the response handler.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.OrderBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.TimeTools;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.NestedRecyclerView;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_daifk)
    TextView txtDaifk;
    @BindView(R.id.txt_daifh)
    TextView txtDaifh;
    @BindView(R.id.txt_daish)
    TextView txtDaish;
    @BindView(R.id.txt_ywc)
    TextView txtYwc;
    @BindView(R.id.nodata)
    TextView mNoData;

    private boolean isShowProgress=true;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<OrderBean> adapter;
    /**
     * Tab headers in index order 0 to 3; these indices are the same pos values that setHead and
     * getType take.
     */
    private TextView[] tvs;
    private int pos;

    /**
     * One-based page number: incremented on load more, reset to 1 on refresh, tab change and
     * resume, and stepped back after an empty or failed response.
     */
    int page=1;
    String type="1";//1待付款   3待发货 5待收货    6已完成
    /**
     * Holds only the batch parsed from the latest response; the rows on screen live in the
     * adapter.
     */
    List<OrderBean> list=new ArrayList<>();
    CountDownTimer countDownTimer;
    /**
     * Every timer still running, so onDestroy can stop them all.
     */
    List<CountDownTimer> timers=new ArrayList<>();
    /**
     * Order ids that have already caused a reload; Set.add returns false for a repeat, so each
     * expired order reloads the list at most once while this activity lives.
     */
    Set<String> expiredOids=new HashSet<>();
    /**
     * Set only after the search dialog's view is converted; the radio listeners read them when a
     * check changes.
     */
    RadioGroup group_1,group_2;
    /**
     * Search category from 1 to 6 chosen in the dialog; it starts at 1, matching the hint for the
     * first radio button.
     */
    int Searchtype = 1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
    }





    @Override
    public void initView() {
        txtTitle.setText("我的订单");
        // The array order must match the pos values handled in onClick and getType.
        tvs = new TextView[]{txtDaifk, txtDaifh, txtDaish, txtYwc};

        // Falls back to tab 0 when the launching intent has no "pos" extra.
        pos=getIntent().getIntExtra("pos",0);
        setHead(pos);
        type=getType(pos);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Outer adapter with one row per order; each row holds a nested list of that order's
        // goods.
        adapter = new BaseRecyclerAdapter<OrderBean>(mContext, R.layout.layout_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderBean bean, final int position, boolean isScrolling) {
                //一条订单里  多个商品
                NestedRecyclerView mRecycerView = holder.getView(R.id.recycler_view_goods);
                // A fresh layout manager and inner adapter are made on every bind, so a recycled
                // row never shows the previous order's goods.
                mRecycerView.setLayoutManager(new LinearLayoutManager(OrderActivity.this.mContext, LinearLayoutManager.VERTICAL, false));
                mRecycerView.setTag(position);
                BaseRecyclerAdapter<OrderBean.ChildsBean> adapter1 = new BaseRecyclerAdapter<OrderBean.ChildsBean>(OrderActivity.this.mContext, bean.getChilds(), R.layout.layout_order_recycler_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final OrderBean.ChildsBean childsListBeanX, int childPosition, boolean isScrolling) {
                        LinearLayout ll_goods=holder.getView(R.id.ll_goods);
                        ImageView iv_goods=holder.getView(R.id.iv_goods);

                        UIUtil.loadImg(OrderActivity.this.mContext, AppConfig.getImagePath( childsListBeanX.getImg()),   iv_goods );

                        holder.setText(R.id.txt_goods_name,childsListBeanX.getTitle());
                        holder.setText(R.id.txt_goods_spec,childsListBeanX.getContent());
                        holder.setText(R.id.txt_goods_price,childsListBeanX.getMoney());

                        // Clears the fee line when the value is empty or parses to zero; for
                        // example "0.00" gives a blank line and "5" gives the prefixed label.
                        if(TextUtils.isEmpty(childsListBeanX.getDg_money())||Double.parseDouble(childsListBeanX.getDg_money())==0){
                            holder.setText(R.id.txt_goods_price_dg,"");
                        }else {
                            holder.setText(R.id.txt_goods_price_dg,"代购费：¥"+childsListBeanX.getDg_money());
                        }

                        ll_goods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // For status "1" the click opens the parent order's oid, read from
                                // the outer adapter at this row's position; for other statuses it
                                // opens the tapped item's own oid.
                                if("1".equals(bean.getStatus())){
                                    toOrderDetail(OrderActivity.this.adapter.getList().get(position).getOid(),bean.getStatus());
                                }else {
                                    toOrderDetail(childsListBeanX.getOid(),bean.getStatus());
                                }
                            }
                        });

                    }

                };
                mRecycerView.setAdapter(adapter1);

                TextView txt_status=holder.getView(R.id.txt_status);
                LinearLayout time_linear=holder.getView(R.id.time_linear);
                TextView txt_countdown_hour=holder.getView(R.id.txt_countdown_hour);//倒计时  时
                TextView txt_countdown_minute=holder.getView(R.id.txt_countdown_minute);//倒计时  分
                TextView txt_countdown_second=holder.getView(R.id.txt_countdown_second);//倒计时 秒
                TextView txt_go_pay=holder.getView(R.id.txt_go_pay);//付款
                TextView txt_contact=holder.getView(R.id.txt_contact);//联系
                TextView txt_apply_refund=holder.getView(R.id.txt_apply_refund);  //申请退款
                TextView txt_confirm_receive=holder.getView(R.id.txt_confirm_receive);  //确认收货
                TextView txt_logistics=holder.getView(R.id.txt_logistics); //查看物流
                TextView txt_after_sale=holder.getView(R.id.txt_after_sale);//申请售后
                RelativeLayout ll_bottom_btn=holder.getView(R.id.ll_bottom_btn);
                TextView txt_order_no = holder.getView( R.id.txt_order_no );
                View linear = holder.getView( R.id.linear );

                // Rows are recycled, so every optional button and the countdown are hidden first.
                // Each status branch then shows only what it needs.
                time_linear.setVisibility(View.GONE);
                txt_status.setText("");
                txt_go_pay.setVisibility(View.GONE);
                txt_contact.setVisibility(View.GONE);
                txt_apply_refund.setVisibility(View.GONE);
                txt_confirm_receive.setVisibility(View.GONE);
                txt_logistics.setVisibility(View.GONE);
                txt_after_sale.setVisibility(View.GONE);
                linear.setVisibility(View.GONE);
                // The timer is stored under the R.id.time_linear key, so rebinding this row view
                // finds and cancels the timer left by its previous order.
                Object oldTimer=time_linear.getTag(R.id.time_linear);
                if(oldTimer instanceof CountDownTimer){
                    ((CountDownTimer)oldTimer).cancel();
                    timers.remove(oldTimer);
                }
                switch (bean.getStatus()){
                    case "1"://待付款
                        ll_bottom_btn.setVisibility(View.VISIBLE);
                        txt_status.setText("剩余时间");
                        txt_order_no.setVisibility(View.VISIBLE);
                        // End time is in seconds and is converted to milliseconds before
                        // subtracting now; for an end time 90 s ahead this gives 90000 ms, and
                        // each one-second tick shows 00 h, 01 min, 30 s through TimeTools.
                        long time=bean.getEnd_time_strtotime()*1000L-System.currentTimeMillis();


                        // Zero or negative means the deadline has passed, which leads to the
                        // expired branch.
                        if(time>0){
                            time_linear.setVisibility(View.VISIBLE);

                            //更新倒计时
                            countDownTimer=new CountDownTimer(time, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    txt_countdown_hour.setText(TimeTools.getHour(millisUntilFinished));
                                    txt_countdown_minute.setText(TimeTools.getMinute(millisUntilFinished));
                                    txt_countdown_second.setText(TimeTools.getSecond(millisUntilFinished));

                                }
                                @Override
                                public void onFinish() {

                                }
                            }.start();
                            // Tagging the row and adding to timers lets both a rebind and
                            // onDestroy reach this timer.
                            time_linear.setTag(R.id.time_linear, countDownTimer);
                            timers.add(countDownTimer);

                        }else {
                            // An expired unpaid order triggers one reload of page 1 from inside the
                            // bind while on the first page, so the list is replaced with fresh
                            // server data.
                            txt_status.setText("活动结束　未支付取消");
                            time_linear.setVisibility(View.GONE);
                            txt_go_pay.setVisibility(View.GONE);
                            // The page==1 check keeps a reload from discarding rows that were
                            // loaded on later pages.
                            if(page==1&&expiredOids.add(bean.getOid())){
                                getOrderList();
                            }

                        }
                        break;
                    case "3"://待发货
                        txt_order_no.setVisibility(View.VISIBLE);
                        ll_bottom_btn.setVisibility(View.GONE);
                        break;
                    case "5"://待收货
                        txt_order_no.setVisibility(View.VISIBLE);
                        ll_bottom_btn.setVisibility(View.GONE);

                        break;
                    case "6"://已完成
                        txt_order_no.setVisibility(View.VISIBLE);
                        ll_bottom_btn.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }

                // Set for every status, while each branch above only decides whether this text is
                // visible.
                holder.setText(R.id.txt_order_no,"订单编号："+bean.getOrder_no());



            }
        };
        recyclerView.setAdapter(adapter);

        //动态设置各种View
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));

        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so setUI replaces the rows.
                page=1;
                getOrderList();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; setUI or handleMessage steps it back if that page
                // returns nothing or fails.
                page++;
                getOrderList();
            }
        });


    }

    @Override
    public void initData() {

    }

    private void setHead(int pos) {
        // Selects only the header at pos and clears the others; a pos outside 0 to 3 leaves all
        // four unselected.
        for (int i = 0; i < tvs.length; i++) {
            if (i == pos) {
                tvs[pos].setSelected(true);
            } else {
                tvs[i].setSelected(false);
            }
        }
    }

    /**
     * Reloads on first display and whenever the screen returns. page is reset to 1 here, so the
     * response replaces the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        getOrderList();
    }

    @Override
    protected void onDestroy() {
        // Without this, pending timers would keep calling onTick on views of a destroyed screen.
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
        super.onDestroy();
    }

    private void getOrderList(){
        // Request id 257 is the case that handleMessage parses; type and page decide which tab and
        // slice are requested.
        mHttpModeBase.xPost(257, UrlUtils.my_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),type,page), true);
    }

    private void setUI(List<OrderBean> blist) {

        // Page 1 replaces the rows; any later page appends to them.
        if(page==1){
            adapter.clear();
        }
        adapter.addList(blist);

        // The empty-state text follows the adapter's total row count, not the size of this batch.
        if(adapter.getList().size()==0){
            mNoData.setVisibility(View.VISIBLE);
        }else {
            mNoData.setVisibility(View.GONE);
        }

        // An empty batch undoes the page increment, so after page 3 comes back empty the next load
        // more asks for page 3 again; the footer also shows that there is no more.
        if (blist==null||blist.size()==0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);
        }
    }



    @Override
    @OnClick({R.id.iv_left, R.id.txt_daifk, R.id.txt_daifh, R.id.txt_daish, R.id.txt_ywc,R.id.txt_right})
    public void onClick(View view) {

        // Each tab case resets paging, recomputes type, moves the header selection and reloads, so
        // the list never mixes tabs.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_daifk:
                pos=0;
                page=1;
                isShowProgress = true;
                type=getType(pos);
                setHead(0);
                getOrderList();
                break;
            case R.id.txt_daifh:
                pos=1;
                page=1;
                isShowProgress=true;
                type=getType(pos);
                setHead(1);
                getOrderList();
                break;
            case R.id.txt_daish:
                pos=2;
                page=1;
                isShowProgress=true;
                type=getType(pos);
                setHead(2);
                getOrderList();
                break;
            case R.id.txt_ywc:
                pos=3;
                page=1;
                isShowProgress=true;
                type=getType(pos);
                setHead(3);
                getOrderList();
                break;
            case R.id.txt_right://搜索

                showSearchPopu();

                break;
        }
    }

    /**
     * Maps tab index to status code, for example 2 gives "5", and any index outside 0 to 3 gives
     * "1"; it also writes the type field as a side effect.
     */
    private String getType(int pos){
        switch (pos){
            case 0:
                type="1";
                break;
            case 1:
                type="3";
                break;
            case 2:
                type="5";
                break;
            case 3:
                type="6";
                break;
            default:
                type="1";
                break;
        }
        return type;
    }

    private void toOrderDetail(String oid,String status) {
        // Reuses the it field from the base activity; request code 4096 is the one
        // onActivityResult checks.
        it=new Intent(mContext,OrderDetailActivity.class);
        it.putExtra("status",status);
        it.putExtra("oid",oid);
        startActivityForResult(it,4096);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from detail restarts paging; onResume then reloads the list with the current
        // type.
        if(resultCode==RESULT_OK&&requestCode==4096){
            page=1;
        }

        // Result code 10 from the detail screen is passed on to this screen's caller and also
        // closes this screen.
        if(resultCode==10&&requestCode==4096){
            setResult(10,new Intent());
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Case 256 ends the spinner and the refresh, reverses a load-more increment and shows the
        // message text from msg.obj.
        switch (msg.what){
            case 256:
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                // The guard keeps page at 1 or above on failure.
                if (page > 1) {
                    page--;
                }
                String str = (String) msg.obj;
                ToastUtil.show(mContext, str );
                break;
            case 257://自己订单
                // Matches the 257 id passed in getOrderList.
                isShowProgress=false;
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject jobj_one = new JSONObject((String) msg.obj);
                    // Rows change only when status is 1 and result is non-empty; any other status
                    // toasts the server's message and reverses a load-more increment.
                    if (jobj_one.optInt("status") == 1) {
                        if(!TextUtils.isEmpty(jobj_one.optString("result"))){
                            String result=jobj_one.optString("result");
                            list= FastJsonTools.getPersons(result,OrderBean.class);
                            // A null parse result leaves the rows and page unchanged.
                            if(list!=null){
                                setUI(list);
                            }
                        }

                    }else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(mContext, jobj_one.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the rows and page stay as they were.
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /*
     * 搜索弹出框界面
     * */
    private BaseNiceDialog show;

    public void showSearchPopu(){
        // The dialog's outside-tap cancel is turned off, so the close button or a successful
        // search are the only ways to dismiss it.
        show = NiceDialog.init().setLayoutId(R.layout.layout_order_search_popu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        View bt_close = holder.getView(R.id.close_btn);
                        bt_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        final EditText et_searck = holder.getView(R.id.et_search);

                        group_1 = holder.getView(R.id.radio_group_1 );
                        group_2 = holder.getView(R.id.radio_group_2 );

                        RadioButton radioOne = holder.getView(R.id.radio_one);
                        // Buttons are numbered 1 to 6; the number becomes Searchtype when that
                        // button is checked.
                        OnRadioButtonClick(radioOne,1,et_searck);
                        RadioButton radioTwo = holder.getView(R.id.radio_two);
                        OnRadioButtonClick(radioTwo,2,et_searck);
                        RadioButton radioThree = holder.getView(R.id.radio_three);
                        OnRadioButtonClick(radioThree,3,et_searck);
                        RadioButton radioFour = holder.getView(R.id.radio_four);
                        OnRadioButtonClick(radioFour,4,et_searck);
                        RadioButton radioFive = holder.getView(R.id.radio_five);
                        OnRadioButtonClick(radioFive,5,et_searck);
                        RadioButton radioSix = holder.getView(R.id.radio_six);
                        OnRadioButtonClick(radioSix,6,et_searck);

                        TextView textView = (TextView) holder.getView(R.id.confirm_btn);
                        textView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if(Searchtype == 0) {
                                    ToastUtil.show(  OrderActivity.this.mContext, "请选择搜索类型");
                                }else {
                                    // Requires non-empty text before opening the result screen,
                                    // which gets the category as "type" and the text as
                                    // "s_content".
                                    if(StringUtils.isEmpty(et_searck.getText().toString())){
                                        ToastUtil.show(  OrderActivity.this.mContext, "请输入搜索内容");
                                    }else {
                                        Intent intent=new Intent(OrderActivity.this, OrderSearchResultActivity.class);
                                        intent.putExtra("type",Searchtype);
                                        intent.putExtra("s_content",et_searck.getText().toString());
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());

    }

    /**
     * Links one radio button to a search category so that one check across the two groups sets the
     * category and the input hint.
     */
    public void OnRadioButtonClick(RadioButton Btn, final int type, final EditText et_searck){

        Btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check updates Searchtype; an uncheck event keeps the last chosen
                // category.
                if(b){
                    Searchtype = type;

                }
                // Categories 4 to 6 clear group_1 and 1 to 3 clear group_2; for example, checking
                // radio_five sets 5 and unchecks any button in the first group.
                if(type>=4){
                    group_1.clearCheck();
                }else {
                    group_2.clearCheck();
                }

                // The hint follows Searchtype, so an uncheck event simply re-applies the current
                // category's hint.
                switch (Searchtype){
                    case 1:
                        et_searck.setHint("请输入款号");
                        break;
                    case 2:
                        et_searck.setHint("请输入品牌");
                        break;
                    case 3:
                        et_searck.setHint("请输入商品");
                        break;
                    case 4:
                        et_searck.setHint("请输入订单号");
                        break;
                    case 5:
                        et_searck.setHint("请输入收货人");
                        break;
                    case 6:
                        et_searck.setHint("请输入收货电话");
                        break;
                }
            }
        });


    }
}
