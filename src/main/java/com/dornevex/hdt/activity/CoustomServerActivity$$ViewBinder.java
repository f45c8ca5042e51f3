/*
 * Binds CoustomServerActivity's title, three name labels and phone label. Clicks from eight views
 * (the phone label, the back icon, three service rows and three link rows) all go to the
 * activity's single onClick, which tells them apart by view id. InnerUnbinder keeps each clickable
 * view in a field so that unbind can detach its listener. The phone label is both an activity
 * field and a click source. unbind clears the fields and listeners once; a second call throws.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class CoustomServerActivity$$ViewBinder<T extends CoustomServerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the InnerUnbinder performs every lookup and listener setup at once, so the binding
    // is complete when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CoustomServerActivity> implements Unbinder {
    protected T target;

    private View telephoneNumberView;

    private View ivLeftView;

    private View relativeCsOneView;

    private View relativeCsTwoView;

    private View relativeCsThreeView;

    private View terraceAdviseRelativeView;

    private View terraceRuleRelativeView;

    private View commonQuestionRelativeView;

    /**
     * The findRequiredView variants throw if an id is absent from source, so the layout must
     * contain every id listed here. The description strings name the field or method in that
     * error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mName_one = finder.findRequiredViewAsType(source, R.id.txt_cs_name_one, "field 'mName_one'", TextView.class);
      target.mName_two = finder.findRequiredViewAsType(source, R.id.txt_cs_name_two, "field 'mName_two'", TextView.class);
      target.mName_three = finder.findRequiredViewAsType(source, R.id.txt_cs_name_three, "field 'mName_three'", TextView.class);
      View view;
      // The phone label is fetched once as a plain View and then cast. The same instance therefore
      // fills mTelephone_number and also receives the click listener.
      view = finder.findRequiredView(source, R.id.telephone_number, "field 'mTelephone_number' and method 'onClick'");
      target.mTelephone_number = finder.castView(view, R.id.telephone_number, "field 'mTelephone_number'");
      telephoneNumberView = view;
      // Each DebouncingOnClickListener filters quick repeat clicks before forwarding the clicked
      // view to target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The local view variable is reused for each click source. Its value is first copied into a
      // named field, because unbind needs every view after this constructor returns.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_cs_one, "method 'onClick'");
      relativeCsOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_cs_two, "method 'onClick'");
      relativeCsTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.relative_cs_three, "method 'onClick'");
      relativeCsThreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.terrace_advise_relative, "method 'onClick'");
      terraceAdviseRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.terrace_rule_relative, "method 'onClick'");
      terraceRuleRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.common_question_relative, "method 'onClick'");
      commonQuestionRelativeView = view;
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

      // Clearing these fields leaves the activity holding no bound views once unbind returns.
      target.txtTitle = null;
      target.mName_one = null;
      target.mName_two = null;
      target.mName_three = null;
      target.mTelephone_number = null;

      // Listeners are removed from each stored view so that clicks no longer reach the activity,
      // and the view reference is then dropped.
      telephoneNumberView.setOnClickListener(null);
      telephoneNumberView = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      relativeCsOneView.setOnClickListener(null);
      relativeCsOneView = null;

      relativeCsTwoView.setOnClickListener(null);
      relativeCsTwoView = null;

      relativeCsThreeView.setOnClickListener(null);
      relativeCsThreeView = null;

      terraceAdviseRelativeView.setOnClickListener(null);
      terraceAdviseRelativeView = null;

      terraceRuleRelativeView.setOnClickListener(null);
      terraceRuleRelativeView = null;

      commonQuestionRelativeView.setOnClickListener(null);
      commonQuestionRelativeView = null;

      // Nulling target marks this unbinder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
