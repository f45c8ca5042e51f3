/*
 * Connects OrderActivity's annotated fields and click handling to the views found in a source
 * through a Finder. The InnerUnbinder constructor does all the binding: it assigns the eight view
 * fields and attaches debounced click listeners to six views, each of which calls target.onClick.
 * It also keeps its own reference to every view that received a listener, so that unbind can
 * detach the listeners and clear the target's fields.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;

/**
 * Binding happens in the InnerUnbinder constructor, so the returned Unbinder is the only handle
 * the caller has for releasing the views later.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the activity has its own field
     * for it as well.
     */
    private View txtDaifkView;

    private View txtDaifhView;

    private View txtDaishView;

    private View txtYwcView;

    /**
     * iv_left and txt_right have no field on the activity, so these two references are the only
     * link unbind has to them.
     */
    private View ivLeftView;

    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookup fails binding if the id is absent from the layout; the quoted text
      // names the field in that error.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // A single lookup serves both the field and the listener; castView then checks that the view
      // is a TextView before it is stored.
      view = finder.findRequiredView(source, R.id.txt_daifk, "field 'txtDaifk' and method 'onClick'");
      target.txtDaifk = (TextView) finder.castView(view, R.id.txt_daifk, "field 'txtDaifk'");
      txtDaifkView = view;
      // Wraps the activity's one onClick, which switches on the view id, so every bound view
      // reaches the same handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_daifh, "field 'txtDaifh' and method 'onClick'");
      target.txtDaifh = (TextView) finder.castView(view, R.id.txt_daifh, "field 'txtDaifh'");
      txtDaifhView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_daish, "field 'txtDaish' and method 'onClick'");
      target.txtDaish = (TextView) finder.castView(view, R.id.txt_daish, "field 'txtDaish'");
      txtDaishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ywc, "field 'txtYwc' and method 'onClick'");
      target.txtYwc = (TextView) finder.castView(view, R.id.txt_ywc, "field 'txtYwc'");
      txtYwcView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // Bound for its click only, so no cast or field assignment follows.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws rather than running on views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.txtDaifk = null;
      target.txtDaifh = null;
      target.txtDaish = null;
      target.txtYwc = null;
      target.mNoData = null;

      // Listeners are removed before the references are dropped, because a detached view could
      // otherwise still call into the activity.
      txtDaifkView.setOnClickListener(null);
      txtDaifkView = null;
      txtDaifhView.setOnClickListener(null);
      txtDaifhView = null;
      txtDaishView.setOnClickListener(null);
      txtDaishView = null;
      txtYwcView.setOnClickListener(null);
      txtYwcView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      // Cleared last, so the check above fails for any later call.
      this.target = null;
    }
  }
}
