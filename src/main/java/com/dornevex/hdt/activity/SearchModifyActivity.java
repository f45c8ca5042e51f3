/*
 * Runs the search screen. It shows hot-search tags from the server, past searches both as a list
 * and as tags, and keyword suggestions that are refetched on each text change. Any chosen term is
 * saved to history and opens SearchResultActivity. History is stored as one comma-joined string
 * under SEARCH_HISTORY through LoginUtil. mList is the in-memory copy shared by the history
 * RecyclerView adapter and the history tag adapter, so any change to mList needs both notified.
 * Server replies arrive in handleMessage under the code passed to xPost: 0x101 fills the hot tags
 * and 0x102 the suggestion list. Returning from a search (request 0x1000) reloads mList from
 * mHistoryList.
 */
package com.dornevex.hdt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.HotSearchBean;
import com.dornevex.hdt.bean.SearchListBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.view.BounceScrollView;
import com.dornevex.hdt.view.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchModifyActivity extends BaseActivity {

    @BindView(R.id.hotsearch_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.flow_layout)
    TagFlowLayout mHistory_FlowLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    BounceScrollView scrollView;
    @BindView(R.id.history_recycler)
    RecyclerView mHistory_recycler;
    private LayoutInflater mInflater;
    /**
     * The same list object backs adapter and tagAdapter, so changing it and notifying updates both
     * history views.
     */
    private List<String> mList = new ArrayList<>();

    private BaseRecyclerAdapter<SearchListBean> mListAdapter;

    /**
     * Indexed by tag position in the hot-tag click listener, so it must be the list last given to
     * setAdapter.
     */
    List<HotSearchBean> mHotSearchList;
    List<SearchListBean> mSearchList;

    @BindView(R.id.et_search)
    SearchEditText et_search;
    private TagAdapter<String> tagAdapter;
    /**
     * 搜索内容
     **/
    private String content;
    private int pageNum = 1;

    /**
     * Key under which the history is kept as a comma-joined string.
     */
    public static String SEARCH_HISTORY = "HistoryList";
    /**
     * Parsed history: saveSearchHistory rebuilds it from storage with the new term first, and
     * onActivityResult copies it into mList.
     */
    private List<String> mHistoryList;
    public HistorySearchAdapter adapter;
    private FullyLinearLayoutManager mLayoutManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_modify);
    }

    @Override
    public void initView() {
        mSearchList = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        String historyStr = LoginUtil.getInfo(SEARCH_HISTORY);
        // split drops trailing empty strings but gives [""] for an empty string, so "a,b," yields
        // [a, b] while no stored history yields one empty entry, removed just below.
        String[] split = historyStr.split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(split));
        if (mHistoryList.size() == 1 && mHistoryList.get(0).equals("")) {
            mHistoryList.clear();
        }

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mHistory_recycler.setHasFixedSize(true);
        // The list is laid out inside the BounceScrollView, so nested scrolling is turned off and
        // the outer view does the scrolling.
        mHistory_recycler.setNestedScrollingEnabled(false);
        mHistory_recycler.setLayoutManager(mLayoutManager);
        mList.addAll(mHistoryList);
        adapter = new HistorySearchAdapter(this, mList);
        mHistory_recycler.setAdapter(adapter);
        // Only the name tap (onBtn1Click) acts; the whole-row callback is left empty.
        adapter.setOnItemClickListener(new HistorySearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onBtn1Click(int postition) {
                String str = mList.get(postition);
                saveSearchHistory(str);
                search(str);
            }
        });
        // Shows the same mList as tags, one hotsearch_tag_text view per entry.
        tagAdapter
                = new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hotsearch_tag_text,
                        mHistory_FlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHistory_FlowLayout.setAdapter(tagAdapter);
        // Forwards only onChanged, which notifyDataSetChanged triggers, so the delete icon's
        // refresh in HistorySearchAdapter also redraws the tags.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                tagAdapter.notifyDataChanged();
            }
        });
        mHistory_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String str = mList.get(position);
                saveSearchHistory(str);
                search(str);
                return false;
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action starts a search; blank input shows a prompt
                // toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = et_search.getText().toString().trim();
                    if (!StringUtils.isEmpty(content)) {
                        saveSearchHistory(content);
                        search(content);
                    } else {
                        ToastUtil.show(SearchModifyActivity.this, "请输入要搜索的内容");
                    }
                }
                return false;
            }
        });
        // Each text change sends a suggestion request through getList.
        et_search.addTextChangedListener(mTextWatcher);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes mHotSearchList, the list the 0x101 reply placed in the hot
                // tags.
                String name = mHotSearchList.get(position).getKey_word();
                saveSearchHistory(name);
                search(name);
                return false;
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // Draws a 2-pixel divider in the line colour between suggestion rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));
    }


    /**
     * Stores the history as a comma-separated list, most recent first.
     */
    private void saveSearchHistory(String str) {
        // Rereads storage rather than using mHistoryList, drops an earlier copy of str so a term
        // appears once, and puts str first. Example: stored "a,b," and str "b" give [a,b], then
        // [a], then [b,a], saved as "b,a,". Stored "" gives [""], then [str,""], saved as "str,,",
        // which reads back as [str]. mList is not changed here, so the visible history updates
        // only in onActivityResult.
        if (TextUtils.isEmpty(str)) return;
        String historyStr = LoginUtil.getInfo(SEARCH_HISTORY);
        String[] split = historyStr.split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(split));

        if (mHistoryList.size() > 0) {
            for (int i = 0; i < mHistoryList.size(); i++) {
                if (str.equals(mHistoryList.get(i))) {
                    mHistoryList.remove(i);
                    // Only the first match is removed.
                    break;
                }
            }
            mHistoryList.add(0, str);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mHistoryList.size(); i++) {
                sb.append(mHistoryList.get(i) + ",");
            }

            LoginUtil.setInfo(SEARCH_HISTORY, sb.toString());
        } else {
            // Reached only when split returns no elements, e.g. for a stored value of ",".
            LoginUtil.setInfo(SEARCH_HISTORY, str + ",");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0x1000 is the request code search() uses, so this runs on every return from
        // SearchResultActivity, whatever the resultCode.
        if (requestCode == 0x1000) {
            mList.clear();
            // mHistoryList can still hold the empty slot from the last save: a first save on empty
            // history leaves [str,""]. These checks strip it before copying into mList.
            if (mHistoryList.size() == 1 && mHistoryList.get(0).equals("")) {
                mHistoryList.clear();
            }
            if (mHistoryList.size() == 2 && mHistoryList.get(1).equals("")) {
                mHistoryList.remove(1);
            }
            mList.addAll(mHistoryList);
            // Both views read mList, so both are notified.
            adapter.notifyDataSetChanged();
            tagAdapter.notifyDataChanged();
        }
    }

    public void search(String name) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("content", name);
        // The request code matches the check in onActivityResult.
        startActivityForResult(intent, 0x1000);

    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit, including when the text is deleted down to empty; the text is
            // passed as it is.
            getList(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public void getList(String key) {
        // The reply is handled under 0x102 in handleMessage.
        mHttpModeBase.xPost(0x102,
                UrlUtils.tagList(LoginUtil.getInfo("userid"),
                        LoginUtil.getInfo("token"), key), false);
    }

    @Override
    public void initData() {
        // Requests the hot-search terms with empty keyword values and 0; the reply is handled
        // under 0x101.
        mHttpModeBase.xPost(0x101,
                UrlUtils.search(LoginUtil.getInfo("userid"),
                        LoginUtil.getInfo("token"), "", "", 0), true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x101:
                try {
                    // msg.obj is read as the response body string.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {

                        // The hot tags are replaced only when result is present, is a non-empty
                        // string, is not a boolean and is a non-empty JSON array. Otherwise the
                        // earlier tags stay.
                        if (jsonObject.has("result") && !StringUtils.isEmpty(jsonObject.optString("result")) && !(jsonObject.opt("result") instanceof Boolean) &&
                                jsonObject.optJSONArray("result").length() > 0) {
                            mHotSearchList = FastJsonTools.getPersons(jsonObject.optString("result"), HotSearchBean.class);
                            setAdapter(mHotSearchList);
                        }
                    } else {
                        // Any status other than 1 shows the server's message and leaves the views
                        // as they are.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged.
                    e.printStackTrace();
                }
                break;
            case 0x102:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");

                        // result must be an object whose list is present, non-empty and not a
                        // boolean. Otherwise the suggestion list keeps its last contents.
                        if (result != null && result.has("list") && !StringUtils.isEmpty(result.optString("list")) &&
                                !(result.opt("list") instanceof Boolean)) {
                            mSearchList = FastJsonTools.getPersons(result.optString("list"), SearchListBean.class);
                            setListAdapter(mSearchList);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setListAdapter(final List<SearchListBean> mSearchList) {
        // An empty suggestion list hides the suggestions and shows the scroll view with history
        // and hot tags; a non-empty one does the opposite. A new adapter is built for every reply.
        if (mSearchList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            mListAdapter = new BaseRecyclerAdapter<SearchListBean>(mContext, mSearchList,
                    R.layout.search_list_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, SearchListBean item,
                                    final int position, boolean isScrolling) {
                    holder.setText(R.id.txt_keybord, item.getKey_word());
                    holder.setOnClickListener(R.id.item_linear, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the final list passed in, which is the one this adapter shows,
                            // so the index matches the tapped row.
                            SearchListBean mSearchListBean = mSearchList.get(position);
                            String name = mSearchListBean.getKey_word();
                            saveSearchHistory(name);
                            search(name);
                        }
                    });
                }
            };
            recyclerView.setAdapter(mListAdapter);
        }
    }

    /**
     * These ids match the click bindings set up in the view binder.
     */
    @OnClick({R.id.search_btn, R.id.iv_left, R.id.history_delete_btn})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_btn:
                String content = et_search.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    saveSearchHistory(content);
                    search(content);
                } else {
                    ToastUtil.show(SearchModifyActivity.this, "请输入要搜索的内容");
                }
                break;
            case R.id.iv_left:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard before closing, so it does not stay open over the previous
                // screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.history_delete_btn:
                // Clears storage, the parsed list and mList, then redraws both history views.
                LoginUtil.setInfo(SEARCH_HISTORY, "");
                mHistoryList.clear();
                mList.clear();
                adapter.notifyDataSetChanged();
                tagAdapter.notifyDataChanged();
                break;
        }
    }

    public void setAdapter(List<HotSearchBean> mHotSearchList) {
        // Builds a new tag adapter on each call; tag positions line up with mHotSearchList, which
        // the hot-tag click listener reads.
        mFlowLayout.setAdapter(new TagAdapter<HotSearchBean>(mHotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hotsearch_tag_text,
                        mFlowLayout, false);
                tv.setText(s.getKey_word());
                return tv;
            }
        });
    }


    /**
     * RecyclerView adapter over the history strings (the activity passes mList). A tap on a row
     * goes to onItemClick, a tap on a name to onBtn1Click with the row's position, and the delete
     * icon removes the entry and rewrites storage.
     */
    public static class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.MyViewHolder>
            implements View.OnClickListener {
        private List<String> list;
        private Context mContext;

        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        //define interface
        public static interface OnRecyclerViewItemClickListener {
            void onItemClick(View view);

            void onBtn1Click(int position);
        }

        public HistorySearchAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            // The list is kept, not copied, so changes made here show in the activity's mList and
            // the reverse.
            this.list = list;
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.history_item_name)
            TextView txtName;
            @BindView(R.id.history_item_delet)
            ImageView img_delet;

            public MyViewHolder(View view) {
                super(view);
                // Fills txtName and img_delet from the row view.
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.history_recycler_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // The adapter itself listens for row clicks and passes them to onItemClick.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtName.setText(String.valueOf(list.get(position)));
            holder.img_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound. The rewrite joins the
                    // remaining entries with a trailing comma, e.g. [a,c] becomes "a,c,".
                    // notifyDataSetChanged also reaches the observer in initView, which redraws
                    // the history tags.
                    list.remove(position);
                    notifyDataSetChanged();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i) + ",");
                    }
                    LoginUtil.setInfo(SEARCH_HISTORY, sb.toString());
                }
            });
            // Each bind makes a new MyListener that carries this row's position.
            holder.txtName.setOnClickListener(new MyListener(holder, position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }

        /**
         * Acts only when the clicked view is the name text, and passes the stored position to
         * onBtn1Click if a listener is set.
         */
        class MyListener implements View.OnClickListener {
            private MyViewHolder holder;
            private int position;

            public MyListener(MyViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.history_item_name:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onBtn1Click(position);
                        }
                        break;
                }

            }
        }
    }

}
