/*
 * Connects a ShoppingCartFragment to its layout. bind creates an InnerUnbinder, and its
 * constructor looks up each required view by resource id and stores it in the fragment's matching
 * field. For seven clickable views it also installs a listener that forwards the click to the
 * fragment's onClick. unbind undoes this: it clears the fragment's view fields, detaches each
 * listener and drops its own reference to the target. The two calls must come in that order, and
 * unbind may run only once per binder, because a second call finds the target already null and
 * throws.
 */
package com.dornevex.hdt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.NestedRecyclerView;

public class ShoppingCartFragment$$ViewBinder<T extends com.dornevex.hdt.fragment.ShoppingCartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a separate unbinder, so the caller must keep the returned object to release
    // exactly these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.fragment.ShoppingCartFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind; that null is the marker that makes a repeated unbind
     * throw.
     */
    protected T target;

    /**
     * This and the following View fields keep the clickable views only so that unbind can remove
     * their listeners; image_delet gets one even though the fragment has no field for it.
     */
    private View txtRightView;

    private View ivChooseView;

    private View txtSettlementView;

    private View deleteSettlementView;

    private View deleteIvChooseView;

    private View goShoppingView;

    private View imageDeletView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every view that needs both a field and a listener.
      View view;
      // findRequiredView fails when the id is absent from source, and the quoted description names
      // the field and method in that failure's message.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      // The debouncing listener ignores a repeat click that lands before the previous one has been
      // processed, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are looked up and cast against the given class in one step.
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
      target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
      ivChooseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTotalPrice = finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_settlement, "field 'txtSettlement' and method 'onClick'");
      target.txtSettlement = finder.castView(view, R.id.txt_settlement, "field 'txtSettlement'");
      txtSettlementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTop_relative = finder.findRequiredViewAsType(source, R.id.titel_relative, "field 'mTop_relative'", RelativeLayout.class);
      target.mTitel_relative = finder.findRequiredViewAsType(source, R.id.shoppingcar_titel_relative, "field 'mTitel_relative'", RelativeLayout.class);
      target.mNoGoods = finder.findRequiredViewAsType(source, R.id.shopping_car_nogoods, "field 'mNoGoods'", LinearLayout.class);
      target.mBottom = finder.findRequiredViewAsType(source, R.id.relative_bottom, "field 'mBottom'", RelativeLayout.class);
      target.mDelete_Bottom = finder.findRequiredViewAsType(source, R.id.delete_bottom, "field 'mDelete_Bottom'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.delete_settlement, "field 'mDelete_btn' and method 'onClick'");
      target.mDelete_btn = finder.castView(view, R.id.delete_settlement, "field 'mDelete_btn'");
      deleteSettlementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.delete_iv_choose, "field 'mDelelteivChoose' and method 'onClick'");
      target.mDelelteivChoose = finder.castView(view, R.id.delete_iv_choose, "field 'mDelelteivChoose'");
      deleteIvChooseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNumber_linear = finder.findRequiredViewAsType(source, R.id.number_linear, "field 'mNumber_linear'", LinearLayout.class);
      // mTop_titel is declared as a plain View, so no type check is needed.
      target.mTop_titel = finder.findRequiredView(source, R.id.top_titel_bg, "field 'mTop_titel'");
      target.txt_Number = finder.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_Number'", TextView.class);
      view = finder.findRequiredView(source, R.id.go_shopping_btn, "field 'mShopping_btn' and method 'onClick'");
      target.mShopping_btn = finder.castView(view, R.id.go_shopping_btn, "field 'mShopping_btn'");
      goShoppingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Only the click is bound here; the fragment keeps no field for this view.
      view = finder.findRequiredView(source, R.id.image_delet, "method 'onClick'");
      imageDeletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time lands here and throws, since the first call cleared the
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields stops it from holding views after they are unbound; fragment
      // code that touches them afterwards sees null.
      target.txtRight = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.ivChoose = null;
      target.txtTotalPrice = null;
      target.txtSettlement = null;
      target.mTop_relative = null;
      target.mTitel_relative = null;
      target.mNoGoods = null;
      target.mBottom = null;
      target.mDelete_Bottom = null;
      target.mDelete_btn = null;
      target.mDelelteivChoose = null;
      target.mNumber_linear = null;
      target.mTop_titel = null;
      target.txt_Number = null;
      target.mShopping_btn = null;

      // Listeners are removed from the saved views as well, because each anonymous listener refers
      // back to the target through the captured constructor parameter.
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      ivChooseView.setOnClickListener(null);
      ivChooseView = null;
      txtSettlementView.setOnClickListener(null);
      txtSettlementView = null;
      deleteSettlementView.setOnClickListener(null);
      deleteSettlementView = null;
      deleteIvChooseView.setOnClickListener(null);
      deleteIvChooseView = null;
      goShoppingView.setOnClickListener(null);
      goShoppingView = null;
      imageDeletView.setOnClickListener(null);
      imageDeletView = null;

      this.target = null;
    }
  }
}
