/*
 * The API server stand-in's coupons: the coupons on offer ("coupons"), taking one, and the user's
 * own coupons ("user_coupons") by state.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CouponActions {

    static void register(ApiServer s) {
        s.on("show_coupons_new", req -> offered(s, req));
        s.on("get_coupons", req -> take(s, req));
        s.on("my_red_bag_new", req -> mine(s, req));
    }

    /** A user's coupon's state: "1" used, "2" expired (past its end date), else "0" unused. */
    static String state(JSONObject coupon) {
        if ("1".equals(coupon.getString("statue"))) {
            return "1";
        }
        return coupon.getString("end_date").compareTo(ApiServer.today()) < 0 ? "2" : "0";
    }

    static boolean has(ApiServer s, String userid, String keyNo) {
        for (JSONObject coupon : s.store.where("user_coupons", "userid", userid)) {
            if (keyNo.equals(coupon.getString("key_no"))) {
                return true;
            }
        }
        return false;
    }

    /** An offered coupon as the user sees it: is_get "1" when he has it. */
    static JSONObject offer(ApiServer s, String userid, JSONObject coupon) {
        JSONObject row = new JSONObject(true);
        row.putAll(coupon);
        row.put("is_get", has(s, userid, coupon.getString("key_no")) ? "1" : "0");
        return row;
    }

    /** One page (10 a page) of the coupons still on offer, each marked is_get "1" when the user has it. */
    static JSONArray offered(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String uid = s.user(req).getString("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.store.table("coupons")) {
            JSONObject coupon = (JSONObject) o;
            if (coupon.getString("end_date").compareTo(ApiServer.today()) >= 0) {
                rows.add(offer(s, uid, coupon));
            }
        }
        return ApiServer.page(rows, req.getIntValue("pagenum"), 10);
    }

    /** Gives the user the offered coupon cp_id names; refused when it is gone or already taken. */
    static String take(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String uid = s.user(req).getString("userid");
        JSONObject coupon = s.store.find("coupons", "key_no", ApiServer.need(req, "cp_id"));
        if (coupon == null || coupon.getString("end_date").compareTo(ApiServer.today()) < 0) {
            throw new ApiServer.Refused("优惠券不存在或已过期");
        }
        if (has(s, uid, coupon.getString("key_no"))) {
            throw new ApiServer.Refused("您已领取过该优惠券");
        }
        JSONObject mine = new JSONObject(true);
        mine.put("ucid", s.store.nextId("user_coupons", "ucid"));
        mine.put("userid", uid);
        mine.put("key_no", coupon.getString("key_no"));
        mine.put("name", coupon.getString("c_name"));
        mine.put("rule_description", coupon.getString("rule_description"));
        mine.put("c_type", coupon.getString("ticket_type"));
        mine.put("discount", coupon.getString("discount"));
        mine.put("high_money", coupon.getString("high_money"));
        mine.put("require_money", coupon.getString("require_money"));
        mine.put("act_date", coupon.getString("act_date"));
        mine.put("end_date", coupon.getString("end_date"));
        mine.put("statue", "0");
        s.store.table("user_coupons").add(mine);
        return mine.getString("ucid");
    }

    /** The user's coupons split by state, with the count of each. */
    static JSONObject mine(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONArray unused = new JSONArray();
        JSONArray used = new JSONArray();
        JSONArray expired = new JSONArray();
        for (JSONObject coupon : s.store.where("user_coupons", "userid", s.user(req).getString("userid"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(coupon);
            row.put("statue", state(coupon));
            ("0".equals(row.getString("statue")) ? unused : "1".equals(row.getString("statue")) ? used : expired).add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("unused_num", String.valueOf(unused.size()));
        out.put("used_num", String.valueOf(used.size()));
        out.put("expired_num", String.valueOf(expired.size()));
        out.put("unused", unused);
        out.put("have_been_used", used);
        out.put("have_expired", expired);
        return out;
    }
}
