/*
 * Attaches the withdrawal screen's views and click handlers to a TixianActivity and later releases
 * them. bind delegates to InnerUnbinder, whose constructor assigns seven required views to
 * activity fields and then hooks debounced listeners to the back icon, the confirm text and the
 * code text; all three forward to the activity's onClick. unbind reverses this once by nulling the
 * fields, removing the three listeners and clearing the target; calling it again throws.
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

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TixianActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views have no activity fields, so these references exist only so unbind
     * can remove their listeners.
     */
    private View ivLeftView;

    private View txtConfirmView;

    private View txtCodeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mBand_phone = finder.findRequiredViewAsType(source, R.id.txt_band_phone, "field 'mBand_phone'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      // findRequiredViewAsType casts this view to EditText, which matches the type of the
      // activity's etMoney field.
      target.etMoney = finder.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etMoney'", EditText.class);
      target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
      target.txtYue = finder.findRequiredViewAsType(source, R.id.txt_yue, "field 'txtYue'", TextView.class);
      target.txtZfb = finder.findRequiredViewAsType(source, R.id.txt_zfb, "field 'txtZfb'", TextView.class);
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
      view = finder.findRequiredView(source, R.id.txt_code, "method 'onClick'");
      txtCodeView = view;
      // This R.id.txt_code is the view in the activity layout; the activity wires the dialog's own
      // txt_code button separately.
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
      // target doubles as the bound flag: it is null after a first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mBand_phone = null;
      target.txtPhone = null;
      target.etMoney = null;
      target.txt_name = null;
      target.txtYue = null;
      target.txtZfb = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      txtConfirmView.setOnClickListener(null);
      txtConfirmView = null;

      txtCodeView.setOnClickListener(null);
      txtCodeView = null;

      this.target = null;
    }
  }
}
