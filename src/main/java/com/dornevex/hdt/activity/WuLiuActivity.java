/*
 * Shows the shipment tracking for one order. initData reads the order id, carrier, tracking number
 * and image from the launching Intent and posts a request tagged 257. handleMessage parses the
 * reply and fills in the carrier line, the status text, an optional refund contact block and the
 * list of tracking events. initView must run before the reply arrives, because it creates the
 * empty list and the first adapter; the reply then replaces list and rebuilds the adapter.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.help.BaseAdapterHelper;
import com.dornevex.hdt.adapter.help.QuickAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.WuliuBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.MyListView;
import com.dornevex.hdt.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WuLiuActivity extends BaseActivity {


    /**
     * WuLiuActivity$$ViewBinder assigns these fields, so they must stay non-private; they are null
     * again after unbind.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.wuliustate)
    TextView mWuliuState;
    @BindView(R.id.wuliutransport)
    TextView mTransport;
    @BindView(R.id.iv_goods)
    RoundAngleImageView ivGoods;
    @BindView(R.id.refund_info_linear)
    LinearLayout mInfo_linear;
    @BindView(R.id.refund_apply_phone)
    TextView txt_Phone;
    @BindView(R.id.refund_apply_address)
    TextView txt_address;
    @BindView(R.id.zfb_relative)
    RelativeLayout zfb_relative;
    @BindView(R.id.txt_zfb)
    TextView txt_zfb;

    /**
     * The parsed events replace list as a whole object, so an adapter built from the old list
     * keeps showing it until setAdapter runs again.
     */
    private QuickAdapter<WuliuBean> adapter;
    private List<WuliuBean> list;

    private String oid;
    private String transport, transport_no,image;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wuliu);
    }

    @Override
    public void initView() {
        txtTitle.setText("查看物流");
        list = new ArrayList<>();
        setAdapter();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        transport = intent.getStringExtra("transport");
        transport_no = intent.getStringExtra("transport_no");
        image = intent.getStringExtra("image");
        getTransports(transport, transport_no);
    }

    /**
     * The request code 257 must match the case in handleMessage that parses the reply. oid is read
     * from the field, so initData sets it before calling this.
     */
    private void getTransports(String transport, String transport_no) {
        mHttpModeBase.xPost(257, UrlUtils.get_transports(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), transport, transport_no,oid), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String l = (String) msg.obj;
                ToastUtil.show(mContext, l);
                break;
            case 257:
                try {
                    // The goods image is loaded for every 257 reply, even when status is not 1.
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(image), ivGoods, R.color.text_dd);
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        JSONObject items = result.optJSONObject("list");
                        String nu = items.optString("nu");
                        String name = result.optString("transportname");
                        mTransport.setText(name + " " + nu);
                        // data is parsed only when it is present and non-empty. Otherwise list
                        // keeps its previous contents, which on the first reply is the empty list
                        // from initView.
                        if (items.has("data") && !StringUtils.isEmpty(items.optString("data")))
                            list = FastJsonTools.getPersons(items.optString("data"),
                                    WuliuBean.class);

                        // the refund contact block is only shown when tran_status is "1"
                        if (result.getString("tran_status").equals("1")) {
                            mInfo_linear.setVisibility(View.VISIBLE);
                            // Unlike the opt calls above, getString throws JSONException when a
                            // key is missing. The catch below then skips setAdapter and setState,
                            // so those views keep their earlier state.
                            setUI(result.getString("name"), result.getString("phone"),
                                    result.getString("addr"), result.getString("zfb_no"));
                        }else {
                            mInfo_linear.setVisibility(View.GONE);
                        }
                        // Rebuilt because list may now be a new object that the current adapter
                        // does not reference.
                        setAdapter();
                        setState(items.optString("state"));
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
        return false;
    }
    /**
     * Name and phone are joined with a slash, so "A" and "123" give "A/123". The zfb row is hidden
     * whenever StringUtils.isEmpty reports zfb as empty.
     */
    private void setUI(String name,String phone,String addr,String zfb) {
        txt_Phone.setText(name+"/"+phone);
        txt_address.setText(addr);
        if(!StringUtils.isEmpty(zfb)){
            zfb_relative.setVisibility(View.VISIBLE);
            txt_zfb.setText(zfb);
        }else {
            zfb_relative.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the codes "0" to "6" to fixed status texts. Any other value, including a missing state,
     * leaves the text view unchanged.
     */
    private void setState(String state) {
        if (state.equals("0")) {
            mWuliuState.setText("货物正在途中");
        } else if (state.equals("1")) {
            mWuliuState.setText("货物正在揽件");
        } else if (state.equals("2")) {
            mWuliuState.setText("货物疑难");
        } else if (state.equals("3")) {
            mWuliuState.setText("货物已签收");
        } else if (state.equals("4")) {
            mWuliuState.setText("货物正在退签");
        } else if (state.equals("5")) {
            mWuliuState.setText("货物正在派件");
        } else if (state.equals("6")) {
            mWuliuState.setText("货物正在退回");
        }
    }

    private void setAdapter() {
        adapter = new QuickAdapter<WuliuBean>(mContext, R.layout.layout_wuliu_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, WuliuBean item) {
                // Row 0 is drawn selected and every other row unselected. The explicit false
                // matters because recycled row views may still carry a selected state.
                int position = helper.getPosition();
                if (position == 0) {
                    helper.setSelected(R.id.txt_day, true);
                    helper.setSelected(R.id.txt_time, true);
                    helper.setSelected(R.id.iv_choose, true);
                    helper.setSelected(R.id.txt_content, true);
                } else {
                    helper.setSelected(R.id.txt_day, false);
                    helper.setSelected(R.id.txt_time, false);
                    helper.setSelected(R.id.iv_choose, false);
                    helper.setSelected(R.id.txt_content, false);
                }
                // The time is cut at fixed offsets, so a value laid out as yyyy-MM-dd HH:mm:ss
                // shows MM-dd as the day and HH:mm as the time. A time shorter than 16 characters
                // throws.
                String time = list.get(position).getTime().substring(11, 16);
                helper.setText(R.id.txt_day, list.get(position).getTime().substring(5, 10));
                helper.setText(R.id.txt_time, time);
                helper.setText(R.id.txt_content, list.get(position).getContext());
                // The first row gets no line_1 and the last row no line_2, so with a single row
                // both are hidden.
                if (position == 0)
                    helper.setVisible(R.id.line_1, View.INVISIBLE);
                else
                    helper.setVisible(R.id.line_1, View.VISIBLE);

                if (position == list.size() - 1)
                    helper.setVisible(R.id.line_2, View.INVISIBLE);
                else
                    helper.setVisible(R.id.line_2, View.VISIBLE);
            }
        };
        listView.setAdapter(adapter);
    }


    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
