/*
 * Binds FxRuleActivity's two text views and its back button to views found in a source, and later
 * releases them. bind only constructs InnerUnbinder, whose constructor does every lookup and
 * wiring step. unbind may run once, since a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class FxRuleActivity$$ViewBinder<T extends FxRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FxRuleActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is absent or holds another view type, and the string names
      // the member in that message. Assigning straight into the target requires these activity
      // fields to be non-private.
      target.mText = finder.findRequiredViewAsType(source, R.id.text_rule, "field 'mText'", TextView.class);
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mText = null;
      target.mTitel = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
