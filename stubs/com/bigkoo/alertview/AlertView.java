// Stand-in for com.bigkoo.alertview.AlertView: an alert (in the middle) or action sheet (at the
// bottom) dialog with a message, a cancel button and other buttons (no caller gives a title, so
// none is shown). The listener gets -1 for cancel, else the button's index in the destructive
// buttons followed by the other buttons. Back or a touch outside closes it without telling the
// listener.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final Context context;
    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        List<String> buttons = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
            destructiveCount = destructive.length;
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        boolean sheet = style == Style.ActionSheet;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(card());
        content.addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (msg != null) {
            TextView m = text(msg, 15, 0xFF666666);
            m.setPadding(dp(16), dp(20), dp(16), dp(20));
            box.addView(m);
        }

        // An alert (the callers give it one button) puts cancel and that button side by side; the
        // sheet lists its buttons and puts cancel in a box of its own below them.
        LinearLayout bar = box;
        if (!sheet) {
            bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            box.addView(line(true));
            box.addView(bar);
            addButton(bar, cancel, -1, 0xFF007AFF);
        }
        for (int i = 0; i < buttons.size(); i++) {
            addButton(bar, buttons.get(i), i, i < destructiveCount ? 0xFFFF3B30 : 0xFF007AFF);
        }
        if (sheet) {
            LinearLayout cancelBox = new LinearLayout(context);
            cancelBox.setBackground(card());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            content.addView(cancelBox, lp);
            addButton(cancelBox, cancel, -1, 0xFF007AFF);
        }

        // The stub shows its content in a Dialog window of its own, while the library's AlertView
        // adds its view over the activity's content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = sheet ? Gravity.BOTTOM : Gravity.CENTER;
        wlp.width = sheet ? WindowManager.LayoutParams.MATCH_PARENT : dp(280);
        window.setAttributes(wlp);
        content.setPadding(sheet ? dp(10) : 0, 0, sheet ? dp(10) : 0, sheet ? dp(10) : 0);
    }

    private void addButton(LinearLayout parent, String label, final int position, int color) {
        boolean horizontal = parent.getOrientation() == LinearLayout.HORIZONTAL;
        if (parent.getChildCount() > 0) {
            parent.addView(line(!horizontal));
        }
        TextView b = text(label, 17, color);
        if (position == -1) {
            b.setTypeface(Typeface.DEFAULT_BOLD);
        }
        b.setPadding(0, dp(13), 0, dp(13));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClickListener.onItemClick(AlertView.this, position);
            }
        });
        parent.addView(b, horizontal
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private View line(boolean across) {
        View v = new View(context);
        v.setBackgroundColor(0xFFDDDDDD);
        v.setLayoutParams(across
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        return v;
    }

    private GradientDrawable card() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
