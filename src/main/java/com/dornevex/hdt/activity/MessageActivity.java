/*
 * Lists the user's message categories and opens a different screen depending on each category's
 * type. It also has an edit mode in which rows show checkboxes and checked categories can be
 * deleted. initData posts request 257, and handleMessage turns the reply into a new mList and
 * calls setAdapter, so every reply rebuilds both the list and the adapter. The right-hand button
 * toggles isEdit. Leaving edit mode sends the types gathered in mTypeList to delet as request 258,
 * and a successful reply calls initData again. Code 256 dismisses the progress HUD and toasts the
 * string it carries.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.MessageBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManagers;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced as a whole on each 257 reply rather than changed in place; setAdapter wraps
     * whichever list is current, so a new adapter must be built after every replacement.
     */
    List<MessageBean> mList=new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    BaseRecyclerAdapter adapter;
    @BindView(R.id.nodata)
    TextView mNoData;

    @BindView(R.id.txt_right)
    TextView mRight;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }
    @Override
    public void initView() {
        mLayoutManager = new FullyLinearLayoutManagers(mContext, FullyLinearLayoutManagers.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    /**
     * Read by setAdapter on every row bind and by the 257 reply for the button text. Toggling it
     * therefore shows up only after the list is reloaded and rebound.
     */
    boolean isEdit=false;
    /**
     * Holds the type strings of checked rows, not their positions, so delet receives category
     * types.
     */
    List<String>mTypeList=new ArrayList<>();

    /**
     * Sent only with the type "5" request in initClick; nothing in this class changes it, so it
     * stays 1.
     */
    int page = 1;
    int pagesize = 6;

    @Override
    public void initData() {
        // Request code 257 routes the reply to the 257 branch of handleMessage.
        mHttpModeBase.xPost(257, UrlUtils.my_news(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")), true);
    }

    private void setAdapter() {
        // A new adapter is built on each call and captures the current mList.
        adapter = new BaseRecyclerAdapter<MessageBean>(mContext, mList, R.layout.message_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final MessageBean messageBean, final int position, boolean b) {
                CheckBox mCheckBox=holder.getView(R.id.iv_choose);
                // Type "5" rows show a fixed phrase chosen by count instead of their content:
                // count 3 gives "您已有新消息...", count 0 gives "消息已读...". All other types show their
                // own content.
                if (messageBean.getType().equals("5")) {
                    if (mList.get(position).getCount()>0) {
                        holder.setText(R.id.message_item_content,"您已有新消息...");
                    } else {
                        holder.setText(R.id.message_item_content,"消息已读...");
                    }
                }else {
                    holder.setText(R.id.message_item_content, messageBean.getContent());
                }
                // The unread marker shows only when count is above 0.
                if (mList.get(position).getCount()>0){
                    holder.setVisible(R.id.message_item_notread,true);
                }else {
                    holder.setVisible(R.id.message_item_notread,false);
                }
                // Checkboxes are shown only in edit mode.
                if (isEdit){
                    holder .setVisible(R.id.iv_choose,true);
                }else {
                    holder .setVisible(R.id.iv_choose,false);;
                }
                ImageView mImage=holder.getView(R.id.message_item_image);
                UIUtil.loadIcon(MessageActivity.this, messageBean.getImg(), mImage);
                ((TextView)holder.getView(R.id.message_item_name)).setText(messageBean.getT_name());
                holder.setText(R.id.message_item_time,messageBean.getCreate_time());

                // Adds or removes this row's type in mTypeList as the box changes. The listener
                // uses the position from this bind to index mList.
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            mTypeList.add(mList.get(position).getType());
                        }else {
                            mTypeList.remove(mList.get(position).getType());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty-state text shows exactly when the new list has no items.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // Hides the row's unread dot at once, before any server reply. Types "1" and "2"
                // open OfficAnnounActvity; type "5" is marked read in place and sends request 259;
                // every other type opens NotifyMessageActivity. Each opened screen gets the row's
                // type and name as extras.
                String item_type=mList.get(position).getType();
                itemView.findViewById(R.id.message_item_notread).setVisibility(View.GONE);
                if (item_type.equals("1")||item_type.equals("2")){
                    Intent mIntent =new Intent(MessageActivity.this , OfficAnnounActvity.class);
                    mIntent.putExtra("type",mList.get(position).getType());
                    mIntent.putExtra("name",mList.get(position).getT_name());
                    startActivity(mIntent);
                }else if (item_type.equals("5")){
                    HashMap map=new HashMap();

                    ((TextView)itemView.findViewById(R.id.message_item_content)).setText("消息已读...");
                    // handleMessage has no case for 259, so nothing in this class reacts to that
                    // reply.
                    initClick(item_type);
                }else {
                    Intent mIntent =new Intent(MessageActivity.this ,NotifyMessageActivity.class);
                    mIntent.putExtra("type",mList.get(position).getType());
                    mIntent.putExtra("name",mList.get(position).getT_name());
                    startActivity(mIntent);
                }
            }
        });

    }

    private void  initClick(String item_type) {
        mHttpModeBase.xPost(259, UrlUtils.my_news_list(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),item_type,page), true);
    }


    /**
     * Drops one trailing comma, so "3,5," becomes "3,5", and posts request 258.
     */
    public  void delet(String ids){
        if (ids.endsWith(",")){
            ids=ids.substring(0,ids.length()-1);
        }
        //删除列表
        mHttpModeBase.xPost(258,UrlUtils.my_news_del(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),ids),true);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256: {
                SimpleHUD.dismiss();
                String o = (String) msg.obj;
                ToastUtil.show(mContext, o);
                break;
            }
            case 257:
                try {
                    JSONObject o = new JSONObject((String) msg.obj);
                    // Status 1 marks success; any other status toasts the server's message.
                    if (o.optInt("status") == 1) {
                        JSONObject result = o.optJSONObject("result");
                        // A boolean "list" is treated as no data, clearing mList and rebuilding
                        // the adapter so the empty view shows.
                        if (result.has("list") && !(result.opt("list") instanceof Boolean)) {
                            mList = FastJsonTools.getPersons(result.optString("list"),MessageBean.class);
                            setAdapter();
                            // The button text follows isEdit: "编辑" outside edit mode, "删除" inside
                            // it.
                            if (!isEdit){
                                mRight.setText("编辑");
                            }else {
                                mRight.setText("删除");
                            }
                        } else {
                            // A missing or boolean "list" still goes through setAdapter, with an
                            // empty list, so the empty-state text appears.
                            mList = new ArrayList<>();
                            setAdapter();
                        }
                    }else {
                        ToastUtil.show(mContext, o.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject o=new JSONObject((String) msg.obj);
                    // A successful delete reloads through initData, which rebuilds the list.
                    if (o.optInt("status")==1){
                        initData();
                    }else {
                        ToastUtil.show(mContext, o.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code.
        return false;
    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right:
                // With an empty list the button only toasts, and edit mode stays as it is.
                if (mList.size()>0){
                    // Leaving edit mode joins the checked types, each followed by a comma:
                    // ["1","5"] becomes "1,5,", which delet trims to "1,5". With nothing checked,
                    // edit mode simply ends.
                    if (isEdit){
                        isEdit=false;
                        if (mTypeList.size()>0){
                            StringBuilder sbstr = new StringBuilder();
                            for (String s:mTypeList){
                                sbstr.append(s+",");
                            }
                            delet(sbstr.toString());
                            mTypeList.clear();
                        }
                    }else {
                        isEdit=true;
                    }
                    // Reloads after every toggle so rows rebind with checkboxes shown or hidden
                    // and the button text refreshed.
                    mHttpModeBase.xPost(257, UrlUtils.my_news(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")), true);
                }else {
                    ToastUtil.show(this,"已经没有什么可删的了");
                }

                break;
        }
    }
}
