/*
 * Lets the user write a post, choose a category and attach up to nine images, then publishes the
 * post. When images are attached, publishing takes two rounds. onClick asks for an upload token,
 * and handleMessage uploads each compressed image under a fresh key. Each completion callback
 * collects keys until all have arrived, and then publish sends the text, the category id mid and
 * the comma-joined keys. Server replies come back to handleMessage under the code each request was
 * sent with. Unsent text is kept in shared preferences under PublishText: initView restores it,
 * and it is cleared after a successful post or when the user discards it.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.dornevex.hdt.bean.CateBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.FullyGridLayoutManager;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.SharepreferenceUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.view.MyGridView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private QuickAdapter<CateBean> cateAdapter;
    private List<CateBean> cateList;
    /**
     * Category id sent with the post. The publish button refuses to send while it is empty.
     */
    private String mid;

    /**
     * Holds only the most recent picker result. The adapter's own list holds every attached image,
     * and uploads and the picker limit read that list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Upper bound on attached images. Both the adapter limit and the picker's remaining count are
     * derived from it.
     */
    private int maxSelectNum = 9;
    /**
     * Suffix counter for upload keys. It is only incremented and never reset, so two keys made in
     * the same millisecond still differ.
     */
    private int imgListPos = 0;

    private String imgs = "";
    UploadManager uploadManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        // Created here because the field is declared without an initializer. It must exist before
        // the first upload completes.
        upimg_key_list = new ArrayList<>();
        txtTitle.setText("发布");
        uploadManager = new UploadManager(AppConfig.getUploadConfig());
        // The category list arrives as the serializable "cates" extra. It is null when the caller
        // did not put that extra.
        cateList = (List<CateBean>) getIntent().getSerializableExtra("cates");
        setAdapter();
        initRv();
        // Puts back a draft that the back button saved earlier.
        String content = SharepreferenceUtils.getString(PublishActivity.this, PublishText);
        if (content != null) {
            etContent.setText(content);
        }

    }


    private void initRv() {
        // Lays out four thumbnails per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(manager);

        rvImg.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
        adapter = new GridImageAdapter(mContext, onAddPicClickListener, maxSelectNum);
        adapter.setList(selectList);
        // selectList is still empty here, so the starting limit equals maxSelectNum.
        adapter.setSelectMax(maxSelectNum - selectList.size());
        rvImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Tapping a thumbnail previews the whole attached list, starting at that position.
                PictureSelector.create(PublishActivity.this).externalPicturePreview(position,
                        adapter.getList());

            }
        });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Each case matches the request code passed to xPost. The method returns false on every
        // path.
        switch (msg.what) {

            case 258://发布帖子
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "发布成功");
                        // Clears the saved draft so the next visit starts with an empty editor.
                        SharepreferenceUtils.putString(PublishActivity.this, PublishText, "");
                        finish();
                        // Announces the new post to receivers of the "PubLish" action after the
                        // screen is finished.
                        sendBroadCast();

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                //请求失败
                SimpleHUD.dismiss();
                String obj = (String) msg.obj;
                ToastUtil.show(mContext, obj);
                break;
            // 0x1101 equals 4353, the code that onClick uses for the token request.
            case 0x1101:
                //拿到七牛上传凭证后逐张上传图片
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        String token = jsonObject.getJSONObject("result").optString("uptoken");

                        // Starts a new upload round. Callbacks still pending from an earlier round
                        // see that their batch number is out of date and return without touching
                        // the key list.
                        upimg_key_list.clear();
                        uploadBatch++;
                        // Sends one upload per attached image, using the compressed file that the
                        // picker produced.
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            uploadImage(adapter.getList().get(i).getCompressPath(), token);
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "上传图片失败");
                }
                break;
            default:
                break;
        }
        return false;
    }


    private void setAdapter() {
        cateAdapter = new QuickAdapter<CateBean>(mContext, R.layout.layout_publish_item, cateList) {
            @Override
            protected void convert(BaseAdapterHelper helper, CateBean item) {
                int position = helper.getPosition();
                helper.setText(R.id.txt_cate, item.getContent());
                helper.setSelected(R.id.txt_cate, item.isBool());
                cateList.get(position).setBool(true);
                mid = cateList.get(position).getMid();
            }
        };
        // Shows the categories from the "cates" extra in the grid.
        gridView.setAdapter(cateAdapter);
    }

    @OnClick({R.id.iv_left, R.id.txt_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回键
                // When the text is not empty, asks whether to keep it. Position 0 stores the text
                // as a draft, any other position clears the draft, and the screen finishes either
                // way.
                if (!etContent.getText().toString().equals("")) {
                    alertView = new AlertView(null, "是否保存此次编辑", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        SharepreferenceUtils.putString(PublishActivity.this, PublishText, etContent.getText().toString());
                                    } else {
                                        SharepreferenceUtils.putString(PublishActivity.this, PublishText, "");
                                    }
                                    finish();
                                }
                            });
                    alertView.show();
                } else {
                    //直接返回
                    SharepreferenceUtils.putString(PublishActivity.this, PublishText, "");
                    finish();

                }
                break;

            case R.id.txt_publish://发布按钮
                //判断
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show(mContext, "请输入发布内容");
                } else if (etContent.getText().toString().length() > 1000) {
                    ToastUtil.show(mContext, "输入的字符已超过1000个");
                } else if (StringUtils.isEmpty(mid)) {
                    ToastUtil.show(mContext, "请选择帖子类型");
                } else {
                    // With images attached, the token is fetched first and uploading continues in
                    // handleMessage. With no images, the post goes out at once with an empty key
                    // string.
                    if (adapter.getList().size() > 0) {
                        mHttpModeBase.xPost(4353, UrlUtils.qiniu_token(), false);

                    } else {
                        publish("");
                    }
                }
                break;
        }
    }

    private AlertView alertView;
    public String PublishText = "PublishText";

    /**
     * 上传图片
     */
    private void uploadImage(final String imgStr, String token) {
        // Example: userid 42 at millisecond 123456, first image, gives "publish_42_123456_0".
        String key = "publish_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis() + "_" + imgListPos++;
        // Captures the round number at send time, so the completion can compare it with
        // uploadBatch when the completion runs.
        final int batch = uploadBatch;
        uploadManager.put(imgStr, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (batch != uploadBatch) {
                            return;
                        }
                        // Keys are added in the order uploads finish, which may differ from the
                        // order the images were picked.
                        if (info.isOK()) {
                            //上传成功
                            upimg_key_list.add(key);
                            // The post is sent only once every image's key is in. If one upload
                            // fails, only a toast appears and this round never reaches the count.
                            // Tapping publish again fetches a new token and starts a fresh batch.
                            // Example: keys a, b and c build "a,b,c,".
                            if (upimg_key_list.size() == adapter.getList().size()) {
                                StringBuilder result = new StringBuilder();
                                for (int i = 0; i < upimg_key_list.size(); i++) {
                                    result.append(upimg_key_list.get(i) + ",");
                                }
                                //发布帖子
                                publish(result.toString());
                            }

                        } else {
                            //上传失败
                            ToastUtil.show(PublishActivity.this,"上传图片失败");
                        }
                    }
                }
                ,
                new UploadOptions(null,
                        "image/jpeg",
                        true, null, null));
    }

    /**
     * Keys of the current round's finished uploads.
     */
    private List<String> upimg_key_list;
    /**
     * Round number that lets completions from older rounds be told apart.
     */
    private int uploadBatch = 0;


    /**
     * 发布帖子
     *
     * @param keys
     */
    private void publish(String keys) {
        // Removes one trailing comma, so "a,b,c," becomes "a,b,c" and an empty string stays empty.
        keys = keys.endsWith(",") ? keys.substring(0, keys.length() - 1) : keys;
        // The reply comes back under code 258. The last argument is true here, while the token
        // request passes false.
        mHttpModeBase.xPost(258, UrlUtils.publish_article(LoginUtil.getInfo("userid")
                ,
                LoginUtil.getInfo("token")
                , mid,
                etContent.getText().toString(), keys), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code before the request code, so a cancelled picker leaves the
        // attached list unchanged.
        switch (resultCode) {
            case RESULT_OK://选择照片返回
                if (data != null) {
                    switch (requestCode) {
                        case PictureConfig.CHOOSE_REQUEST:
                            // selectList is replaced by this pick alone. The images reach the
                            // adapter's list, which uploads read, through addList.
                            selectList = PictureSelector.obtainMultipleResult(data);
                            adapter.addList(selectList);
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends a broadcast with action "PubLish" and the extra success set to true.
     */
    public void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("PubLish");
        intent.putExtra("success", true);
        sendBroadcast(intent);
    }


    /**
     * 添加图片事件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Allows only the remaining slots, so with 3 images attached at most 6 more can be
            // picked. compress(true) supplies the compressed path that uploadImage sends.
            PictureSelector.create(PublishActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum - adapter.getList().size())
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .glideOverride(160, 160)
                    .isGif(false)
                    .enableCrop(true)//裁剪
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public void initData() {

    }
}
