/*
 * Connects a LoginActivity's fields and click handling to views found through a Finder, and undoes
 * that link later. bind creates an InnerUnbinder whose constructor looks up each required view in
 * the source. It casts and stores the views the activity keeps as fields, and gives eleven views a
 * DebouncingOnClickListener that forwards to target.onClick. The unbinder keeps its own reference
 * to each of those eleven views so that unbind can remove their listeners after the activity's
 * fields are nulled. unbind may run only once, because a second call finds target null and throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Cleared by unbind. Its null state is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each field of this kind holds one view that received a click listener, so unbind can detach
     * that listener. For the login, register and three social buttons, these fields are the only
     * reference kept.
     */
    private View view2131231438;

    private View view2131231449;

    private View view2131231450;

    private View view2131231680;

    private View view2131231681;

    private View view2131232163;

    private View view2131232211;

    private View view2131232226;

    private View view2131232227;

    private View view2131232228;

    private View view2131232270;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the method that need this view, so a
      // lookup failure can say which binding asked for it.
      view = finder.findRequiredView(source, R.id.txt_login_phone, "field 'txtLoginPhone' and method 'onClick'");
      target.txtLoginPhone = finder.castView(view, R.id.txt_login_phone, "field 'txtLoginPhone'");
      view2131232227 = view;
      // The debouncing listener calls doClick only when no other click is still inside its
      // debounce window, so a rapid second tap does not reach onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_login_pwd, "field 'txtLoginPwd' and method 'onClick'");
      target.txtLoginPwd = finder.castView(view, R.id.txt_login_pwd, "field 'txtLoginPwd'");
      view2131232228 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click binding are found and cast in one call. The Unbinder keeps no
      // reference to them, since there is no listener to remove.
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", RelativeLayout.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", RelativeLayout.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.llEmail = finder.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", RelativeLayout.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
      view2131232163 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llPwd = finder.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", RelativeLayout.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.rlForget = finder.findRequiredViewAsType(source, R.id.rl_forget, "field 'rlForget'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.txt_forget, "field 'txtForget' and method 'onClick'");
      target.txtForget = finder.castView(view, R.id.txt_forget, "field 'txtForget'");
      view2131232211 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone_number_one, "field 'mPhone_num_one' and method 'onClick'");
      target.mPhone_num_one = finder.castView(view, R.id.phone_number_one, "field 'mPhone_num_one'");
      view2131231680 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone_number_two, "field 'mPhone_num_two' and method 'onClick'");
      target.mPhone_num_two = finder.castView(view, R.id.phone_number_two, "field 'mPhone_num_two'");
      view2131231681 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view has no activity field. It is referenced only by view2131232226, so that its
      // listener can be cleared.
      view = finder.findRequiredView(source, R.id.txt_login, "method 'onClick'");
      view2131232226 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_wb_login, "method 'onClick'");
      view2131231449 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
      view2131231438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_wx_login, "method 'onClick'");
      view2131231450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_register, "method 'onClick'");
      view2131232270 = view;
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
      // A second unbind call throws here, before any view is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.txtLoginPhone = null;
      target.txtLoginPwd = null;
      target.llPhone = null;
      target.etPhone = null;
      target.llCode = null;
      target.etCode = null;
      target.llEmail = null;
      target.etEmail = null;
      target.txtCode = null;
      target.llPwd = null;
      target.etPwd = null;
      target.rlForget = null;
      target.txtForget = null;
      target.mPhone_num_one = null;
      target.mPhone_num_two = null;

      // Listeners are removed only after the activity's fields are nulled. Each anonymous listener
      // captures target, so detaching them drops the views' links to the activity.
      view2131232227.setOnClickListener(null);
      view2131232227 = null;
      view2131232228.setOnClickListener(null);
      view2131232228 = null;
      view2131232163.setOnClickListener(null);
      view2131232163 = null;
      view2131232211.setOnClickListener(null);
      view2131232211 = null;
      view2131231680.setOnClickListener(null);
      view2131231680 = null;
      view2131231681.setOnClickListener(null);
      view2131231681 = null;
      view2131232226.setOnClickListener(null);
      view2131232226 = null;
      view2131231449.setOnClickListener(null);
      view2131231449 = null;
      view2131231438.setOnClickListener(null);
      view2131231438 = null;
      view2131231450.setOnClickListener(null);
      view2131231450 = null;
      view2131232270.setOnClickListener(null);
      view2131232270 = null;

      // Cleared last, so that any further unbind call fails the check above.
      this.target = null;
    }
  }
}
