/*
 * Shows a paged community feed for one mid in a pull-to-refresh recycler view, and handles liking,
 * deleting, commenting, copying and sharing of its posts. Each request goes out through
 * mHttpModeBase.xPost with a code: 257 for the list, 258 for a like, 259 for a delete and 261 for
 * a comment. Its response comes back to handleMessage under the same code, which updates the
 * shared list and notifies the adapter. Responses arrive later, so the target row is first stored
 * in pos, posDel or commentPosition before the request is posted. A "PubLish" broadcast triggers a
 * refresh, and scrolling releases videos whose rows leave the screen.
 */
package com.dornevex.hdt.fragment.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.ShopActivity;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.CommunityBean;
import com.dornevex.hdt.constant.UrlUtils;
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

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialFragment extends BaseFragment {

    /**
     * Feed id sent with every list request; it stays empty unless initBundle restores it from
     * saved state.
     */
    private String mid = "";

    /**
     * 1-based page of the next list request; refresh resets it to 1, load-more increments it and
     * listLoadFailed steps it back.
     */
    private int page = 1;
    /**
     * Rows waiting for a like or delete response, with -1 meaning none; handleMessage reads them
     * because the response does not name the row.
     */
    private int pos = -1, posDel = -1;
    private OfficialAdapter adapter;

    /**
     * Rows shown by the adapter. The adapter is built on this same list, so the list is changed in
     * place and the adapter is then notified.
     */
    private List<CommunityBean> list;


    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    IntentFilter intentFilter;//动态广播
    BroadcastReceiver broadcastReceiver;
    JZVideoPlayerStandard jzVideoPlayer;
    View convertView;
    List<CommunityBean> lsJson = new ArrayList<>();
    /**
     * Visible range recorded at the last handled scroll. Starting at -1 makes the first scroll,
     * with first visible position 0, take the first branch.
     */
    private int _firstItemPosition = -1;
    private int _lastItemPosition;
    private View fistView;
    private View lastView;
    private ReplyDialog replyDialog;
    private AlertView alertView;
    CommunityBean.CommentBean mCommentBean;

    /**
     * Row that a case 261 response updates; it is set before the comment dialog opens.
     */
    private int commentPosition = -1;
    PopupWindow mPopupWindow;
    /**
     * Text of the view the copy popup was last shown for; the popup's copy button reads it later.
     */
    String mCopiedText;

    public static OfficialFragment newInstance(String mid) {
        OfficialFragment fragment = new OfficialFragment();
        Bundle args = new Bundle();
        args.putString("mid", mid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mid = savedInstanceState.getString("mid");
        }
    }

    @Override
    protected void initView(View rootView) {
        // The receiver is registered on the context here and unregistered in onDestroyView, so the
        // two must stay paired.
        intentFilter = new IntentFilter();
        intentFilter.addAction("PubLish");
        //注册广播接收者
        broadcastReceiver = new Receiver();
        mContext.registerReceiver(broadcastReceiver, intentFilter);
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 得到当前界面，可见Item的position
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int count = linearLayoutManager.getChildCount();
                    // Scrolling down moves the first visible position past the stored one. The
                    // view that was on top has its video checked, then the current top and bottom
                    // children are stored; e.g. stored 2 and now 3 calls GCView on the old top
                    // row.
                    if (_firstItemPosition < firstItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        GCView(fistView);
                        fistView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(count - 1);

                    } else if (_lastItemPosition > lastItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        GCView(lastView);
                        fistView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(count - 1);

                    }
                }
            }
        });
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.official_list_item, null);
        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that setAdapter clears the list before adding the
                // response. finishRefresh(1000) closes the header after a delay, whether or not
                // the response has arrived.
                page = 1;
                initData();
                refreshLayout.finishRefresh(1000);
            }
        });
        //加载更多监听
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; listLoadFailed undoes this on failure, so
                // the next load-more retries the same page.
                page++;
                initData(page, false);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /**
     * Releases all videos only when the view holds a player that is playing or in error; a null
     * view, or one without a player, is ignored.
     */
    public void GCView(View view) {
        if (view == null || view.findViewById(R.id.videoplayer) == null)
            return;

        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        if (jzVideoPlayerStandard != null) {
            if (jzVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING || jzVideoPlayerStandard.currentState == JZVideoPlayer.CURRENT_STATE_ERROR) {
                jzVideoPlayerStandard.setSystemUiVisibility(6);
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }

    @Override
    protected void initData() {
        // Loads the current page with no progress dialog; onRefresh calls this after resetting
        // page.
        initData(page, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OfficialFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the page leaves the foreground, so playback does not
        // continue off-screen.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPageEnd("OfficialFragment");
    }

    @Override
    public void onDestroyView() {
        // The null check and the nulling of the field stop a second onDestroyView from
        // unregistering again, which would throw.
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }

    private void initData(int pages, boolean isShowDialog) {
        // The response comes back to handleMessage as case 257.
        this.mHttpModeBase.xPost(257, UrlUtils.community_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, pages), isShowDialog);
    }

    //删除文章
    private void delArticle(String cid) {
        // The response is handled as case 259, which removes row posDel.
        mHttpModeBase.xPost(259, UrlUtils.del_article(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid), true);

    }

    /**
     * Ends the load-more spinner and steps page back, e.g. page 3 failing returns to 2; page 1 is
     * never lowered.
     */
    private void listLoadFailed() {
        mSimpleRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
                //社区列表
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        JSONObject obj = jsonObject.optJSONObject("result");

                        // The list is used only when it is present, non-empty, not a boolean and a
                        // non-empty JSON array; any other shape is treated as an empty page.
                        if (obj.has("list") && !StringUtils.isEmpty(obj.optString("list")) && !(obj.opt("list") instanceof Boolean) && obj.optJSONArray("list") != null && obj.optJSONArray("list").length() > 0) {
                            lsJson = FastJsonTools.getPersons(obj.optString("list"), CommunityBean.class);
                            setAdapter(lsJson);
                            mSimpleRefreshLayout.finishLoadMore(1000);
                        } else {
                            // An empty page still goes through setAdapter, so a page-1 load that
                            // returns nothing clears the list. Only later pages report that all
                            // data is loaded.
                            lsJson = new ArrayList<>();
                            setAdapter(lsJson);
                            if (page != 1) {
                                mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtil.show(mContext, "已加载全部");
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        listLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listLoadFailed();
                }
                break;
            case 258:
                //点赞
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // pos was set by onZanClick, and the toggle is applied locally from the
                        // row's current is_praise. For example, is_praise "1" with praise_num "5"
                        // becomes "0" and "4".
                        if (pos != -1) {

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
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                //删除文章
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // posDel comes from the confirmed delete dialog and is reset afterwards,
                        // so a repeated response does not remove another row.
                        if (posDel != -1 && list != null && list.size() > 0) {
                            list.remove(posDel);
                            adapter.notifyDataSetChanged();
                            posDel = -1;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                //回复
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // The returned comment is added to the row in commentPosition, and that
                        // row's review count goes up by one, e.g. "3" to "4".
                        mCommentBean = FastJsonTools.getPerson(jsonObject.optString("result"), CommunityBean.CommentBean.class);
                        list.get(commentPosition).getComment().add(mCommentBean);
                        list.get(commentPosition).setReview(String.valueOf(StringUtils.toInt(list.get(commentPosition).getReview(), 0) + 1));
                        adapter.notifyItemChanged(commentPosition);
                        ToastUtil.show(mContext, "评论成功");
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    /**
     * Page 1 replaces the rows and later pages append to them. The adapter is created once over
     * list and after that is only notified. The click listener is set again on every call, and
     * each callback looks up its position in list.
     */
    private void setAdapter(List<CommunityBean> lsJson) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(lsJson);
        if (adapter == null) {
            adapter = new OfficialAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OfficialAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onShopClick(int position) {
                // Request code 1; onActivityResult acts only on resultCode 8192.
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("title", list.get(position).getShop().getB_name());
                it.putExtra("bid", list.get(position).getShop().getBid());
                startActivityForResult(it, 1);
            }

            @Override
            public void onZanClick(int position) {
                pos = position;
                // Sends the opposite of the row's current like state and keeps the row in pos for
                // case 258.
                mHttpModeBase.xPost(258, UrlUtils.praise(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(position).getCid(), list.get(position).getIs_praise().equals("1") ? "0" : "1"), true);
            }

            @Override
            public void onIconClick(int position) {

                List<String> photos = new ArrayList<>();
                photos.add(AppConfig.getImagePath(list.get(position).getHeadimgurl()));
                PictureSelectUtil.show((Activity) mContext, 0, photos);
            }

            @Override
            public void onDeleteItem(int position) {
                showDeleteDialog(list.get(position).getCid(), position);
            }

            @Override
            public void onCommentItem(int position) {

                // Top-level comment, so the reply target is empty and no @ hint is shown.
                commentPosition = position;
                showCommentDialog("", "", list.get(position).getCid(), "");
            }

            @Override
            public void onContentItem(int position, View v) {
                if (mPopupWindow == null) {
                    initPopupWindow();
                }
                // The popup is built once and reused, while the text is captured fresh each time
                // for the copy button.
                mPopupWindow.showAsDropDown(v);
                mCopiedText = ((TextView) v).getText().toString();
            }

            @Override
            public void onRecyclerItem(int position) {
                commentPosition = position;
                // Index of the tapped comment within this row, read from shared preferences under
                // key "position"; it selects the comment being replied to.
                int pos = SharepreferenceUtils.getInt(mContext, "position");
                showCommentDialog(list.get(position).getComment().get(pos).getUserid(), list.get(position).getComment().get(pos).getNickname(), list.get(position).getCid(), list.get(position).getComment().get(pos).getComment_id());
            }

            @Override
            public void onWxClick(int position) {
                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                    ToastUtil.show(mContext, "您还没有安装微信");
                } else {
                    // The post content goes to the clipboard before a web link built from cid is
                    // shared; the loading HUD is shown as not cancelable.
                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                    StringUtils.copyText(mContext, list.get(position).getContent());
                    ShareInviteUtil shareInviteUtil = new ShareInviteUtil(getActivity());
                    shareInviteUtil.shareWebText(SHARE_MEDIA.WEIXIN, list.get(position).getC_type(), list.get(position).getTitle(), "https://forum-host.example/gll/forum/index?cid=" +
                            list.get(position).getCid());
                }

            }

            @Override
            public void onPyqClick(int position) {
                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                    ToastUtil.show(mContext, "您还没有安装微信");
                } else {
                    // Same as onWxClick, but with WEIXIN_CIRCLE as the share target.
                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                    StringUtils.copyText(mContext, list.get(position).getContent());
                    ShareInviteUtil shareInviteUtil = new ShareInviteUtil(getActivity());
                    shareInviteUtil.shareWebText(SHARE_MEDIA.WEIXIN_CIRCLE, list.get(position).getC_type(), list.get(position).getTitle(), "https://forum-host.example/gll/forum/index?cid=" + list.get(position).getCid());
                }

            }
        });

    }

    public void showCommentDialog(String userid, String nickname, String cid, String comment_id) {

        // A reply to one's own comment is refused by comparing the target userid with the
        // logged-in one.
        if (!userid.equals(LoginUtil.getInfo("userid"))) {
            replyDialog = new ReplyDialog(mContext);
            if (!StringUtils.isEmpty(nickname)) {
                replyDialog.setHintText("@" + nickname);
            }

            replyDialog.setCanceledOnTouchOutside(true);
            // Cancelling, e.g. by touching outside, toggles the soft keyboard before dismissing.
            replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    replyDialog.dismiss();
                }
            });

            // Hiding the keyboard also dismisses the dialog.
            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {

                }

                @Override
                public void keyBoardHide(int height) {

                    replyDialog.dismiss();
                }
            });
            replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(replyDialog.getContent())) {
                        ToastUtil.show(mContext, "请输入评论");
                        return;
                    }
                    // Comments are limited to 120 characters; empty or longer input shows a toast
                    // and keeps the dialog open.
                    if (replyDialog.getContent().length() > 120) {
                        ToastUtil.show(mContext, "评论字数已超过上限");
                        return;
                    }
                    //提交
                    StringUtils.closeKeyBorder(mContext, v);
                    replyDialog.dismiss();
                    // The content is read after dismiss, and the response is handled by case 261
                    // for commentPosition.
                    mHttpModeBase.xPost(261, UrlUtils.review_add_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid, userid, replyDialog.getContent(), comment_id), true);
                }
            }).show();
        } else {
            ToastUtil.show(mContext, "不可以评论自己！");
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_copy_popup_window, null);
        // A focusable popup sized to its content that can be dismissed by touching outside it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that dismissal by an outside touch takes effect on older
        // Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        contentView.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(mCopiedText);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    private void copyText(String mCopiedText) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip with no label; the toast then shows the copied text itself.
        cmb.setPrimaryClip(ClipData.newPlainText(null, mCopiedText));
        ToastUtil.show(mContext, mCopiedText);
    }

    private void showDeleteDialog(String cid, int pos) {
        alertView = new AlertView(null, "确认删除吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Index 0 is the confirm button. The row is kept in posDel for the case 259
                // response.
                if (position == 0) {
                    posDel = pos;
                    delArticle(cid);
                }
            }
        });

        alertView.show();
    }

    @Override
    protected int setContentViewById() {
        return R.layout.official_fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds num to the row's review count, e.g. review "3" and num 2 give "5". A missing
        // position extra gives -1 and leaves the list unchanged.
        if (resultCode == 8192) {
            int position = (data.getIntExtra("position", -1));
            int num = (data.getIntExtra("num", 0));
            if (position != -1) {
                int postNum = StringUtils.toInt(list.get(position).getReview(), 0) + num;
                list.get(position).setReview(String.valueOf(postNum));
                adapter.notifyItemChanged(position);
            }
        }
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();//intent中取出发布状态
            // Only a true success extra triggers autoRefresh, which runs onRefresh and reloads
            // from page 1; a false or missing key does nothing.
            boolean push = bundle.getBoolean("success");
            if (push) {
                mSimpleRefreshLayout.autoRefresh();
            }
        }
    }
}
