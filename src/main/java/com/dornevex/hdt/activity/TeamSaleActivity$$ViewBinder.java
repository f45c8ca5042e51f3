/*
 * Binds the team sales screen's text fields, list and two layout sections into a TeamSaleActivity
 * and routes clicks on four views to its onClick: the right title text, the left icon, the rule
 * row and the create-team button. The constructor keeps each clicked view in its own field, and
 * only the right text is also stored on the activity. unbind nulls the ten activity fields,
 * removes all four listeners, drops the view references and clears target, after which another
 * call throws IllegalStateException.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class TeamSaleActivity$$ViewBinder<T extends TeamSaleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamSaleActivity> implements Unbinder {
    protected T target;

    /**
     * These four references exist so that unbind can detach listeners from views the activity
     * either does not hold or holds under another name.
     */
    private View txtRightView;

    private View ivLeftView;

    private View saleRuleView;

    private View creatTeamBtnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      // txt_right is found once as a View, so the same instance serves as the mRight field and as
      // the click source.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'mRight' and method 'onClick'");
      target.mRight = (TextView) finder.castView(view, R.id.txt_right, "field 'mRight'");
      txtRightView = view;
      // A DebouncingOnClickListener ignores further clicks until the first one has been handled on
      // the main thread, so a double tap does not open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSales_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'mSales_number'", TextView.class);
      target.mTotal_Sales_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'mTotal_Sales_number'", TextView.class);
      // Field names do not follow the ids here: mTeam_total_sales is bound to txt_team_number,
      // mTeam_total_dg to txt_sales_number and mTotal_Sales_yj to txt_refund_number.
      target.mTeam_total_sales = finder.findRequiredViewAsType(source, R.id.txt_team_number, "field 'mTeam_total_sales'", TextView.class);
      target.mTeam_total_dg = finder.findRequiredViewAsType(source, R.id.txt_sales_number, "field 'mTeam_total_dg'", TextView.class);
      target.mTotal_Sales_yj = finder.findRequiredViewAsType(source, R.id.txt_refund_number, "field 'mTotal_Sales_yj'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mCreat_Linear = finder.findRequiredViewAsType(source, R.id.creat_team_Linear, "field 'mCreat_Linear'", LinearLayout.class);
      target.mTeam_Linear = finder.findRequiredViewAsType(source, R.id.team_sale_Linear, "field 'mTeam_Linear'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sale_rule_relative, "method 'onClick'");
      saleRuleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.creat_team_btn, "method 'onClick'");
      creatTeamBtnView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mRight = null;
      target.mSales_number = null;
      target.mTotal_Sales_number = null;
      target.mTeam_total_sales = null;
      target.mTeam_total_dg = null;
      target.mTotal_Sales_yj = null;
      target.recyclerView = null;
      target.mCreat_Linear = null;
      target.mTeam_Linear = null;

      txtRightView.setOnClickListener(null);
      txtRightView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      saleRuleView.setOnClickListener(null);
      saleRuleView = null;
      creatTeamBtnView.setOnClickListener(null);
      creatTeamBtnView = null;

      this.target = null;
    }
  }
}
