/*
 * Binds the title, web view and progress bar of the rule screen into a TarreceRulerActivity and
 * sends clicks on the left icon to its onClick. The left icon is kept only so unbind can remove
 * its listener. unbind nulls the three fields and the icon reference, and it throws if called a
 * second time.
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

public class TarreceRulerActivity$$ViewBinder<T extends TarreceRulerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TarreceRulerActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.turnPan_webview, "field 'webView'", WebView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
      // The left icon is not stored on the activity and serves only as a click source, so its
      // lookup description names the method alone.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.webView = null;
      target.progressBar = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      // Clearing target last is what makes the check at the top of unbind reject a repeated call.
      this.target = null;
    }
  }
}
