package com.dornevex.hdt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dornevex.hdt.R;
import com.dornevex.hdt.ServerTest;
import com.dornevex.hdt.bean.AddressBean;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: add, edit, make default, delete, and pick one for an order. */
public class AddressTest extends ServerTest {

    /** Clicks the view with that text in the dialog shown last. */
    private static void clickInDialog(String text) {
        // Only the dialog shown last is searched, so the dialog to click must be the newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly, or null. With null, the caller's performClick throws.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list at that position, once it is shown. */
    private View row(AddressManageActivity manage, int position) throws Exception {
        // Rows exist only after the list has bound and laid them out, which can come after the
        // server's reply.
        waitFor(() -> manage.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return manage.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, not the rows on screen.
     */
    private int count(AddressManageActivity manage) {
        RecyclerView.Adapter adapter = manage.recyclerView.getAdapter();
        return adapter.getItemCount();
    }

    /** Fills the editor that the click opened, saves, and hands its result back to the list. */
    private void edit(AddressManageActivity manage, View button, String name, String addr, boolean isDefault) throws Exception {
        AuthRealNameTest.tap(button);
        // The editor was started for a result, and its own intent is used to build it, so it sees
        // the same extras, such as the address being edited.
        ShadowActivity.IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, opened.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        ((EditText) editor.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) editor.findViewById(R.id.et_address)).setText(addr);
        ((SwitchButton) editor.findViewById(R.id.sb_default)).setChecked(isDefault);
        // Opening the region picker and confirming its default choice fills the region, which
        // shows as 北京市-市辖区-东城区 in the list.
        AuthRealNameTest.click(editor, R.id.txt_address_selector);
        clickInDialog("确定");
        AuthRealNameTest.click(editor, R.id.txt_right);
        // The editor finishes only after the server accepts the save.
        waitFor(editor::isFinishing);
        // Hands the editor's result back to the list as Android would, which makes the list
        // reload.
        shadowOf(manage).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void managesAddressesAndPicksOne() throws Exception {
        // The demo login is user "1", the userid that the store queries below use.
        login();
        AddressManageActivity manage = Robolectric.setupActivity(AddressManageActivity.class);
        edit(manage, manage.findViewById(R.id.txt_add_address), "李四", "中山路1号", true);
        waitFor(() -> count(manage) == 1);
        edit(manage, manage.findViewById(R.id.txt_add_address), "王五", "人民路2号", false);
        waitFor(() -> count(manage) == 2);
        // The first address was saved as default, so it is at position 0 with the default label.
        assertEquals("北京市-市辖区-东城区 中山路1号", ((TextView) row(manage, 0).findViewById(R.id.txt_address)).getText().toString());
        assertEquals("默认地址", ((TextView) row(manage, 0).findViewById(R.id.txt_default)).getText().toString());

        // Editing updates the record in place: the count stays at two.
        edit(manage, row(manage, 0).findViewById(R.id.txt_edit), "李四", "中山路9号", true);
        waitFor(() -> ((TextView) row(manage, 0).findViewById(R.id.txt_address)).getText().toString().endsWith("中山路9号"));
        assertEquals(2, server.store.where("addresses", "userid", "1").size());

        // Making the second address default turns the first one's label back to "设为默认".
        row(manage, 1).findViewById(R.id.txt_default).performClick();
        waitFor(() -> "默认地址".equals(((TextView) row(manage, 1).findViewById(R.id.txt_default)).getText().toString()));
        assertEquals("设为默认", ((TextView) row(manage, 0).findViewById(R.id.txt_default)).getText().toString());

        // Deleting asks for confirmation first, and only the confirmed delete reaches the server.
        row(manage, 0).findViewById(R.id.txt_del).performClick();
        clickInDialog("确定");
        waitFor(() -> count(manage) == 1);
        List<JSONObject> left = server.store.where("addresses", "userid", "1");
        assertEquals("王五", left.get(0).getString("name"));

        // In choose mode, tapping a row ends the screen with result code 8192 and the chosen
        // AddressBean under "address".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("isChoose", true);
        AddressManageActivity choose = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        row(choose, 0).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(8192, shadowOf(choose).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(choose).getResultIntent().getSerializableExtra("address");
        assertEquals("王五", picked.getName());
        // The remaining address was made default earlier, so is_default is "1".
        assertEquals("1", picked.getIs_default());
    }

    @Test
    public void theEditorStopsAnEmptyField() throws Exception {
        login();
        AddAddressActivity editor = Robolectric.setupActivity(AddAddressActivity.class);
        ((EditText) editor.findViewById(R.id.et_phone)).setText("13900000001");
        // With the name empty, saving stops with a toast before any request.
        AuthRealNameTest.click(editor, R.id.txt_right);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_name)).setText("李四");
        ((EditText) editor.findViewById(R.id.et_address)).setText("中山路1号");
        // With name and street filled but no region picked, saving still stops, and the store
        // stays empty.
        AuthRealNameTest.click(editor, R.id.txt_right);
        assertEquals("请选择省市区地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("addresses", "userid", "1").isEmpty());
    }
}
