/*
 * Binds InviteAgentActivity's list and title views and its back and invite buttons to views found
 * in a source, and releases them again. The InnerUnbinder constructor does the lookups and sends
 * both clicks to the activity's onClick, which branches on the view id. unbind nulls the fields
 * and listeners and throws on a second call.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class InviteAgentActivity$$ViewBinder<T extends InviteAgentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteAgentActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    /**
     * Held only so that unbind can remove this button's listener.
     */
    private View inviteBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id, or a view that is not a RecyclerView, throws with the field description in
      // the message.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.invite_btn, "method 'onClick'");
      inviteBtnView = view;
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

      target.recyclerView = null;
      target.mTitle = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      // Listeners are cleared before the references go null, so the views no longer call into a
      // released activity.
      inviteBtnView.setOnClickListener(null);
      inviteBtnView = null;

      this.target = null;
    }
  }
}
