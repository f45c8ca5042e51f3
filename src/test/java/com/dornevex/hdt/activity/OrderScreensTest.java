package com.dornevex.hdt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the order, payment and after-sale tests share: tapping as a user and the dialogs on top.
 */
public abstract class OrderScreensTest extends ServerTest {

    /** Taps a view as a user does, after what is due on the main thread. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The view showing exactly that text, under the root, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the dialog on top (a picker, an alert, a pop-up). */
    static View dialogView() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Taps the button of that text in the dialog on top. */
    static void tapInDialog(String label) {
        tap(text(dialogView(), label));
    }

    /** The detail of the user's order, once the server's answers (the order, the balance) are in. */
    OrderDetailActivity detail(String oid, String status) throws Exception {
        Intent intent = new Intent().putExtra("oid", oid).putExtra("status", status);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.order_detail_root).getVisibility() == View.VISIBLE
                && !detail.balance.isEmpty());
        return detail;
    }

    /** Taps the view until it opens a dialog, as a user tries again while a list still loads. */
    void openDialog(final View view) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            tap(view);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog != before && dialog.isShowing();
        });
    }
}
