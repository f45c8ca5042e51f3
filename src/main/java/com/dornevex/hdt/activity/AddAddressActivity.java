/*
 * Screen for creating or editing a delivery address. initView sets up the title bar, mirrors the
 * default switch into is_default, parses province.json into three nested lists and feeds them to
 * an OptionsPickerView. initData fills the fields from an AddressBean extra when one is passed,
 * which also sets aid. Saving through txt_right validates the inputs in editAddress and posts them
 * with mHttpModeBase under what 257. handleMessage then either finishes with result code 4096 on
 * status 1 or shows a toast; what 256 carries an error text.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AddressBean;
import com.dornevex.hdt.bean.ProvinceBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.JsonFileReader;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity{

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick({R.id.iv_left,R.id.txt_right,R.id.txt_address_selector})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_address_selector:
                // The keyboard is hidden through the decor view's window token, so it closes
                // whichever field had focus before the picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                pvOptions.show();
                break;
            case R.id.txt_right:
                // Arguments are passed in editAddress's order: address, consignee, mobile,
                // is_default, area. The area is whatever text the selector currently shows.
                editAddress(etAddress.getText().toString().trim(), etName.getText().toString().trim(), etPhone.getText().toString().trim(),
                        is_default,txt_address_selector.getText().toString().trim());
                break;
        }
    }

    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.sb_default)
    SwitchButton sbDefault;

    @BindView(R.id.txt_address_selector)
    TextView txt_address_selector;

    AddressBean bean;

    /**
     * This is empty for a new address. setInitInfo replaces it with the bean's id, and it is sent
     * as aid with every save.
     */
    String aid ="";
    /**
     * Holds "1" or "0" and is kept in step with sbDefault by its listener. It starts as "1" until
     * the switch changes or an AddressBean overrides it, and it is sent on save.
     */
    String is_default = "1";

    OptionsPickerView pvOptions;
    /**
     * provinceBeanList, cityList and districtList are parallel by index. cityList.get(p) holds the
     * cities of province p, and districtList.get(p).get(c) holds the districts of city c in that
     * province. setPicker and the selection callback rely on this shape.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * cities, districts and district are scratch references reused while parsing. Each loop
     * assigns a new list before filling it, so lists already stored in the outer lists are not
     * overwritten.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;

    @Override
    public void initView() {
        txtTitle.setText("新增收货地址");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");

        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                is_default = isChecked?"1":"0";
            }
        });

        String province = JsonFileReader.getJson(this, "province.json");
        // 加载解析JSON格式的省市区数据
        parseJson(province);
        // The selection callback joins the picked names with "-" and writes the result into
        // txt_address_selector. For example, indices 0, 1, 2 give province 0's name, then city 1
        // of that province, then district 2 of that city.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,int options3,View v) {
                //返回的分别是三个级别的选中位置
                String address = provinceBeanList.get(options1).getPickerViewText() +"-"+cityList.get(options1).get(option2)+"-"+districtList.get(options1).get(option2).get(options3);
                txt_address_selector.setText(address);
            }
        }).build();

        // setPicker runs after parseJson so the lists are already filled. If parsing stopped
        // early, the picker gets whatever entries were added before that point.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);

    }
    /**
     * Expects an array of objects, each with a name and a city array. Each city object has a name
     * and an area array of strings. getString throws JSONException on a missing province name or a
     * non-string area entry, and the catch below ends parsing at that point.
     */
    public void parseJson(String json) {
        try {
            JSONArray ja_dapartment = new JSONArray(json);
            int len_dapartment = ja_dapartment.length();
            for(int i=0;i<len_dapartment;i++){
                JSONObject jo_department = ja_dapartment.optJSONObject(i);
                String name = jo_department.getString("name");
                provinceBeanList.add(new ProvinceBean(name));
                JSONArray ja_city = jo_department.optJSONArray("city");
                int len_city = ja_city.length();
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j<len_city; j++){
                    JSONObject jo_city = ja_city.optJSONObject(j);
                    // A missing city name does not throw here, unlike the province name read with
                    // getString.
                    String area_str = jo_city.optString("name");
                    cities.add(area_str);
                    district = new ArrayList<>();
                    //获取city下的json
                    JSONArray ja_area = jo_city.optJSONArray("area");
                    //获取area数组，将数组里面的数据放到district中
                    for (int k=0 ;k<ja_area.length(); k++){
                        String area = ja_area.getString(k);
                        district.add(area);
                    }
                    //把district放到districts中
                    districts.add(district);
                }
                //把districts放到districtList中
                districtList.add(districts);
                //把cities放到cityList中
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // When no AddressBean extra is passed, the screen stays in create mode with aid empty.
        bean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        if(bean!=null){
            setInitInfo(bean);
        }
    }

    private void setInitInfo(AddressBean bean) {
        //修改初始数据
        txtTitle.setText("编辑收货地址");
        aid = bean.getAid();
        etName.setText(bean.getName());
        etPhone.setText(bean.getPhone());
        etAddress.setText(bean.getAddr());
        // An empty province falls back to the placeholder text, which editAddress rejects as an
        // unchosen area.
        if(StringUtils.isEmpty((bean.getProvince())))
            txt_address_selector.setText("请选择");
        else
            txt_address_selector.setText(bean.getProvince());
        // The bean's flag replaces the "1" default. setChecked may then fire the listener, which
        // maps the switch state back to "1" or "0".
        is_default = bean.getIs_default();
        //默认不是值为0滴
        sbDefault.setChecked("1".equals(is_default));
    }


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 257:
                try {
                    // msg.obj holds the raw reply text. A status of 1 means the save succeeded;
                    // any other value shows the server's message field.
                    JSONObject object = new JSONObject((String) msg.obj);
                    if(object.optInt("status")==1){
                        Intent intent = new Intent();
                        // Reports result code 4096 with an intent that has no extras, then closes
                        // the screen.
                        setResult(4096,intent);
                        finish();
                    }else{
                        ToastUtil.show(mContext,object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply is treated as a failed save and shows a retry toast
                    // instead of closing.
                    ToastUtil.show(mContext,"保存失败，请重试");
                }
                break;
            case 256:
                // what 256 carries an error text in msg.obj, which is shown as-is.
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext,errorMsg);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Checks run in order and stop at the first failure with a toast: consignee, mobile present,
     * mobile exactly 11 characters, address, then an area other than the placeholder. For example,
     * a 10-digit mobile passes the first two checks and stops at the third. Only when all checks
     * pass is the request posted, using the stored token and user id.
     */
    private void editAddress(String address,String consignee,String mobile,String is_default,String area) {
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.show(mContext,"请输入收货人姓名");
            return ;
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(mContext,"请输入联系电话");
            return ;
        } else if (!(mobile.trim().length()==11)) {
            ToastUtil.show(mContext,"请输入正确的手机号码");
            return ;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.show(mContext,"请输入收货地址");
            return ;
        }else if (area.equals("请选择")) {
            ToastUtil.show(mContext,"请选择省市区地址");
            return ;
        }else {
            // The same call serves both create and edit: aid is empty for a new address and holds
            // the bean's id when editing. The reply arrives in handleMessage as what 257.
            mHttpModeBase.xPost(257, UrlUtils.edit_addr(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),aid,address,consignee,mobile,is_default,area),true);
        }

    }
}
