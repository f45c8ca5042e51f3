/*
 * Binds TurnPanActivity's title text, web view and progress bar fields to views found by id in a
 * source, and sends clicks on the iv_left view to the activity's onClick through a debouncing
 * listener. bind only creates an InnerUnbinder, whose constructor does every lookup at once. Its
 * unbind reverses that work a single time: it nulls the fields and detaches the listener.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TurnPanActivity$$ViewBinder<T extends TurnPanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TurnPanActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    /**
     * Each findRequired call fails instead of returning null when the id is absent, so all three
     * fields are non-null once construction finishes. The description string names the field or
     * method in that failure message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.turnPan_webview, "field 'webView'", WebView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
      View view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // The clicked view is kept here because the target has no field for it, and unbind needs it
      // to remove the listener.
      ivLeftView = view;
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
      // A second unbind throws, because the first one ends by clearing target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.webView = null;
      target.progressBar = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
