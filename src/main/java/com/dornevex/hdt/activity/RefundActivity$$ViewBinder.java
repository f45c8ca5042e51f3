/*
 * Binds the views of a RefundActivity layout to the activity's fields and sends clicks on five
 * views to its onClick, then undoes all of it on unbind. bind creates an InnerUnbinder, and its
 * constructor does all the work. It looks up each view through the Finder against the given
 * source, assigns the typed fields, and keeps every clickable view in a private field so unbind
 * can later detach its listener. unbind may run only once per binding, because a second call
 * throws.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen right away in the InnerUnbinder constructor, so a required view missing
    // from the layout fails here, before the activity reads any field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five view fields holds one clickable view so unbind can remove its listener.
     * They are set in the constructor and are null only after unbind.
     */
    private View view2131232299;

    private View view2131231428;

    private View view2131232255;

    private View view2131232313;

    private View view2131232328;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup. findRequiredView fetches it once, castView
      // assigns it to the typed activity field, and the same reference is kept for unbind.
      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.txt_ptqh, "field 'txtPtqh' and method 'onClick'");
      target.txtPtqh = finder.castView(view, R.id.txt_ptqh, "field 'txtPtqh'");
      view2131232255 = view;
      // Each listener forwards to target.onClick, which tells the five views apart by their ids.
      // The debouncing base class drops repeated clicks that arrive before the previous one has
      // been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sqtk, "field 'txtSqtk' and method 'onClick'");
      target.txtSqtk = finder.castView(view, R.id.txt_sqtk, "field 'txtSqtk'");
      view2131232299 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_tkz, "field 'txtTkz' and method 'onClick'");
      target.txtTkz = finder.castView(view, R.id.txt_tkz, "field 'txtTkz'");
      view2131232313 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ytk, "field 'txtYtk' and method 'onClick'");
      target.txtYtk = finder.castView(view, R.id.txt_ytk, "field 'txtYtk'");
      view2131232328 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTitel_text = finder.findRequiredViewAsType(source, R.id.refund_titel_text, "field 'mTitel_text'", TextView.class);
      target.ll_refund = finder.findRequiredViewAsType(source, R.id.ll_refund_titel, "field 'll_refund'", LinearLayout.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // iv_left has no activity field and is bound only for its click, so only the listener and
      // the saved reference exist for it.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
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
      // target also works as the bound flag. It is cleared at the end of unbind, so a second call
      // throws before it can touch views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.txtPtqh = null;
      target.txtSqtk = null;
      target.txtTkz = null;
      target.txtYtk = null;
      target.mTitel_text = null;
      target.ll_refund = null;
      target.mNoData = null;

      // Listeners are detached before the references are dropped, so the views stop holding the
      // anonymous listeners, which capture target.
      view2131232299.setOnClickListener(null);
      view2131232299 = null;
      view2131232313.setOnClickListener(null);
      view2131232313 = null;
      view2131232328.setOnClickListener(null);
      view2131232328 = null;
      view2131232255.setOnClickListener(null);
      view2131232255 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
