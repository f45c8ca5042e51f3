/*
 * Binds the five views of TransportDialogActivity and sends clicks on the carrier, cancel and ok
 * views to its onClick. Views come from the source through the Finder. unbind nulls the fields,
 * detaches the three listeners using the views stored here, and clears target.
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

public class TransportDialogActivity$$ViewBinder<T extends TransportDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TransportDialogActivity> implements Unbinder {
    protected T target;

    private View txtTransportView;

    private View txtCancelView;

    private View txtOkView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each view that is both a field and clickable is found once, cast to the field's type, and
      // also kept as a plain View so its listener can be removed later.
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      txtTransportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The layout id is cancel, while the field is txtCancel; the description string uses the
      // field name for errors.
      view = finder.findRequiredView(source, R.id.cancel, "field 'txtCancel' and method 'onClick'");
      target.txtCancel = finder.castView(view, R.id.cancel, "field 'txtCancel'");
      txtCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ok, "field 'txtOk' and method 'onClick'");
      target.txtOk = finder.castView(view, R.id.ok, "field 'txtOk'");
      txtOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two views are only read and written by the activity, so they get fields but no
      // listeners.
      target.mAddr = finder.findRequiredViewAsType(source, R.id.txt_addr, "field 'mAddr'", TextView.class);
      target.etTransportNo = finder.findRequiredViewAsType(source, R.id.et_transport_no, "field 'etTransportNo'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTransport = null;
      target.txtCancel = null;
      target.txtOk = null;
      target.mAddr = null;
      target.etTransportNo = null;

      // Listeners are cleared through the stored views, so this still works after the target's
      // fields have been nulled.
      txtTransportView.setOnClickListener(null);
      txtTransportView = null;
      txtCancelView.setOnClickListener(null);
      txtCancelView = null;
      txtOkView.setOnClickListener(null);
      txtOkView = null;

      this.target = null;
    }
  }
}
