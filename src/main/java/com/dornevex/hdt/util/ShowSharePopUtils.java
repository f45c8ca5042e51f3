/*
 * Shows a bottom dialog that lets the user page through a list of commodities one at a time and
 * share the current one, either as text with its image list or as one composed image. The
 * constructor stores the list and builds the dialog. Its convert listener binds the view fields
 * and calls setGoodsInfo, which fills the views for index pos and attaches the paging, checkbox,
 * share and markup listeners. Share requests storage permission, refills ImageList from the
 * current item, then routes to share (a multi-image platform picker) or oneImageShare (renders a
 * layout, then shareOneImage). Markup changes go through setRaisePrice to HttpModeBase, whose
 * reply reaches handleMessage as message 259 on the main looper, is stored under "raise_price" in
 * LoginUtil and updates the label.
 */
package com.dornevex.hdt.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.constant.UrlUtils;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so replies that HttpModeBase posts to mHandler arrive in
 * handleMessage on the main thread, where touching views is allowed.
 */
public class ShowSharePopUtils implements Handler.Callback {

    private AlertView alertView;
    /**
     * Items being paged through. setGoodsInfo reads commoditys.get(pos) as soon as the dialog
     * builds, so the list needs at least one item.
     */
    List<CommodityBean1> commoditys;
    Context mContext;
    /**
     * Index of the item on screen. It is moved only by the prev/next listeners, whose early
     * returns keep it between 0 and size - 1.
     */
    int pos = 0;
    /**
     * These view fields are assigned inside the dialog's convertView, so they stay null until the
     * dialog has laid out. setGoodsInfo and handleMessage read them.
     */
    TextView txtNext, txtPrev, txtGoodsName, txtMoney, txtBrand, txtAddPrice;
    ImageView ivImg1, ivImg2, ivImg3, ivImg4, btnClose;
    CheckBox cb_allImage, cb_oneImage;
    TextView txtShare;
    BaseNiceDialog show;
    Activity activity;
    FragmentManager childFragmentManager;
    /**
     * Markup passed in by the caller, used only for the first text of the add-price label. Later
     * label text comes from handleMessage, and the share price reads the value stored in LoginUtil
     * instead.
     */
    int raise_price;


