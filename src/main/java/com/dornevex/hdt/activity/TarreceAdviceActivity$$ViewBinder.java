/*
 * Binds the advice screen's views into a TarreceAdviceActivity and routes clicks on its submit
 * button and its left icon to the activity's onClick. The constructor looks up each required view
 * from the given source, stores it in the target's fields and keeps the two clicked views so
 * unbind can later detach their listeners. unbind clears every field it set and works only once,
 * because a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TarreceAdviceActivity$$ViewBinder<T extends TarreceAdviceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call creates a fresh unbinder that holds its own references to the target and to
    // the clicked views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TarreceAdviceActivity> implements Unbinder {
    protected T target;

    private View submitBtnView;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mAdvice_edit = finder.findRequiredViewAsType(source, R.id.edit_advice, "field 'mAdvice_edit'", EditText.class);
      // The submit button is both a field and a click source, so it is found once as a plain View
      // and then cast for the field.
      view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit_btn' and method 'onClick'");
      target.mSubmit_btn = (TextView) finder.castView(view, R.id.submit_btn, "field 'mSubmit_btn'");
      submitBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSize = finder.findRequiredViewAsType(source, R.id.text_size, "field 'mSize'", TextView.class);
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mAdvice_edit = null;
      target.mSubmit_btn = null;
      target.mSize = null;

      submitBtnView.setOnClickListener(null);
      submitBtnView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
