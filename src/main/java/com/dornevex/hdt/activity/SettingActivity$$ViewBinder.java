/*
 * Connects SettingActivity to its layout. The constructor looks up each required view in source
 * and stores five of them in the activity's TextView fields. It also attaches a debounced click
 * listener to nine views, and each listener forwards the click to the activity's single onClick.
 * The clickable views are kept in private fields so that unbind can remove their listeners. unbind
 * then nulls the activity fields and the target, so a second unbind call fails.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

/**
 * bind only creates an InnerUnbinder, whose constructor does every lookup and listener setup, and
 * returns it as the handle the caller later uses to release the bindings.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference per clickable view; these references let unbind clear each
   * listener without looking the view up again.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View txtSetVersionTxtView;

    private View ivLeftView;

    private View txtSyncView;

    private View rlClearView;

    private View txtRuleView;

    private View txtAboutUsView;

    private View rlAddPriceView;

    private View rlSetPayPwdView;

    private View txtQuitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws, quoting the description string, when the id is absent from
      // source or the view is not a TextView, so a layout missing one of these ids fails at bind
      // time rather than at first use.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtCache = finder.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
      target.txtAddPrice = finder.findRequiredViewAsType(source, R.id.txt_add_price, "field 'txtAddPrice'", TextView.class);
      target.txtSetPayPwd = finder.findRequiredViewAsType(source, R.id.txt_set_pay_pwd, "field 'txtSetPayPwd'", TextView.class);
      // This view is both a field and a click target, so it is fetched once as a plain View, cast
      // into txtversion, and the same object then receives the listener.
      view = finder.findRequiredView(source, R.id.txt_set_version_txt, "field 'txtversion' and method 'onClick'");
      target.txtversion = finder.castView(view, R.id.txt_set_version_txt, "field 'txtversion'");
      txtSetVersionTxtView = view;
      // Every listener forwards to target.onClick, which tells the views apart by their id; the
      // debouncing base class ignores clicks that arrive in rapid succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The remaining eight views are only click targets, so no activity field receives them and
      // the private reference kept here is the only way unbind reaches them.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sync, "method 'onClick'");
      txtSyncView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
      rlClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_rule, "method 'onClick'");
      txtRuleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_about_us, "method 'onClick'");
      txtAboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_add_price, "method 'onClick'");
      rlAddPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_set_pay_pwd, "method 'onClick'");
      rlSetPayPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_quit, "method 'onClick'");
      txtQuitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and going on would call setOnClickListener on view
      // fields that are already null, so it fails fast instead.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txtCache = null;
      target.txtAddPrice = null;
      target.txtSetPayPwd = null;
      target.txtversion = null;

      // Clearing each listener detaches the anonymous listeners, which capture target, from the
      // views, and nulling the field drops the view reference too.
      txtSetVersionTxtView.setOnClickListener(null);
      txtSetVersionTxtView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtSyncView.setOnClickListener(null);
      txtSyncView = null;
      rlClearView.setOnClickListener(null);
      rlClearView = null;
      txtRuleView.setOnClickListener(null);
      txtRuleView = null;
      txtAboutUsView.setOnClickListener(null);
      txtAboutUsView = null;
      rlAddPriceView.setOnClickListener(null);
      rlAddPriceView = null;
      rlSetPayPwdView.setOnClickListener(null);
      rlSetPayPwdView = null;
      txtQuitView.setOnClickListener(null);
      txtQuitView = null;

      this.target = null;
    }
  }
}
