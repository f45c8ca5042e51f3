/*
 * Binds the views of AddAddressActivity's layout into the activity's fields and routes their
 * clicks to its onClick, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor finds each view by id in source through the Finder. It assigns typed views to the
 * target's fields and attaches debouncing click listeners to txt_right, txt_address_selector and
 * iv_left. The unbinder keeps those three views so unbind can detach their listeners. unbind may
 * run once: it clears target at the end, so a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.dornevex.hdt.R;

public class AddAddressActivity$$ViewBinder<T extends com.dornevex.hdt.activity.AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.activity.AddAddressActivity> implements Unbinder {
    protected T target;

    private View txtRightClickView;

    private View addressSelectorClickView;

    private View leftClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // txt_right is both a field and a click source. It is therefore fetched as a plain View,
      // cast for the field, and kept in txtRightClickView for unbind.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = (TextView) finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
      target.sbDefault = finder.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
      view = finder.findRequiredView(source, R.id.txt_address_selector, "field 'txt_address_selector' and method 'onClick'");
      target.txt_address_selector = (TextView) finder.castView(view, R.id.txt_address_selector, "field 'txt_address_selector'");
      addressSelectorClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left has no field on the activity and is looked up only to attach the listener.
      // findRequiredView throws if the id is absent from source.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      leftClickView = view;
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
      // target also serves as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txtRight = null;
      target.etName = null;
      target.etPhone = null;
      target.etAddress = null;
      target.sbDefault = null;
      target.txt_address_selector = null;

      // Listeners are removed from the stored views so they stop calling into target once the
      // fields are cleared.
      txtRightClickView.setOnClickListener(null);
      txtRightClickView = null;
      addressSelectorClickView.setOnClickListener(null);
      addressSelectorClickView = null;
      leftClickView.setOnClickListener(null);
      leftClickView = null;

      this.target = null;
    }
  }
}
