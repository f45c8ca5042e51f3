/*
 * Routes a tap on a configurable entry to a screen. The constructor reads a Type/Typecode pair and
 * either shows a "cannot jump" toast or starts one of the app's activities, attaching extras taken
 * from the other parameters. All the work happens inside the constructor, so creating the object
 * is the call itself, and the instance keeps no state. Some targets start with
 * startActivityForResult and request code 1 or 10, so their results return to the passed
 * activity's onActivityResult.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.content.Intent;

import com.dornevex.hdt.activity.AdvertisActivity;
import com.dornevex.hdt.activity.AssetManageActivity;
import com.dornevex.hdt.activity.ClientBillActivity;
import com.dornevex.hdt.activity.CollectionActivity;
import com.dornevex.hdt.activity.CouponActivity;
import com.dornevex.hdt.activity.CoustomServerActivity;
import com.dornevex.hdt.activity.InviteFriends2Activity;
import com.dornevex.hdt.activity.OrderActivity;
import com.dornevex.hdt.activity.PersonalBillActivity;
import com.dornevex.hdt.activity.RefundActivity;
import com.dornevex.hdt.activity.SettingActivity;
import com.dornevex.hdt.activity.ShopActivity;
import com.dornevex.hdt.activity.SuperVipActivity;
import com.dornevex.hdt.activity.SuperVipSuccessActivity;
import com.dornevex.hdt.activity.TeamSaleActivity;
import com.dornevex.hdt.activity.TodaySalesActivity;
import com.dornevex.hdt.activity.TurnPanActivity;
import com.dornevex.hdt.activity.UserinfoActivity;
import com.dornevex.hdt.activity.WXgzhActivity;

public class JumpUtils {

    /**
     * Most parameters matter only to one or two Typecodes: Title, Cid, Bid and Mid go to "15";
     * img, titel, TypeA, sort, width and height go to "16"; titel_zp goes to "17" and "19";
     * vip_guide goes to "18"; imageurl_zp goes to "19". Bid, Cid and Mid are reused by "17". For
     * other codes these parameters may be anything, including null.
     */
    public JumpUtils(Activity mActivity, String Type, String Typecode, String Title, String Cid, String Bid, String img, String
            titel, String TypeA, String Mid, String sort, String titel_zp, String vip_guide, String imageurl_zp, int width, int height) {
        // Type.equals is called on the parameter, so a null Type throws NullPointerException. Any
        // Type other than "0" or "1" passes both tests and does nothing, with no toast.
        if (Type.equals("0")) {
            ToastUtil.show(mActivity, "暂不能跳转");
        } else if (Type.equals("1")) {
            // A string switch calls hashCode on Typecode, so a null Typecode throws
            // NullPointerException once Type is "1".
            switch (Typecode) {
                case "1":
                    // Codes "1" and "2" open the same screen and differ only in the "type" string
                    // extra.
                    Intent intent = new Intent(mActivity, TodaySalesActivity.class);
                    intent.putExtra("type", "1");
                    mActivity.startActivity(intent);
                    break;
                case "2":
                    Intent intent2 = new Intent(mActivity, TodaySalesActivity.class);
                    intent2.putExtra("type", "2");
                    mActivity.startActivity(intent2);
                    break;
                case "3":
                    mActivity.startActivity(new Intent(mActivity, CouponActivity.class));
                    break;
                case "4":
                    Intent intent4 = new Intent(mActivity, OrderActivity.class);
                    // "pos" is put as an int, so the receiver must read it with getIntExtra. A
                    // string read would not find it.
                    intent4.putExtra("pos", 0);
                    mActivity.startActivity(intent4);
                    break;
                case "5":
                    Intent intent5 = new Intent(mActivity, RefundActivity.class);
                    intent5.putExtra("pos", 0);
                    mActivity.startActivity(intent5);
                    break;
                case "6":
                    mActivity.startActivity(new Intent(mActivity, CollectionActivity.class));
                    break;
                case "7":
                    Intent intent7 = new Intent(mActivity, PersonalBillActivity.class);
                    intent7.putExtra("title", "个人账单");
                    mActivity.startActivity(intent7);
                    break;
                case "8":
                    mActivity.startActivity(new Intent(mActivity, ClientBillActivity.class));
                    break;
                case "9":
                    mActivity.startActivity(new Intent(mActivity, AssetManageActivity.class));
                    break;
                case "10":
                    mActivity.startActivity(new Intent(mActivity, InviteFriends2Activity.class));
                    break;
                case "11":
                    mActivity.startActivity(new Intent(mActivity, CoustomServerActivity.class));
                    break;
                case "12":
                    mActivity.startActivity(new Intent(mActivity, WXgzhActivity.class));
                    break;
                case "13":
                    // Request code 10 keeps this result apart from the code 1 that the shop,
                    // advert and wheel screens use.
                    mActivity.startActivityForResult(new Intent(mActivity, UserinfoActivity.class), 10);
                    break;
                case "14":
                    mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                    break;
                case "15": //店铺
                    Intent intent3 = new Intent(mActivity, ShopActivity.class);
                    // Code "15" uses Title as the title, while code "17" below uses titel_zp and
                    // also adds the typecode extra. That extra is how ShopActivity can tell the
                    // two entries apart.
                    intent3.putExtra("title", Title);
                    intent3.putExtra("bid", Bid);
                    intent3.putExtra("cid", Cid);
                    intent3.putExtra("mid", Mid);
                    mActivity.startActivityForResult(intent3, 1);
                    break;
                case "16":
                    Intent intent6 = new Intent(mActivity, AdvertisActivity.class);
                    intent6.putExtra("img", img);
                    intent6.putExtra("titel", titel);
                    intent6.putExtra("type", TypeA);
                    intent6.putExtra("sort", sort);
                    // width and height travel as int extras.
                    intent6.putExtra("width", width);
                    intent6.putExtra("height", height);
                    mActivity.startActivityForResult(intent6, 1);
                    break;
                case "17":
                    Intent intent8 = new Intent(mActivity, ShopActivity.class);
                    intent8.putExtra("title", titel_zp);
                    intent8.putExtra("bid", Bid);
                    intent8.putExtra("cid", Cid);
                    intent8.putExtra("mid", Mid);
                    // Typecode is always "17" at this point.
                    intent8.putExtra("typecode", Typecode);
                    mActivity.startActivityForResult(intent8, 1);
                    break;
                case "18":
                    // The null check comes first, so a missing vip_guide goes to SuperVipActivity
                    // like any value other than exactly "1".
                    if (vip_guide != null && vip_guide.equals("1")) {
                        mActivity.startActivity(new Intent(mActivity, SuperVipSuccessActivity.class));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, SuperVipActivity.class));
                    }
                    break;
                case "19":
                    Intent intent9 = new Intent(mActivity, TurnPanActivity.class);
                    intent9.putExtra("titel", titel_zp);
                    intent9.putExtra("imageurl", imageurl_zp);
                    mActivity.startActivityForResult(intent9, 1);
                    break;
                case "20":
                    mActivity.startActivity(new Intent(mActivity, TeamSaleActivity.class));
                    break;
                default:
                    // An unknown Typecode gets the same toast as Type "0".
                    ToastUtil.show(mActivity, "暂不能跳转");
                    break;
            }
        }
    }


}
