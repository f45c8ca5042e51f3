/*
 * Lists CouponBean coupons passed in through arguments and lets the user tick a usable coupon,
 * sending each change to the server and applying it only after a reply arrives in handleMessage.
 * newInstance stores the list under "List", initBundle reads it into mCouponList, and initView
 * shows either the list or a no-data panel. A tap on a row's check view saves every is_check flag
 * into mCheckBackup, edits the flags and posts request 257. handleMessage then keeps the edit and
 * redraws the rows, or calls restoreChecks to put the saved flags back. mCouponList and
 * mCheckBackup are the state shared by the click listener and handleMessage.
 */
package com.dornevex.hdt.fragment.coupon;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.CouponBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManagers;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view_coupon)
    RecyclerView recyclerView;
    @BindView(R.id.not_data_Linear)
    LinearLayout mNot_data;
    List<CouponBean> mCouponList ;

    BaseRecyclerAdapter mAdapter;
    /**
     * is_check flags of every coupon in list order, saved just before a tap changes them; null
     * when nothing is waiting to be restored.
     */
    List<String> mCheckBackup;

    public static UsedCouponFragment newInstance(List<CouponBean> list) {
        UsedCouponFragment fragment = new UsedCouponFragment();
        Bundle args = new Bundle();
        // The list must really be an ArrayList, or the cast throws ClassCastException.
        args.putParcelableArrayList("List", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle!=null){
            // Same "List" key as newInstance; a null bundle leaves mCouponList null.
            mCouponList=bundle.getParcelableArrayList("List");

        }
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_used_coupon;
    }
    @Override
    protected void initView(View view) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));
        // With 0 coupons the no-data panel replaces the list and no adapter is created; with 1 or
        // more the list is shown and the adapter is built.
        if (mCouponList.size()>0){
            mNot_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setAdapter();
        }else {
            mNot_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void setAdapter(){
        mAdapter=new BaseRecyclerAdapter<CouponBean>(mContext,mCouponList,R.layout.coupon_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CouponBean bean, final int position, boolean isScrolling) {
                holder.setText(R.id.txt_coupon_name,mCouponList.get(position).getC_name());
                /**
                 *优惠规则
                 */
                holder.setText(R.id.txt_coupon,mCouponList.get(position).getRule());
                /**
                 * 判断折扣还是满减
                 */
                RelativeLayout mong_relative=holder.getView(R.id.coupon_recycler_mong_relative);
                RelativeLayout sale_relative=holder.getView(R.id.coupon_recycler_sale_relative);
                RelativeLayout item_relative=holder.getView(R.id.relative_coupon_item);
                // Ticket_type "2" shows the discount times ten, so "0.8" is shown as "8.0"; a
                // discount that is not a number makes parseDouble throw NumberFormatException. Any
                // other type shows high_money in the other panel.
                if (mCouponList.get(position).getTicket_type().equals("2")){
                    holder.setText(R.id.coupon_recycler_sale_number,Double.parseDouble(mCouponList.get(position).getDiscount())*10+"");
                    mong_relative.setVisibility(View.GONE);
                    sale_relative.setVisibility(View.VISIBLE);
                }else {
                    holder.setText(R.id.coupon_recycler_number,mCouponList.get(position).getHigh_money());
                    mong_relative.setVisibility(View.VISIBLE);
                    sale_relative.setVisibility(View.GONE);
                }
                //使用时间
                holder.setText(R.id.used_time,"使用时间："+bean.getAct_date()+" - "+bean.getEnd_date());
                //checkBox
                final TextView checkBox=holder.getView(R.id.discount_childen_checkbox);
                // The tag holds the position at bind time; the click listener reads it back as
                // mposition.
                checkBox.setTag(position);
                // Only can_use exactly "1" counts as usable: the checked drawable sits right of
                // the text with 20 px padding and the selected state follows is_check "1". Null,
                // empty or other values clear the drawable, unselect the view and grey the row.
                if (!StringUtils.isEmpty(mCouponList.get(position).getCan_use())&&mCouponList.get(position).getCan_use().equals("1")){
                    //可以使用
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_coupons_checked);
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    checkBox.setCompoundDrawablePadding(20);
                    checkBox.setSelected(bean.getIs_check().equals("1"));
                    item_relative.setBackgroundResource(R.mipmap.img_coupon_bg_n);
                }else {
                    //不能使用
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    checkBox.setSelected(false);
                    item_relative.setBackgroundResource(R.mipmap.coupons_bg_gray);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     int mposition=(int)v.getTag();
                        if (mCouponList.get(position).getCan_use().equals("1")){
                            // A fresh copy is taken on every tap, before any flag changes, so
                            // restoreChecks undoes only this tap. Example: flags [0,1,0], tapping
                            // usable row 0 gives [1,0,0] with backup [0,1,0]; a rejected reply
                            // puts [0,1,0] back.
                            mCheckBackup=new ArrayList<>();
                            for (CouponBean c : mCouponList) {
                                mCheckBackup.add(c.getIs_check());
                            }
                            // A coupon that is already ticked is just unticked and the other flags
                            // stay as they are; otherwise the loop sets "1" on the tapped row and
                            // "0" on every other row.
                            if (bean.getIs_check().equals("1")){
                                mCouponList.get(mposition).setIs_check("0");
                            }else {
                                for (int i = 0; i < mCouponList.size(); i++) {
                                    if (mposition == i) {
                                        mCouponList.get(i).setIs_check("1");
                                    } else {
                                        mCouponList.get(i).setIs_check("0");
                                    }
                                }
                            }

                            // Sends the user id, token and the tapped coupon's id under code 257,
                            // the code handleMessage matches. No rows are redrawn here, so the
                            // tick changes on screen only after a status 1 reply.
                            mHttpModeBase.xPost(257,
                                    UrlUtils.coupon_check(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),mCouponList.get(mposition).getId()),
                                    true);
                        }else {
                            // An unusable coupon changes no flags and sends no request; the toast
                            // is the only effect.
                            ToastUtil.show(mContext,"该优惠券不满足使用条件");
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Copies saved flags back for as many rows as both lists have, then drops the copy, so a
     * second call without a new tap does nothing. The rows are not redrawn, and they still show
     * the flags from their last bind.
     */
    private void restoreChecks(){
        if (mCheckBackup!=null){
            for (int i = 0; i < mCheckBackup.size() && i < mCouponList.size(); i++) {
                mCouponList.get(i).setIs_check(mCheckBackup.get(i));
            }
            mCheckBackup=null;
        }
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than 256 and 257 do nothing, and false is returned for every message.
        switch (msg.what){
            case 256:
                // Dismisses the HUD, undoes the pending tap and shows the string carried in
                // msg.obj as a toast.
                SimpleHUD.dismiss();
                restoreChecks();
                String str = (String) msg.obj;
                ToastUtil.show(mContext,str);
                break;
            case 257:
                try {
                    // Only a JSON reply with status 1 redraws the list. Any other status or body
                    // leaves the rows as drawn and puts the is_check flags back as they were.
                    JSONObject jsonObject=new JSONObject((String) msg.obj);
                    // optInt gives 0 when status is missing or not a number, so such a reply takes
                    // the restore branch.
                    int status=jsonObject.optInt("status");
                    if (status==1){
                       // The saved copy is dropped first so a later restoreChecks cannot undo the
                       // accepted choice, then every row is bound again from the new flags.
                       mCheckBackup=null;
                       mAdapter.notifyDataSetChanged();
                    }else {
                       restoreChecks();
                    }
                } catch (JSONException e) {
                    restoreChecks();
                    e.printStackTrace();
                }
                break;
        }

        return false;
    }
}
