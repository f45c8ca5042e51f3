// Stand-in for cn.qqtheme.framework.picker.DatePicker in its year-month mode (the only one called):
// a bottom dialog with a year and a month NumberPicker over the set range of years (the caller
// sets the range, the chosen month and the other settings before each show). 确定 reports the
// year (four digits) and the month (two digits, "01" to "12") to the OnYearMonthPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private int startYear;
    private int endYear;
    private int selectedYear;
    private int selectedMonth;
    private int textSize;
    private String titleText;
    private int animationStyle;
    private OnYearMonthPickListener listener;

    /**
     * The mode is not kept, so any mode shows only the year and month wheels, unlike the library,
     * where the year-month-day and month-day modes also show a day wheel.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    // In sp, for the wheels' texts (Android lets a NumberPicker's text size be set from API 29).
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    // A NumberPicker always shows one item either side of the chosen one, so the offset is kept
    // at that.
    public void setOffset(int offset) {
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消");
        TextView title = barText(titleText);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = wheel(startYear, endYear, selectedYear, "年");
        final NumberPicker month = wheel(1, 12, selectedMonth, "月");
        wheels.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDatePicked(String.valueOf(year.getValue()), String.format("%02d", month.getValue()));
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = animationStyle;
        window.setAttributes(lp);
        dialog.show();
    }

    private NumberPicker wheel(int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (unit.equals("月") ? String.format("%02d", min + i) : String.valueOf(min + i)) + unit;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(min, Math.min(value, max)));
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private TextView barText(String text) {
        TextView t = new TextView(activity);
        t.setText(text);
        t.setTextColor(0xFF007AFF);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        t.setPadding(pad, pad, pad, pad);
        return t;
    }
}
