/*
 * Binds the views of MineFragment's layout to its fields and sends taps on 26 views to the
 * fragment's single onClick method, then undoes all of it on unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener setup in one pass. Each
 * clickable view is also kept in a private field of the unbinder, so unbind can detach its
 * listener later without searching the view tree again. The target's fields stay set from
 * construction until unbind, and unbind may run only once per instance.
 */
package com.dornevex.hdt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;

/**
 * Entry point that ButterKnife's ViewBinder API calls with the fragment and the object to search
 * for views; it does no work itself and hands everything to InnerUnbinder.
 */
public class MineFragment$$ViewBinder<T extends com.dornevex.hdt.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The caller must keep this Unbinder, because its unbind is the only path that clears the
    // fragment's view fields and the listeners set here.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference per clickable view; the 23 view fields on the target are
   * written directly and are not tracked here.
   */
  protected static class InnerUnbinder<T extends com.dornevex.hdt.fragment.MineFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * Each of the 26 view fields below holds a view that got a click listener in the constructor;
     * unbind clears them in the same order they were assigned.
     */
    private View view2131231431;

    private View view2131231445;

    private View view2131232220;

    private View view2131232162;

    private View view2131232140;

    private View view2131231432;

    private View view2131231517;

    private View view2131232197;

    private View view2131232194;

    private View view2131232204;

    private View view2131232332;

    private View view2131231518;

    private View view2131231536;

    private View view2131231519;

    private View view2131231542;

    private View view2131231541;

    private View view2131232165;

    private View view2131232251;

    private View view2131232295;

    private View view2131232172;

    private View view2131232326;

    private View view2131231550;

    private View view2131231527;

    private View view2131231525;

    private View view2131231548;

    private View view2131231366;

    /**
     * Every lookup is "required", so a layout missing any of these ids makes binding fail with an
     * exception instead of leaving a null field; the quoted description is what that exception
     * names.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for every clickable view, so each view must be stored in its own
      // field before the next lookup overwrites it.
      View view;
      // Views that are both a field and a click target are found once and then cast, and the
      // description names both uses so a failure points at either one.
      view = finder.findRequiredView(source, R.id.iv_mine_icon, "field 'ivIcon' and method 'onClick'");
      target.ivIcon = (SimpleDraweeView) finder.castView(view, R.id.iv_mine_icon, "field 'ivIcon'");
      // Stored before the listener is attached, because this field is the only handle unbind has
      // for removing the listener.
      view2131231431 = view;
      // The debouncing listener ignores a tap that arrives while an earlier debounced click is
      // still being handled, so a quick double tap does not start the same screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Display-only views get no listener and no stored reference; unbind only nulls these fields
      // on the target.
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtSales = finder.findRequiredViewAsType(source, R.id.txt_sales_volume, "field 'txtSales'", TextView.class);
      target.txtCommission = finder.findRequiredViewAsType(source, R.id.txt_commission, "field 'txtCommission'", TextView.class);
      target.txtTeamCommission = finder.findRequiredViewAsType(source, R.id.txt_team_commission, "field 'txtTeamCommission'", TextView.class);
      target.txtOutNum = finder.findRequiredViewAsType(source, R.id.txt_out_num, "field 'txtOutNum'", TextView.class);
      target.txtApplyNum = finder.findRequiredViewAsType(source, R.id.txt_apply_num, "field 'txtApplyNum'", TextView.class);
      target.txtRefundingNum = finder.findRequiredViewAsType(source, R.id.txt_refunding_num, "field 'txtRefundingNum'", TextView.class);
      target.txtRefundedNum = finder.findRequiredViewAsType(source, R.id.txt_refunded_num, "field 'txtRefundedNum'", TextView.class);
      target.mDfk_Num = finder.findRequiredViewAsType(source, R.id.txt_dfk_number, "field 'mDfk_Num'", TextView.class);
      target.mDfh_Num = finder.findRequiredViewAsType(source, R.id.txt_dfh_number, "field 'mDfh_Num'", TextView.class);
      target.mDsh_Num = finder.findRequiredViewAsType(source, R.id.txt_dsh_number, "field 'mDsh_Num'", TextView.class);
      target.mYwc_Num = finder.findRequiredViewAsType(source, R.id.txt_ywc_number, "field 'mYwc_Num'", TextView.class);
      target.mDiscount_coupon = finder.findRequiredViewAsType(source, R.id.txt_discount_coupon, "field 'mDiscount_coupon'", TextView.class);
      // The settings icon is a field because the first-run guide in MineFragment highlights it by
      // id, and it is also a click target.
      view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSetting' and method 'onClick'");
      target.mSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'mSetting'");
      view2131231445 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Containers and icons whose visibility setUI changes; they are bound as fields only and get
      // no click handling.
      target.mSuper_vip_linear = finder.findRequiredViewAsType(source, R.id.super_vip_linear, "field 'mSuper_vip_linear'", LinearLayout.class);
      target.mIco_Linear = finder.findRequiredViewAsType(source, R.id.super_vip_ico_linear, "field 'mIco_Linear'", LinearLayout.class);
      target.mIcon_one = finder.findRequiredViewAsType(source, R.id.vip_icon_one, "field 'mIcon_one'", ImageView.class);
      target.mIcon_two = finder.findRequiredViewAsType(source, R.id.vip_icon_two, "field 'mIcon_two'", ImageView.class);
      view = finder.findRequiredView(source, R.id.txt_invite, "field 'txt_invite' and method 'onClick'");
      target.txt_invite = (TextView) finder.castView(view, R.id.txt_invite, "field 'txt_invite'");
      view2131232220 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_client_bill, "field 'txt_client' and method 'onClick'");
      target.txt_client = (TextView) finder.castView(view, R.id.txt_client_bill, "field 'txt_client'");
      view2131232162 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_asset_manage, "field 'txt_asset' and method 'onClick'");
      target.txt_asset = (TextView) finder.castView(view, R.id.txt_asset_manage, "field 'txt_asset'");
      view2131232140 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views from here on are click targets only: the target has no field for them, so the stored
      // reference is the only way to reach them again.
      view = finder.findRequiredView(source, R.id.iv_modify, "method 'onClick'");
      view2131231432 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_all_order, "method 'onClick'");
      view2131231517 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The four order-status rows are bound here, but their badge numbers are the separate
      // TextViews bound above.
      view = finder.findRequiredView(source, R.id.txt_dfk_relative, "method 'onClick'");
      view2131232197 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_dfh_relative, "method 'onClick'");
      view2131232194 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_dsh_relative, "method 'onClick'");
      view2131232204 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ywc_relative, "method 'onClick'");
      view2131232332 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_all_refund, "method 'onClick'");
      view2131231518 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_out, "method 'onClick'");
      view2131231536 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
      view2131231519 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_refunding, "method 'onClick'");
      view2131231542 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_refunded, "method 'onClick'");
      view2131231541 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_collect, "method 'onClick'");
      view2131232165 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_personal_bill, "method 'onClick'");
      view2131232251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sjrz, "method 'onClick'");
      view2131232295 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_contact, "method 'onClick'");
      view2131232172 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_wxsh, "method 'onClick'");
      view2131232326 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_today_sales, "method 'onClick'");
      view2131231550 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_discount_coupon, "method 'onClick'");
      view2131231527 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_commission, "method 'onClick'");
      view2131231525 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_team_commission, "method 'onClick'");
      view2131231548 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Last click target; iv_scan is not bound in this class, since MineFragment sets its
      // listener itself in initView.
      view = finder.findRequiredView(source, R.id.img_super_vip, "method 'onClick'");
      view2131231366 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Reverses the constructor: it nulls the target's fields first, then detaches and drops every
     * tracked listener.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails fast, so each bind must be matched by exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these lets the old view hierarchy be released when the fragment's views are
      // destroyed while the fragment object stays alive.
      target.ivIcon = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtSales = null;
      target.txtCommission = null;
      target.txtTeamCommission = null;
      target.txtOutNum = null;
      target.txtApplyNum = null;
      target.txtRefundingNum = null;
      target.txtRefundedNum = null;
      target.mDfk_Num = null;
      target.mDfh_Num = null;
      target.mDsh_Num = null;
      target.mYwc_Num = null;
      target.mDiscount_coupon = null;
      target.mSetting = null;
      target.mSuper_vip_linear = null;
      target.mIco_Linear = null;
      target.mIcon_one = null;
      target.mIcon_two = null;
      target.txt_invite = null;
      target.txt_client = null;
      target.txt_asset = null;

      // Each anonymous listener captures the target, so leaving it on the view would keep the
      // fragment reachable from that view.
      view2131231431.setOnClickListener(null);
      view2131231431 = null;
      view2131231445.setOnClickListener(null);
      view2131231445 = null;
      view2131232220.setOnClickListener(null);
      view2131232220 = null;
      view2131232162.setOnClickListener(null);
      view2131232162 = null;
      view2131232140.setOnClickListener(null);
      view2131232140 = null;
      view2131231432.setOnClickListener(null);
      view2131231432 = null;
      view2131231517.setOnClickListener(null);
      view2131231517 = null;
      view2131232197.setOnClickListener(null);
      view2131232197 = null;
      view2131232194.setOnClickListener(null);
      view2131232194 = null;
      view2131232204.setOnClickListener(null);
      view2131232204 = null;
      view2131232332.setOnClickListener(null);
      view2131232332 = null;
      view2131231518.setOnClickListener(null);
      view2131231518 = null;
      view2131231536.setOnClickListener(null);
      view2131231536 = null;
      view2131231519.setOnClickListener(null);
      view2131231519 = null;
      view2131231542.setOnClickListener(null);
      view2131231542 = null;
      view2131231541.setOnClickListener(null);
      view2131231541 = null;
      view2131232165.setOnClickListener(null);
      view2131232165 = null;
      view2131232251.setOnClickListener(null);
      view2131232251 = null;
      view2131232295.setOnClickListener(null);
      view2131232295 = null;
      view2131232172.setOnClickListener(null);
      view2131232172 = null;
      view2131232326.setOnClickListener(null);
      view2131232326 = null;
      view2131231550.setOnClickListener(null);
      view2131231550 = null;
      view2131231527.setOnClickListener(null);
      view2131231527 = null;
      view2131231525.setOnClickListener(null);
      view2131231525 = null;
      view2131231548.setOnClickListener(null);
      view2131231548 = null;
      view2131231366.setOnClickListener(null);
      view2131231366 = null;

      // Done last so a failure partway through leaves the target set, and so the check at the top
      // rejects any later call.
      this.target = null;
    }
  }
}