    /**
     * The dialog is shown at the end of the constructor, so creating the object is enough to
     * display it. mHandler and mHttpModeBase are set up first because the markup listeners send
     * requests through them.
     */
    public ShowSharePopUtils(List<CommodityBean1> commoditys, final Context mContext, FragmentManager childFragmentManager, Activity activity, int raise_price) {
        this.commoditys = commoditys;
        this.mContext = mContext;
        this.activity = activity;
        this.raise_price = raise_price;
        // Created here because the share listener clears and refills it on every share tap.
        ImageList = new ArrayList<>();
        // Bound to the context's main looper so that handleMessage can update txtAddPrice
        // directly.
        mHandler = new Handler(mContext.getMainLooper(), this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        this.childFragmentManager = childFragmentManager;
        // Builds a bottom dialog that can be cancelled by tapping outside it. The listener below
        // runs when the dialog's view is created, and the field bindings depend on that.
        show = NiceDialog.init().setLayoutId(R.layout.share_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                txtNext = holder.getView(R.id.txt_next);
                txtPrev = holder.getView(R.id.txt_prev);
                txtGoodsName = holder.getView(R.id.txt_goods_name);
                txtMoney = holder.getView(R.id.txt_money);
                txtBrand = holder.getView(R.id.txt_brand);
                ivImg1 = holder.getView(R.id.iv_img1);
                ivImg2 = holder.getView(R.id.iv_img2);
                ivImg3 = holder.getView(R.id.iv_img3);
                ivImg4 = holder.getView(R.id.iv_img4);
                cb_allImage = holder.getView(R.id.cb_all_img);
                cb_oneImage = holder.getView(R.id.cb_one_img);
                txtShare = holder.getView(R.id.txt_share);
                btnClose = holder.getView(R.id.btn_close);
                txtAddPrice = holder.getView(R.id.add_price);


                // The next arrow is selected only while a later item exists. For example, with 3
                // items and pos 0 it is selected; with 1 item, size - 1 equals pos 0, so it is
                // not.
                if (commoditys.size() - 1 == pos) {
                    txtNext.setSelected(false);
                } else {
                    txtNext.setSelected(true);
                }
                if (commoditys.size() == 1) {
                    txtNext.setSelected(false);
                }

                // A markup of zero gets a fixed "0.00" label. Any other value goes through
                // StringUtils.formatDouble with the same "+¥ " prefix.
                if (raise_price == 0) {
                    txtAddPrice.setText("+¥ 0.00");
                } else {
                    txtAddPrice.setText("+¥ " + StringUtils.formatDouble(raise_price) + "");
                }

                // Must run after every view above is bound, because setGoodsInfo writes to them
                // and attaches their listeners.
                setGoodsInfo();
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(childFragmentManager);

    }


    /**
     * Fills the views for commoditys.get(pos) and attaches every listener again. It is called from
     * the constructor and after each page move, and each setOn... call replaces the previous
     * listener on that view.
     */
    private void setGoodsInfo() {
        txtBrand.setText("品牌：" + commoditys.get(pos).getB_name());
        // Displayed price = dg_money + money. An empty getDg_money counts as 0; for example, "5"
        // and "99.5" give 104.5. getMoney is parsed with no emptiness check.
        double digMoney = 0;
        double price = 0;
        if (!TextUtils.isEmpty(commoditys.get(pos).getDg_money())) {
            digMoney = Double.parseDouble(commoditys.get(pos).getDg_money());
        }
        price = digMoney + Double.parseDouble(commoditys.get(pos).getMoney());
        // An empty or null content string clears the name view, so text from the previous item
        // does not linger.
        if (!TextUtils.isEmpty(commoditys.get(pos).getContent())) {
            txtGoodsName.setText(commoditys.get(pos).getContent());
        } else {
            txtGoodsName.setText("");
        }
        txtMoney.setText("" + StringUtils.formatDouble(price));

        // Up to four thumbnails are shown. With n images, the first min(n, 4) are loaded and the
        // rest are set INVISIBLE, which keeps their layout space. For example, an item with 6
        // images falls into the default branch and shows images 0 to 3.
        if (commoditys.get(pos).getImg() != null) {
            switch (commoditys.get(pos).getImg().size()) {
                // An empty list hides all four thumbnails.
                case 0:
                    ivImg1.setVisibility(View.INVISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    break;
                case 2:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    break;
                case 3:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    break;
                case 4:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
                default:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
            }
        } else if (commoditys.get(pos).getImg() == null) {
            ivImg1.setVisibility(View.INVISIBLE);
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg4.setVisibility(View.INVISIBLE);
        }

        // Next does nothing on the last item. Otherwise it advances pos, recomputes both arrow
        // states and redraws. For example, with 3 items, going from pos 1 to 2 selects prev and
        // deselects next.
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commoditys.size() - 1 == pos) {
                    return;
                }
                pos++;
                txtPrev.setSelected(pos != 0);
                txtNext.setSelected(commoditys.size() - 1 == pos ? false : true);
                setGoodsInfo();
            }
        });
        // Mirror of next: it does nothing at index 0. Otherwise it steps back and recomputes both
        // arrows, so from pos 1 to 0 prev becomes unselected and next becomes selected.
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pos == 0) {
                    return;
                }
                pos--;
                txtPrev.setSelected(pos != 0);
                txtNext.setSelected(commoditys.size() - 1 == pos ? false : true);
                setGoodsInfo();
            }
        });
        // The two checkboxes act like radio buttons: checking one unchecks the other. Unchecking
        // does not check the other one, so both can end up unchecked, and the share listener
        // rejects that case.
        cb_allImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_oneImage.setChecked(false);
                }
            }
        });
        cb_oneImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_allImage.setChecked(false);
                }
            }
        });

        // Two guards run before any permission request. A share mode must be chosen, and the
        // current item must have exactly six images, because the one-image layout reads indices 0
        // to 5. If either fails, a toast is shown and the tap ends.
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_allImage.isChecked() && !cb_oneImage.isChecked()) {
                    ToastUtil.show(mContext, "请选择一种分享方式");
                    return;
                }
                if (commoditys.get(pos).getImg() == null || commoditys.get(pos).getImg().size() != 6) {
                    ToastUtil.show(mContext, "所选商品图片出现异常，暂不能分享");
                    return;
                }
                // Asks for external-storage write permission with request code 17. The granted
                // callback does the actual work, and the denied callback only shows a toast.
                PermissionUtils.requestPermissions(mContext, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (commoditys.size() > 0) {
                            // The price in the share text is dg_money + money + the markup stored
                            // under "raise_price". For example, 5 + 99.5 + 10 gives 114.5.
                            double dingan_price = 0;
                            if (!TextUtils.isEmpty(commoditys.get(pos).getDg_money())) {
                                dingan_price = Double.parseDouble(commoditys.get(pos).getDg_money());
                            }
                            //加价后的价格
                            double add_raise_price = dingan_price + Double.parseDouble(commoditys.get(pos).getMoney()) + Double.parseDouble(LoginUtil.getInfo("raise_price"));


                            // Cleared first so that images from an earlier share do not carry
                            // over. Each entry is the item's image string with the value stored
                            // under "img_compress" appended.
                            ImageList.clear();
                            for (int i = 0; i < commoditys.get(pos).getImg().size(); i++) {
                                String img = commoditys.get(pos).getImg().get(i) + LoginUtil.getInfo("img_compress");
                                ImageList.add(img);
                            }


                            // In all-images mode, the trimmed content plus the price text goes to
                            // share with the item's cid. In one-image mode, the list goes to
                            // oneImageShare, and this branch also requires six entries.
                            if (cb_allImage.isChecked()) {
                                share(commoditys.get(pos).getContent().trim() + " 热销价：¥" + StringUtils.formatDouble(add_raise_price), ImageList, commoditys.get(pos).getCid());
                            } else if (ImageList.size() == 6) {
                                oneImageShare(ImageList, commoditys.get(pos).getContent().trim());
                            }
                        }

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(mContext, "权限不足", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        // Opens a bottom chooser that cannot be closed by tapping outside. Each option dismisses
        // the chooser before its action, so the next dialog or request starts with it closed.
        txtAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NiceDialog.init().setLayoutId(R.layout.layout_addprice_dialog).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //不加价
                        holder.setOnClickListener(R.id.not_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setRaisePrice("0.00");
                            }
                        });
                        //自定义加价
                        holder.setOnClickListener(R.id.self_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                addPrice();
                            }
                        });
                        //取消
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setShowBottom(true).setOutCancel(false).show(childFragmentManager);
            }
        });

    }

    /**
     * Sent with request code 259 so the reply is handled by the 259 case in handleMessage. The
     * token and user id are read from LoginUtil, and money is sent as given, for example "0.00"
     * from the no-markup option.
     */
    private void setRaisePrice(String money) {
        mHttpModeBase.xPost(259, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), money), true);
    }

    //自定义加价
    private void addPrice() {
        // Dialog with width 270 for typing a custom markup; tapping outside does not close it. OK
        // with empty input shows a toast and keeps the dialog open. Otherwise the trimmed text is
        // sent to setRaisePrice unchanged.
        NiceDialog.init().setLayoutId(R.layout.pop_add_price).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                final EditText priceEt = holder.getView(R.id.et_price);
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String money = priceEt.getText().toString().trim();
                        if (TextUtils.isEmpty(money)) {
                            ToastUtil.show(mContext, "输入金额");
                        } else {
                            dialog.dismiss();
                            //提交服务器
                            setRaisePrice(money);
                        }
                    }
                });

                priceEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Text that starts with "." is wiped, so ".5" is cleared while "0.5"
                        // stays. The setText("") inside this callback fires the watcher again with
                        // empty text, and the length check stops that from looping.
                        if (s != null && s.length() != 0) {
                            if (s.toString().startsWith(".") && s.toString().trim().length() > 0) {
                                priceEt.setText("");
                                priceEt.setSelection(0);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }).setWidth(270).setOutCancel(false).show(childFragmentManager);
    }


    /**
     * 作为接口请求handler
     */

    public Handler mHandler;
    /**
     * Performs the requests and posts their replies to mHandler, where the message's what field
     * carries the request code.
     */
    HttpModeBase mHttpModeBase;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String msgStr = (String) msg.obj;
                ToastUtil.show(mContext, msgStr);
                break;
            case 259:
                try {
                    // On status 1, the "result" string is stored under "raise_price", so later
                    // share text and images use it. The label shows "0.00" for zero, and for a
                    // positive value shows its integer part, so "12.8" is shown as
                    // formatDouble(12). A negative value leaves the label as it was. Any other
                    // status shows the reply's "message" field.
                    JSONObject jobj = new JSONObject((String) msg.obj);
                    int status = jobj.optInt("status");
                    if (status == 1) {
                        String raise_price1 = jobj.optString("result");
                        LoginUtil.setInfo("raise_price", raise_price1);
                        Double d = Double.parseDouble(raise_price1);
                        if (d == 0) {
                            txtAddPrice.setText("+¥ 0.00");
                        } else if (d > 0) {
                            txtAddPrice.setText("+¥ " + StringUtils.formatDouble(new Double(raise_price1).intValue()));
                        }

                    } else {
                        ToastUtil.show(mContext, jobj.optString("message"));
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

    /**
     * Image strings for the current share. share and showPopu receive this same list object, not a
     * copy, so the next share tap's clear-and-refill changes what an already open picker would
     * send.
     */
    private List<String> ImageList;

    /**
     * Platform picker for multi-image sharing. Each button dismisses the picker and returns with a
     * toast if Tools.isWeixinAvilible is false for that app's package. Otherwise it passes content
     * to StringUtils.copyText and starts a ShareUtil for its SHARE_MEDIA target. Most targets also
     * show a loading HUD first.
     */
    private void share(final String content, final List<String> images, final String cid) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareUtil(activity, SHARE_MEDIA.WEIXIN, content, images, cid);
                    }
                });
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                            return;
                        }
                        StringUtils.copyText(mContext, content);
                        // Unlike the other buttons, the circle option shows no HUD and creates no
                        // ShareUtil here. showPopu does both, and only after its confirm button is
                        // tapped.
                        showPopu(images, content, cid);

                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareUtil(activity, SHARE_MEDIA.QQ, content, images, cid);
                    }
                });
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareUtil(activity, SHARE_MEDIA.QZONE, content, images, cid);
                    }
                });
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareUtil(activity, SHARE_MEDIA.SINA, content, images, cid);
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(childFragmentManager);
    }

    /**
     * Inflates the one-image layout without a parent and fills it with initShareView. It then lays
     * the view out at full screen size with ImageUtils.layoutView, so it has real dimensions
     * without being attached, and hands its R.id.textView ScrollView to shareOneImage. list needs
     * six entries.
     */
    public void oneImageShare(List<String> list, String content) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_oneimg_share, null, false);
        initShareView(view, list);

        // Screen size comes from the activity's default display. For example, a 1080×1920 screen
        // makes the detached view 1080 wide and 1920 high.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ImageUtils.layoutView(view, dm.widthPixels, dm.heightPixels);
        ScrollView tv = (ScrollView) view.findViewById(R.id.textView);

        shareOneImage(tv, content);
    }

    /**
     * 生成分享图片的视图
     */
    private void initShareView(View view, List<String> list) {

        // Fills the detached layout from commoditys.get(pos), the item that was current when share
        // was tapped: brand, title, trimmed content, struck-through old price, marked-up price,
        // sizes and six images.
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_name.setText(commoditys.get(pos).getB_name());
        TextView txt_shop_title = (TextView) view.findViewById(R.id.txt_shop_title);
        txt_shop_title.setText(commoditys.get(pos).getTitle());
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        txt_content.setText(commoditys.get(pos).getContent().trim());

        TextView txt_old_price = (TextView) view.findViewById(R.id.txt_old_price);
        txt_old_price.setText(commoditys.get(pos).getOld_money());
        // setFlags replaces the whole paint flag set rather than adding to it, so anti-aliasing is
        // turned back on right after.
        txt_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txt_old_price.getPaint().setAntiAlias(true);//抗锯齿
        TextView txt_price = (TextView) view.findViewById(R.id.txt_price);
        // Same base price formula as setGoodsInfo: an empty getDg_money counts as 0 and is added
        // to getMoney.
        double dingan_price = 0;
        if (!TextUtils.isEmpty(commoditys.get(pos).getDg_money())) {
            dingan_price = Double.parseDouble(commoditys.get(pos).getDg_money());
        }
        double money = dingan_price + Double.parseDouble(commoditys.get(pos).getMoney());
        // This price adds the value stored under "raise_price", like the multi-image text, which
        // handleMessage rewrites after each change.
        txt_price.setText(StringUtils.formatDouble(money + Double.parseDouble(LoginUtil.getInfo("raise_price"))));

        TextView txt_rule = (TextView) view.findViewById(R.id.txt_rule);
        // Size labels are joined, each followed by a space. For example, sizes "S" and "M" give "S
        // M ".
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < commoditys.get(pos).getSize().size(); i++) {
            String cont = commoditys.get(pos).getSize().get(i).getContent() + " ";
            sbf.append(cont);
        }

        txt_rule.setText("尺码：" + sbf.toString());


        ImageView image_1 = (ImageView) view.findViewById(R.id.image_1);
        ImageView image_2 = (ImageView) view.findViewById(R.id.image_2);
        ImageView image_3 = (ImageView) view.findViewById(R.id.image_3);
        ImageView image_4 = (ImageView) view.findViewById(R.id.image_4);
        ImageView image_5 = (ImageView) view.findViewById(R.id.image_5);
        ImageView image_6 = (ImageView) view.findViewById(R.id.image_6);

        // Picasso loads these asynchronously into the six views. Reading indices 0 to 5 throws
        // IndexOutOfBoundsException if list has fewer than six entries.
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(0))).into(image_1);
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(1))).into(image_2);
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(2))).into(image_3);
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(3))).into(image_4);
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(4))).into(image_5);
        Picasso.with(mContext).load(AppConfig.getImagePath(list.get(5))).into(image_6);
    }


    /**
     * Same picker layout as share, but each target builds a ShareOneImageUtil from the rendered
     * ScrollView and an empty string. Here the circle option shares directly, with the HUD,
     * instead of going through showPopu.
     */
    private void shareOneImage(final ScrollView tv, final String content) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                Intent intent = new Intent();
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareOneImageUtil(activity, SHARE_MEDIA.WEIXIN, tv, "");

                    }
                });
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareOneImageUtil(activity, SHARE_MEDIA.WEIXIN_CIRCLE, tv, "");

                    }
                });
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareOneImageUtil(activity, SHARE_MEDIA.QQ, tv, "");

                    }
                });
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareOneImageUtil(activity, SHARE_MEDIA.QZONE, tv, "");

                    }
                });
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                            return;
                        }
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        StringUtils.copyText(mContext, content);
                        new ShareOneImageUtil(activity, SHARE_MEDIA.SINA, tv, "");
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(true).setShowBottom(true).show(childFragmentManager);
    }


    /**
     * Confirmation dialog for the circle share; tapping outside does not close it. Confirm shows
     * the HUD, starts ShareUtil with WEIXIN_CIRCLE and then dismisses. Clear calls DeleteImage on
     * ShareImageUtils.storePath and leaves the dialog open. The ImageList parameter hides the
     * field of the same name.
     */
    public void showPopu(final List<String> ImageList, final String content, final String cid) {
        NiceDialog.init().setLayoutId(R.layout.layout_go_share_dialog).setConvertListener(new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseNiceDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                        new ShareUtil(activity, SHARE_MEDIA.WEIXIN_CIRCLE, content, ImageList, cid);
                        baseNiceDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteImage(ShareImageUtils.storePath);
                    }
                });
            }
        }).setOutCancel(false).show(childFragmentManager);
    }

    /**
     * 删除缓存好的图片
     *
     * @param path
     */
    private void DeleteImage(String path) {
        // Returns early without an activity, because MediaUtils.removeImageFromLib below needs
        // one.
        if (activity == null)
            return;
        Log.i("<<<", "onHostDestroy");
        // Paths are collected before deleteDir, because they cannot be listed once the directory
        // is gone. Each path is then passed to MediaUtils.removeImageFromLib. The toast and the
        // HUD dismissal happen only when the path exists.
        if (FileUtils.fileIsExists(path)) {
            File file = new File(path);
            List<String> imagePaths = FileUtils.getpaths(file);
            Log.i("<<<", "list" + imagePaths);
            FileUtils.deleteDir(file);
            for (String available : imagePaths) {
                MediaUtils.removeImageFromLib(activity, available);
            }
            ToastUtil.show(mContext, "删除成功");
            SimpleHUD.dismiss();
        }
    }


}
