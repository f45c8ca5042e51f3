/*
 * Lets a user file an after-sale request for one order: pick a reason, describe the problem,
 * attach up to three images, then submit. initView fills the goods summary from the
 * OrderDetailBean extra and sets up the image grid. initData asks the server for reasons, which
 * handleMessage turns into a single-choice grid. Submitting runs as a chain through handleMessage:
 * validation, an upload-token request, one upload per picked image, and, once every upload has
 * returned a key, a refund request carrying the comma-joined keys. The reason, the key list and
 * the adapter's image list are state shared across these callbacks.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.GridImageAdapter;
import com.dornevex.hdt.adapter.help.BaseAdapterHelper;
import com.dornevex.hdt.adapter.help.QuickAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.OrderDetailBean;
import com.dornevex.hdt.bean.ReasonBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.FullyGridLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.MyGridView;
import com.dornevex.hdt.view.RoundAngleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：申请售后
 */
public class AfterSaleActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxt_titel;
    @BindView(R.id.txt_order_no)
    TextView mOrder_no;
    @BindView(R.id.iv_goods)
    RoundAngleImageView mIV_goods;
    @BindView(R.id.txt_goods_name)
    TextView mGoods_name;
    @BindView(R.id.txt_goods_spec)
    TextView mGoods_spec;
    @BindView(R.id.txt_goods_price)
    TextView mGoods_price;
    @BindView(R.id.txt_goods_price_dg)
    TextView mGoods_price_dg;
    @BindView(R.id.after_sale_totelmoneg)
    TextView mTotel_moneg;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    private LayoutInflater mInflater;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_remake)
    EditText mRemake;
    private QuickAdapter<ReasonBean> ReasonAdapter;
    List<ReasonBean> reasonList;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    /**
     * Text of the reason the user last tapped; it stays null until a reason is chosen, which the
     * confirm check relies on.
     */
    private String reason;
    private String oid;
    private String imgs = "";
    /**
     * Increments on every upload, so two images started in the same millisecond still get distinct
     * file names.
     */
    private int imgListPos = 0;
    /**
     * Upper bound on attached images, used both for the picker limit and for the grid adapter.
     */
    private int maxSelectNum = 3;
    UploadManager uploadManager;
    /**
     * Keys from successful uploads, in completion order; when its size reaches the number of
     * attached images, the refund request is sent.
     */
    private List<String> upimg_key_list;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sale);
    }

    @Override
    public void initView() {
        mTxt_titel.setText("申请售后");
        // One manager, built from AppConfig's upload settings, serves every image upload in a
        // submit.
        uploadManager = new UploadManager(AppConfig.getUploadConfig());
        upimg_key_list = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        // When the extra is absent, setUI leaves the goods section unfilled; oid identifies the
        // order for both the reason query and the refund request.
        OrderDetailBean bean = (OrderDetailBean) getIntent().getSerializableExtra("OrderDetailBean");
        oid = getIntent().getStringExtra("oid");
        setUI(bean);
        initRv();
    }

    /**
     * Opens the gallery for only the slots still free: with one image attached and maxSelectNum 3,
     * the picker allows two more. The picked items return through onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AfterSaleActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum - adapter.getList().size())// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .glideOverride(160, 160)// 图片列表长宽高
                    .isGif(false)// 是否显示gif图片
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    private void initRv() {
        // Three columns, matching maxSelectNum, so the attached images fit in one row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);
        rvImg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.white)));

        adapter = new GridImageAdapter(mContext, onAddPicClickListener, maxSelectNum);
        // selectList is still empty here, so the adapter starts with a select limit of the full
        // maxSelectNum.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum - selectList.size());
        rvImg.setAdapter(adapter);
        // Tapping an attached image opens a preview of the adapter's current list at the tapped
        // position.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 图片选择预览
                PictureSelector.create(AfterSaleActivity.this).externalPicturePreview(position, adapter.getList());
            }
        });
    }

    @Override
    public void initData() {
        // 257 equals 0x101, the case handleMessage parses as the list of reasons; "2" and oid are
        // passed as given to the refund-cause query.
        mHttpModeBase.xPost(257, UrlUtils.get_refund_cause(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), "2", oid), true);
    }


    private void setAdapter() {
        // Each row's click handler captures that row's position and marks only that reason as
        // checked, so at most one reason is selected and its text is kept in reason.
        ReasonAdapter = new QuickAdapter<ReasonBean>(mContext, R.layout.layout_after_sale_reason_item, reasonList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReasonBean item) {
                final int position = helper.getPosition();
                helper.setText(R.id.txt_cate, item.getReason());
                helper.setSelected(R.id.txt_cate, item.isChecked());
                helper.setOnClickListener(R.id.txt_cate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks the whole list so that a previously chosen reason is unchecked;
                        // for example, tapping row 2 after row 0 leaves only row 2 checked and
                        // reason set to row 2's text.
                        for (int i = 0; i < reasonList.size(); i++) {
                            if (i == position) {
                                reasonList.get(position).setChecked(true);
                                reason = reasonList.get(position).getReason();
                            } else {
                                reasonList.get(i).setChecked(false);
                            }
                        }
                        // Rebinds every row, so each row's selected state follows the updated
                        // checked flags.
                        ReasonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        gridView.setAdapter(ReasonAdapter);
    }

    public void setUI(OrderDetailBean bean) {
        if (bean != null) {
            mOrder_no.setText(bean.getOrder_no());
            // Requires at least one shop holding at least one child; only that first child is
            // shown.
            OrderDetailBean.ShopBean.ChildsBean childsBean = bean.getShop().get(0).getChilds().get(0);
            UIUtil.loadImg(mContext, AppConfig.getImagePath(childsBean.getImg()), mIV_goods, R.color.text_dd);
            mGoods_name.setText(childsBean.getTitle());
            mGoods_spec.setText(childsBean.getContent());
            mGoods_price.setText(childsBean.getMoney());
            mTotel_moneg.setText(childsBean.getRefund_money());
            mGoods_price_dg.setText(childsBean.getDg_money());
            // The purchasing-fee line is blanked when the value is empty or numerically zero:
            // "0.00" parses to 0 and hides it, while "5" is shown as 代购费：¥5.
            if (TextUtils.isEmpty(childsBean.getDg_money()) || Double.parseDouble(childsBean.getDg_money()) == 0) {
                mGoods_price_dg.setText("");
            } else {
                mGoods_price_dg.setText("代购费：" + "¥" + childsBean.getDg_money());
            }

        }

    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_confirm://提交
                // The checks run in the order reason, description, images, and each stops at the
                // first missing item with its own message, so nothing is sent until all three are
                // present.
                if (StringUtils.isEmpty(reason)) {
                    ToastUtil.show(mContext, "请选择申请售后理由");
                    return;
                }
                if (StringUtils.isEmpty(mRemake.getText().toString())) {
                    ToastUtil.show(mContext, "请描述问题");
                    return;
                }
                if (adapter.getList().size() < 1) {
                    ToastUtil.show(mContext, "请选择问题图片");
                    return;
                }
                // The HUD cannot be cancelled; it is dismissed by an error message (0x100), a failed
                // step or a successful submit.
                SimpleHUD.showLoadingMessage(mContext, "开始上传图片...", false);
                // The chain starts with a token request tagged 0x1101; no image is uploaded until
                // handleMessage receives that token.
                if (adapter.getList().size() > 0) {
                    mHttpModeBase.xPost(0x1101, UrlUtils.qiniu_token(), false);
                } else {
                    publish("");
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Used only by the 0x102 branch; the other branches parse into their own local objects.
        JSONObject jb = null;
        switch (msg.what) {
            // 0x100 carries an error text, and dismissing the HUD here ends any upload or submit
            // progress still showing.
            case 0x100:
                SimpleHUD.dismiss();
                String t = (String) msg.obj;
                ToastUtil.show(mContext, t);
                break;
            // Reasons arrive as a JSON array under result, and the grid is built only when at
            // least one reason parses. With status 1 and an empty result, the server message is
            // shown instead; any other status is ignored.
            case 0x101:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            reasonList = FastJsonTools.getPersons(jsonObject.optString("result"), ReasonBean.class);
                            if (reasonList != null && reasonList.size() > 0) {
                                setAdapter();
                            }
                        } else {
                            ToastUtil.show(mContext, jsonObject.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Final step of submit: on success the activity returns RESULT_OK to its caller and
            // closes. On failure the key list is emptied, so the next confirm starts from a fresh
            // set of uploads. The server message is shown in both cases.
            case 0x102:
                try {
                    jb = new JSONObject((String) msg.obj);
                    if (jb.optInt("status") == 1) {
                        SimpleHUD.dismiss();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        SimpleHUD.dismiss();
                        //发表失败，清空key列表
                        upimg_key_list.clear();
                    }
                    ToastUtil.show(mContext, jb.optString("message"));
                } catch (JSONException e) {
                    SimpleHUD.dismiss();
                    e.printStackTrace();
                }
                break;
            // Old keys are cleared before the uploads start, so the completion count in
            // uploadImage compares only this attempt's keys with the image count. Every upload is
            // started in this loop with the same token, without waiting for the previous one to
            // finish.
            case 0x1101:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String uptoken = result.optString("uptoken");
                        upimg_key_list.clear();
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            uploadImage(adapter.getList().get(i).getCompressPath(), uptoken);
                        }
                    } else {
                        SimpleHUD.dismiss();
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    SimpleHUD.dismiss();
                    e.printStackTrace();
                }

                break;
        }
        return false;
    }

    /**
     * 七牛云上传图片
     *
     * @param filePath 图片路径
     * @param uptoken  七牛uptoken
     */
    private void uploadImage(String filePath, String uptoken) {
        //动态拼接文件名称
        String mTime = System.currentTimeMillis() + "_" + (imgListPos++);
        // Names take the form aftersale_<userid>_<millis>_<n>, for example aftersale_42_<millis>_0
        // for the first image of a session.
        String user_id = LoginUtil.getInfo("userid");
        String fileName = "aftersale_" + user_id + "_" + mTime;
        // The completion handler counts successful keys and publishes only when the count equals
        // the number of attached images, so the refund request is sent once, after the last upload
        // finishes. The options send each file as image/jpeg with the CRC check turned on.
        uploadManager.put(filePath, fileName, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    upimg_key_list.add(key);
                    // Keys are joined with a trailing comma, for example "k1,k2,k3,", which
                    // publish trims.
                    if (upimg_key_list.size() == adapter.getList().size()) {
                        //批量上传图片，等到最后一张上传成功时再回调
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < upimg_key_list.size(); i++) {
                            sb.append(upimg_key_list.get(i) + ",");
                        }
                        publish(sb.toString());
                    }
                } else {
                    // A failed upload dismisses the HUD and reports the error; keys from uploads
                    // that succeeded in the same attempt stay in the list until the next token
                    // response clears it.
                    SimpleHUD.dismiss();
                    ToastUtil.show(AfterSaleActivity.this, "上传图片失败");
                }
            }
        }, new UploadOptions(null, "image/jpeg", true, null, null));
    }

    /**
     * Strips one trailing comma, so "k1,k2," becomes "k1,k2" and an empty string stays empty; the
     * result is sent with oid, reason and the description text in the 0x102 request.
     */
    private void publish(String imgs) {
        String backstr = imgs;
        if (imgs.endsWith(",")) {
            backstr = imgs.substring(0, imgs.length() - 1);
        }
        mHttpModeBase.xPost(0x102, UrlUtils.apply_refund(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid,
                reason, mRemake.getText().toString(), backstr), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled; a cancelled picker leaves the attached images
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // The newly picked items are appended to the images the adapter already holds,
                // which is why the picker limit subtracts the current count.
                adapter.addList(selectList);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(mContext, "选择图片出错");
            }
        }
    }
}
