/*
 * Binds TixianResultActivity's result-screen views and sends clicks on three of them to its
 * onClick, then reverses this on unbind. The constructor looks up each required view in the source
 * through the Finder and stores the clickable ones. unbind nulls the activity's fields, detaches
 * the listeners and marks the binding as cleared.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TixianResultActivity$$ViewBinder<T extends TixianResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the only references needed to reverse the binding, so the caller
    // must keep it in order to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TixianResultActivity> implements Unbinder {
    protected T target;

    private View txtAgainView;

    /**
     * iv_left and txt_go_home have no field on the activity, so this holder is the only place
     * their views are kept for clearing listeners.
     */
    private View ivLeftView;

    private View txtGoHomeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivResult = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
      target.txtResult = finder.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.txt_again, "field 'txtAgain' and method 'onClick'");
      target.txtAgain = finder.castView(view, R.id.txt_again, "field 'txtAgain'");
      txtAgainView = view;
      // All three listeners call the same target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_go_home, "method 'onClick'");
      txtGoHomeView = view;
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
      // A second call finds target already null and throws, so each binding can be unbound once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivResult = null;
      target.txtResult = null;
      target.txtAgain = null;

      txtAgainView.setOnClickListener(null);
      txtAgainView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtGoHomeView.setOnClickListener(null);
      txtGoHomeView = null;

      this.target = null;
    }
  }
}
