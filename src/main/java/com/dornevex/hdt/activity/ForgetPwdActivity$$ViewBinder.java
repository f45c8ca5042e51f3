/*
 * Binds ForgetPwdActivity's title, email, code, password and repeat fields, the code button and
 * the top line. Clicks from the code button, back icon and confirm button are forwarded to the
 * activity's onClick. InnerUnbinder's constructor does all the lookups and keeps the three
 * clickable views. unbind clears the activity's fields, detaches those listeners and works only
 * once.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    private View txtCodeView;

    private View ivLeftView;

    private View txtConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      View view;
      // txt_code is both a field and a click source. The found view is cast into txtCode, and the
      // same instance receives the listener.
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Binding continues after the listener is set; the order only affects which missing id is
      // reported first.
      target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.etPwdRepeat = finder.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'", EditText.class);
      // mLine is bound as a plain View with no cast, matching its View field type.
      target.mLine = finder.findRequiredView(source, R.id.top_line, "field 'mLine'");
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
      txtConfirmView = view;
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
      // A second unbind finds target already null and fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etEmail = null;
      target.etCode = null;
      target.txtCode = null;
      target.etPwd = null;
      target.etPwdRepeat = null;
      target.mLine = null;

      txtCodeView.setOnClickListener(null);
      txtCodeView = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      // Removing the confirm listener stops late clicks from reaching an activity whose fields are
      // already null.
      txtConfirmView.setOnClickListener(null);
      txtConfirmView = null;

      this.target = null;
    }
  }
}
