/*
 * Lets the user search community posts by keyword, with the stored search history shown as tags
 * while the search box is empty. A search started from the keyboard, the search button or a
 * history tag saves the keyword, resets paging and posts a request through mHttpModeBase. Replies
 * come back in handleMessage keyed by request code, and result rows are added to list through
 * setAdapter. The same list backs the OfficialAdapter, whose callbacks start like, delete, comment
 * and share actions. pos, posDel and commentPosition remember which row a pending request targets,
 * so its reply can update that row. Emptying the search box swaps the results out for the history
 * tags again.
 */
package com.dornevex.hdt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.CommunityBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.community.OfficialAdapter;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.ShareInviteUtil;
import com.dornevex.hdt.util.SharepreferenceUtils;
import com.dornevex.hdt.util.SoftKeyBoardListener;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.view.ReplyDialog;
import com.dornevex.hdt.view.SearchEditText;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区搜索
 */
public class CommunitySearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SearchEditText et_search;
    private LayoutInflater mInflater;
    /**
     * Renders mList, so the tags on screen change only when mList is edited and notifyDataChanged
     * is called.
     */
    private TagAdapter<String> tagAdapter;
    @BindView(R.id.flow_layout)
    TagFlowLayout mHistory_FlowLayout;
    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;

    /**
     * Keyword of the latest search. Refresh and load-more reuse it, so it must be set before
     * either of them runs.
     */
    String inputText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 评论时的位置
     */
    private int commentPosition = -1;
    /**
     * 新增的评论
     */
    CommunityBean.CommentBean mCommentBean;

    private AlertView alertView;
    /**
     * list:加载所有item 的数据
     */
    private List<CommunityBean> list;
    private ReplyDialog replyDialog;
    /**
     * 正文复制内容
     */
    String mCopiedText;
    /**
     * Created on the first tap on a post body and reused after that.
     */
    PopupWindow mPopupWindow;

    /**
     * Request codes: each xPost carries one, and handleMessage switches on message.what to tell
     * which reply it is reading.
     */
    private final static int GETDATA_SUCCESS = 0x101;
    /**
     * 点赞
     */
    private final static int PRAISE_SUCCESS = 0x102;
    /**
     * 删除
     */
    private final static int DEL_SUCCESS = 0x103;
    /**
     * 评论
     */
    private final static int REVIEW_SUCCESS = 0x105;
    /**
     * 搜索历史记录
     */
    public static String SEARCH_HISTORY = "Community_HistoryList";
    /**
     * 搜索历史记录集合
     */
    private List<String> mHistoryList;
    @BindView(R.id.history_search_linear)
    LinearLayout mHistoryLinear;

    /**
     * Page last requested. A value of 1 means a fresh search whose reply replaces list instead of
     * appending to it.
     */
    private int page = 1;
    private String mid = "8";
    /**
     * Holds the rows parsed from the latest reply only; setAdapter copies them into list.
     */
    List<CommunityBean> lsJson = new ArrayList<>();

    /**
     * 数据适配器
     */
    private OfficialAdapter adapter;
    /**
     * Backing list of tagAdapter, refilled from mHistoryList. saveSearchHistory does not touch it,
     * so the tags keep their order until the search box is emptied.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * 当前进行操作的item的position
     */
    private int pos = -1;
    /**
     * Row awaiting a delete reply. It is set only when the user confirms the dialog and goes back
     * to -1 once the row is removed.
     */
    private int posDel = -1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_search);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(this);
        String historyStr = LoginUtil.getInfo(SEARCH_HISTORY);
        // Java's split drops trailing empty strings, so a stored "a,b," gives [a, b]. An empty
        // stored value gives one blank entry, which the next check removes.
        String[] historyAttr = historyStr.split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(historyAttr));
        if (mHistoryList.size() == 1 && mHistoryList.get(0).equals("")) {
            mHistoryList.clear();
        }
        mList.addAll(mHistoryList);

        //展示item的集合
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so setAdapter clears list before the reply's
                // rows are added; the header closes after 1000 ms whatever the reply.
                page = 1;
                initData(page, inputText, false);
                refreshlayout.finishRefresh(1000);
            }
        });

        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request. If the reply fails, onSearchLoadFailed
                // steps it back, so the next load-more asks for the same page again.
                page++;
                initData(page, inputText, false);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions do
                // nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputText = et_search.getText().toString().trim();
                    if (!StringUtils.isEmpty(inputText)) {
                        saveSearchHistory(inputText);
                        page = 1;
                        initData(page, inputText, true);
                        mHistoryLinear.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(CommunitySearchActivity.this, "请输入要搜索的内容");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        et_search.addTextChangedListener(mTextWatcher);


        tagAdapter = new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent but not attached, so the tag gets that
                // parent's layout params while the flow layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.hotsearch_tag_text,
                        mHistory_FlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mHistory_FlowLayout.setAdapter(tagAdapter);

        mHistory_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes mList, which is the list the adapter renders.
                inputText = mList.get(position);
                saveSearchHistory(inputText);
                page = 1;
                initData(page, inputText, true);
                mHistoryLinear.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Set after the search starts. The text is not empty, so mTextWatcher leaves the
                // results showing.
                et_search.setText(inputText);
                return false;
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable editable) {
            // Only an emptied box triggers this: it rebuilds the tags from mHistoryList, shows the
            // history and hides and clears the results.
            if (StringUtils.isEmpty(editable.toString())) {
                mList.clear();
                if (mHistoryList.size()==1 && mHistoryList.get(0).equals("")){
                    mHistoryList.clear();
                }
                // After a first search on an empty history, mHistoryList is [x, blank], because
                // saveSearchHistory puts x ahead of the single blank entry that split returned;
                // this drops that blank tag.
                if (mHistoryList.size()==2 && mHistoryList.get(1).equals("")){
                    mHistoryList.remove(1);
                }
                mList.addAll(mHistoryList);
                tagAdapter.notifyDataChanged();
                mHistoryLinear.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Clearing list here means the next search starts from nothing, even before its
                // reply arrives.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };



    /**
     * The page parameter shadows the field. Callers pass the field, and setAdapter later reads the
     * field to decide whether to clear. isShow is true for searches the user starts and false for
     * refresh and load-more.
     */
    private void initData(int page, String key, boolean isShow) {
        String userId = LoginUtil.getInfo("userid");
        String token = LoginUtil.getInfo("token");
        mHttpModeBase.xPost(GETDATA_SUCCESS, UrlUtils.community_search(userId, token, key, page), isShow);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Code 256 carries an error text in obj, which is shown as a toast unchanged.
            case 256:
                String error_msg = (String) message.obj;
                ToastUtil.show(mContext, error_msg);
                break;
            //搜索
            case GETDATA_SUCCESS:
                try {
                    JSONObject object = new JSONObject((String) message.obj);
                    int status = object.optInt("status");
                    // Any status other than 1 is reported with the reply's message field.
                    if (status == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        JSONObject jsonObject = object.optJSONObject("result");
                        // The results count as empty when "list" is missing, blank, a boolean, not
                        // an array or an empty array. The Boolean test comes before optJSONArray,
                        // so a boolean "list" never reaches the length() call.
                        if (!(jsonObject.has("list") && !StringUtils.isEmpty(jsonObject.optString("list"))) || jsonObject.opt("list") instanceof Boolean || jsonObject.optJSONArray("list") == null || jsonObject.optJSONArray("list").length() <= 0) {
                            lsJson = new ArrayList<>();
                            setAdapter(lsJson);
                            // An empty first page still goes through setAdapter, which clears list
                            // so old results vanish. An empty later page appends nothing and only
                            // marks the footer as exhausted.
                            if (page != 1) {
                                mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtil.show(mContext, "已加载全部");
                            }
                            return false;
                        }
                        lsJson = FastJsonTools.getPersons(jsonObject.optString("list"), CommunityBean.class);
                        setAdapter(lsJson);
                        mSimpleRefreshLayout.finishLoadMore(1000);
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                        // A failure rolls back a load-more page and closes the footer.
                        onSearchLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSearchLoadFailed();
                }
                break;
            //点赞
            case PRAISE_SUCCESS:
                try {
                    JSONObject object = new JSONObject((String) message.obj);
                    if (object.optInt("status") == 1) {
                        // pos is the row whose like button was tapped. Nothing in the reply says
                        // which post it concerns, so this field is the only link between the two.
                        if (pos != -1) {
                            // The toggle follows the row's state from before the request, matching
                            // the value onZanClick sent: a liked row becomes unliked and its count
                            // drops by one, otherwise it rises by one.
                            if (list.get(pos).getIs_praise().equals("1")) {
                                ToastUtil.show(mContext, "取消点赞成功");
                                list.get(pos).setIs_praise("0");
                                list.get(pos).setPraise_num(String.valueOf(StringUtils.toInt(list.get(pos).getPraise_num(), 1) - 1));
                            } else {
                                ToastUtil.show(mContext, "点赞成功");
                                list.get(pos).setIs_praise("1");
                                list.get(pos).setPraise_num(String.valueOf(StringUtils.toInt(list.get(pos).getPraise_num(), 0) + 1));
                            }
                            adapter.notifyItemChanged(pos);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //删除
            case DEL_SUCCESS:
                try {
                    JSONObject object = new JSONObject((String) message.obj);
                    if (object.optInt("status") == 1) {
                        if (posDel != -1) {
                            // posDel goes back to -1 after removal, so a later delete reply with
                            // no confirmed row removes nothing.
                            if (list == null || list.size() <= 0) {
                                return false;
                            }
                            list.remove(posDel);
                            adapter.notifyDataSetChanged();
                            posDel = -1;
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //评论
            case REVIEW_SUCCESS:
                try {
                    JSONObject object = new JSONObject((String) message.obj);
                    if (object.optInt("status") == 1) {
                        // The reply's result is the new comment. It is appended to the row at
                        // commentPosition, that row's review count goes up by one, and only that
                        // row is redrawn.
                        mCommentBean = FastJsonTools.getPerson(object.optString("result"), CommunityBean.CommentBean.class);
                        list.get(commentPosition).getComment().add(mCommentBean);
                        list.get(commentPosition).setReview(String.valueOf(StringUtils.toInt(list.get(commentPosition).getReview(), 0) + 1));
                        //单独更新对应位置的数据
                        adapter.notifyItemChanged(commentPosition);
                        ToastUtil.show(mContext, "评论成功");
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
        return false;
    }

    private LinearLayoutManager mLayoutManager;

    /**
     * Runs on a non-1 status and on a reply that cannot be parsed. Stepping back only above 1
     * keeps page from reaching 0, so a failed first page leaves it at 1.
     */
    private void onSearchLoadFailed() {
        if (page > 1) {
            page--;
        }
        mSimpleRefreshLayout.finishLoadMore();
    }

    /**
     * recycler view的适配器
     *
     * @param ls
     */
    private void setAdapter(List<CommunityBean> ls) {
        // Reads the field page, so a refresh or a new search replaces the rows while load-more
        // appends them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(ls);
        // The adapter is created once over list itself, so later changes to list only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new OfficialAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OfficialAdapter.OnRecyclerViewItemClickListener() {
            //店铺
            @Override
            public void onShopClick(int position) {
                // Opens the post's shop, passing its name and bid, with request code 1.
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("title", list.get(position).getShop().getB_name());
                it.putExtra("bid", list.get(position).getShop().getBid());
                startActivityForResult(it, 1);
            }

            //头像
            @Override
            public void onIconClick(int position) {
                List<String> strings = new ArrayList<>();
                // The avatar path is resolved through AppConfig.getImagePath and passed to
                // PictureSelectUtil as a one-element list.
                strings.add(AppConfig.getImagePath(list.get(position).getHeadimgurl()));
                PictureSelectUtil.show(((Activity) mContext), 0, strings);
            }

            //item  空白区域
            @Override
            public void onItemClick(View view) {
            }

            //删除
            @Override
            public void onDeleteItem(int position) {
                // Only asks for confirmation. The row index travels with the dialog and is stored
                // in posDel only if the user confirms.
                showDeleteDialog(list.get(position).getCid(), position);
            }

            //下面评论按钮
            @Override
            public void onCommentItem(int position) {
                commentPosition = position;
                // Empty userid, nickname and comment id make this a comment on the post itself
                // rather than a reply to a comment.
                showCommentDialog("", "", list.get(position).getCid(), "");
            }

            //点击正文弹泡泡
            @Override
            public void onContentItem(int position, View view) {
                // The popup is built once. Each tap records the tapped text, so the copy button
                // always copies the most recent one.
                if (mPopupWindow == null) {
                    initPopupWindow();
                }
                mPopupWindow.showAsDropDown(view);
                // This cast requires the tapped view to be a TextView.
                TextView tv = (TextView) view;
                mCopiedText = tv.getText().toString();
            }

            //点击适配器的一条评论框
            @Override
            public void onRecyclerItem(int position) {
                commentPosition = position;
                // The comment's index within the row is read from shared preferences under
                // "position" instead of being passed in, so it must be written there before this
                // callback fires.
                int pos = SharepreferenceUtils.getInt(mContext, "position");
                showCommentDialog(list.get(position).getComment().get(pos).getUserid(), list.get(position).getComment().get(pos).getNickname(), list.get(position).getCid(), list.get(position).getComment().get(pos).getComment_id());
            }

            //点赞
            @Override
            public void onZanClick(int position) {
                pos = position;
                // The last argument requests the opposite of the current state, "0" for a liked
                // row and "1" otherwise; pos marks the row for the reply.
                mHttpModeBase.xPost(PRAISE_SUCCESS, UrlUtils.praise(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(position).getCid(), list.get(position).getIs_praise().equals("1") ? "0" : "1"), true);
            }

            //微信
            @Override
            public void onWxClick(int position) {
                // The WeChat package is checked first; if it is absent, only a toast is shown.
                if(!Tools.isWeixinAvilible(mContext, "com.tencent.mm")){
                    ToastUtil.show(mContext, "您还没有安装微信");
                }else {
                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                    // The post text is copied to the clipboard before sharing. The shared item is
                    // a web link for this post's cid, titled with the post title and typed by
                    // c_type.
                    StringUtils.copyText(mContext, list.get(position).getContent());
                    ShareInviteUtil shareInviteUtil = new ShareInviteUtil(CommunitySearchActivity.this);
                    String type = list.get(position).getC_type();
                    shareInviteUtil.shareWebText(SHARE_MEDIA.WEIXIN, type, list.get(position).getTitle(), "https://app.example/gll/forum/index?cid=" + list.get(position).getCid());
                }
            }

            //朋友圈
            @Override
            public void onPyqClick(int position) {
                if(!Tools.isWeixinAvilible(mContext, "com.tencent.mm")){
                    ToastUtil.show(mContext, "您还没有安装微信");
                }else {
                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                    // Same flow as onWxClick, but shares to WeChat Moments.
                    StringUtils.copyText(mContext, list.get(position).getContent());
                    ShareInviteUtil shareInviteUtil = new ShareInviteUtil(CommunitySearchActivity.this);
                    String type = list.get(position).getC_type();
                    shareInviteUtil.shareWebText(SHARE_MEDIA.WEIXIN_CIRCLE, type, list.get(position).getTitle(), "https://app.example/gll/forum/index?cid=" + list.get(position).getCid());
                }
            }
        });
    }

    /**
     * 正文的复制泡泡，第一次用时建立，之后复用
     */
    private void initPopupWindow() {
        // Inflated without a parent because it lives in a popup. The popup is focusable and
        // dismisses on outside touches.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text saved by the latest onContentItem, not text from the popup
                // itself.
                StringUtils.copyText(mContext, mCopiedText);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 删除的dailog
     */
    private void showDeleteDialog(String cid, int delpos) {
        alertView = new AlertView(null, "确认删除吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int p) {
                // Only p == 0, the position of the single "确定" entry, deletes the post.
                if (p == 0) {
                    posDel = delpos;
                    delArticle(cid);
                }
            }
        });
        alertView.show();
    }

    /**
     * 删除请求网络
     */
    private void delArticle(String cid) {
        mHttpModeBase.xPost(DEL_SUCCESS, UrlUtils.del_article(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid), true);
    }

    /**
     * 评论接口
     *
     * @param cid
     */
    public void showCommentDialog(String userid, String nickName, String cid, String commentId) {
        // Replying to one's own comment is refused before any dialog is built.
        if (userid.equals(LoginUtil.getInfo("userid"))) {
            ToastUtil.show(mContext, "不可以评论自己！");
            return;
        }
        // A new ReplyDialog is made on every call and stored in replyDialog, which the listeners
        // below read when they run.
        replyDialog = new ReplyDialog(mContext);
        if (!StringUtils.isEmpty(nickName)) {
            replyDialog.setHintText("@" + nickName);
        }
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Cancelling toggles the soft keyboard and dismisses the dialog.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                replyDialog.dismiss();
            }
        });
        // Hiding the keyboard also dismisses the dialog, so lowering the keyboard closes the reply
        // box.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                replyDialog.dismiss();
            }
        });
        replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
            //确定
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(replyDialog.getContent())) {
                    ToastUtil.show(mContext, "请输入评论");
                    return;
                }
                // Comments are capped at 120 characters. An empty or longer comment shows a toast
                // and keeps the dialog open.
                if (replyDialog.getContent().length() > 120) {
                    ToastUtil.show(mContext, "评论字数已超过上限");
                    return;
                }
                StringUtils.closeKeyBorder(mContext, v);
                replyDialog.dismiss();
                // getContent is read after dismiss. commentPosition, set by the caller, decides
                // which row REVIEW_SUCCESS updates.
                mHttpModeBase.xPost(REVIEW_SUCCESS, UrlUtils.review_add_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid, userid, replyDialog.getContent(), commentId), true);

            }
        }).show();
    }

    /**
     * 保存搜索历史
     *
     * @param inputText
     */
    private void saveSearchHistory(String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        String historyStr = LoginUtil.getInfo(SEARCH_HISTORY);
        // Storage is re-read and replaces mHistoryList; mList is left alone, so the tags on screen
        // do not change here.
        String[] historyAttr = historyStr.split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(historyAttr));

        if (mHistoryList.size() > 0) {
            //重复操作
            for (int i = 0; i < mHistoryList.size(); i++) {
                // A repeated keyword is removed from its old place and reinserted at index 0, so
                // each keyword appears once, newest first. For example, stored "b,a," searched
                // with a gives [a, b], saved as "a,b,".
                if (inputText.equals(mHistoryList.get(i))) {
                    mHistoryList.remove(i);
                    break;
                }
            }
            mHistoryList.add(0, inputText);
            // Each entry gets a trailing comma. A blank entry thus yields "x,,", which split reads
            // back as [x].
            StringBuilder mBuilder = new StringBuilder();
            for (int n = 0; n < mHistoryList.size(); n++) {
                mBuilder.append(mHistoryList.get(n) + ",");
            }
            LoginUtil.setInfo(SEARCH_HISTORY, mBuilder.toString());
        } else {
            String strings = inputText + ",";
            LoginUtil.setInfo(SEARCH_HISTORY, strings);
        }
    }

    @Override
    @OnClick({R.id.search_btn, R.id.history_delete_btn, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                inputText = et_search.getText().toString().trim();
                if (!StringUtils.isEmpty(inputText)) {
                    saveSearchHistory(inputText);
                    page = 1;
                    initData(page, inputText, true);
                    mHistoryLinear.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(CommunitySearchActivity.this, "请输入要搜索的内容");
                }
                break;
            case R.id.history_delete_btn:
                // Wipes the stored string and both lists, then redraws the empty tag layout.
                LoginUtil.setInfo(SEARCH_HISTORY, "");
                mHistoryList.clear();
                mList.clear();
                tagAdapter.notifyDataChanged();
                break;
            case R.id.iv_left:
                // Hides the soft keyboard if it is active, then closes the screen.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
                finish();
                break;
        }
    }
}
