/*
 * Binds the order-confirmation screen's views into the activity's fields and routes five clickable
 * views to the activity's single onClick handler, then undoes all of it on unbind. bind does no
 * lookups itself; the InnerUnbinder constructor performs every lookup and listener attachment at
 * once. Each findRequired call fails if the view is missing or has the wrong type, and the
 * description string names the field or method in the error. The unbinder keeps the clickable
 * views in its own fields so unbind can detach their listeners after the activity's fields are
 * cleared, and unbind may run only once.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.NestedRecyclerView;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so a missing or mistyped view surfaces as soon as
    // bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    /**
     * These fields exist only for views with listeners, so unbind can still reach them after the
     * activity's references are nulled; three of the five have no activity field at all.
     */
    private View view2131231428;

    private View view2131232239;

    private View view2131231063;

    private View view2131231531;

    private View view2131232285;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_views, "field 'recyclerView'", NestedRecyclerView.class);
      target.txtTotalPrice = finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
      // Two-step lookup: the plain view is kept for listener cleanup, then cast into the activity
      // field; the description names both the field and the method for error messages.
      view2131232239 = finder.findRequiredView(source, R.id.txt_no_address, "field 'txtNoAddress' and method 'onClick'");
      target.txtNoAddress = (TextView) finder.castView(view2131232239, R.id.txt_no_address, "field 'txtNoAddress'");
      ((View) view2131232239).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131231531 = finder.findRequiredView(source, R.id.ll_has_address, "field 'llHasAddress' and method 'onClick'");
      target.llHasAddress = (LinearLayout) finder.castView(view2131231531, R.id.ll_has_address, "field 'llHasAddress'");
      ((View) view2131231531).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
      target.mDiscountRecycler = finder.findRequiredViewAsType(source, R.id.recycler_discount_coupon, "field 'mDiscountRecycler'", RecyclerView.class);
      target.mReplacementRecycler = finder.findRequiredViewAsType(source, R.id.recycler_Replacement, "field 'mReplacementRecycler'", RecyclerView.class);
      target.mDiscount_relative = finder.findRequiredViewAsType(source, R.id.discount_chliden_Relative, "field 'mDiscount_relative'", RelativeLayout.class);
      target.mDiscount_name = finder.findRequiredViewAsType(source, R.id.discount_chliden_name, "field 'mDiscount_name'", TextView.class);
      target.mDiscount_checkbox = finder.findRequiredViewAsType(source, R.id.discount_childen_checkbox, "field 'mDiscount_checkbox'", TextView.class);
      target.txt_arrow = finder.findRequiredViewAsType(source, R.id.arrow_text, "field 'txt_arrow'", TextView.class);
      // The back, submit and coupon views are looked up only to attach the click handler; the
      // activity holds no reference to them.
      view2131231428 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ((View) view2131231428).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232285 = finder.findRequiredView(source, R.id.txt_set_order, "method 'onClick'");
      ((View) view2131232285).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131231063 = finder.findRequiredView(source, R.id.coupon_relative, "method 'onClick'");
      ((View) view2131231063).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because target is cleared at the
      // end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity's view fields are null, so activity code that reads
      // them after unbind would hit a NullPointerException.
      target.txtTitle = null;
      target.recyclerView = null;
      target.txtTotalPrice = null;
      target.txtNoAddress = null;
      target.llHasAddress = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtAddress = null;
      target.mDiscountRecycler = null;
      target.mReplacementRecycler = null;
      target.mDiscount_relative = null;
      target.mDiscount_name = null;
      target.mDiscount_checkbox = null;
      target.txt_arrow = null;

      ((View) view2131232239).setOnClickListener(null);
      view2131232239 = null;
      ((View) view2131231531).setOnClickListener(null);
      view2131231531 = null;
      ((View) view2131231428).setOnClickListener(null);
      view2131231428 = null;
      ((View) view2131232285).setOnClickListener(null);
      view2131232285 = null;
      ((View) view2131231063).setOnClickListener(null);
      view2131231063 = null;

      // Clearing target is what marks this unbinder as used for the guard at the top.
      this.target = null;
    }
  }
}
