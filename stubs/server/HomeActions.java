/*
 * The API server stand-in's start and home: the login advert, the app versions (and the new
 * version's file), the home page (unread count, tabs, categories, products with the slides, the
 * coupon pop-up and its lottery page, the daily window, the activity button), the advert jumps, the
 * settings page, the share page and the scanned invitation codes.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class HomeActions {

    static void register(ApiServer s) {
        s.on("login_advertisement", req -> loginAdvert(s, req));
        s.on("version_update", req -> newerVersion(s, req));
        s.on("get_ios_version", req -> iosVersion(s));
        s.on("index_nav_head", req -> unread(s, req));
        s.on("index_shop_num", req -> tabs(s, req));
        s.on("index_classify", req -> s.store.table("classify"));
        s.on("index_shops_new", req -> products(s, req));
        s.on("check_new_user", req -> isNewUser(s, req));
        s.on("activity", req -> activity(s, req));
        s.on("show_coupons", req -> couponPopup(s, req));
        s.on("home_window", req -> homeWindow(s, req));
        s.on("advertisement_jumpgoods", req -> advertJump(s, req));
        s.on("setting", req -> setting(s, req));
        s.on("configuration", req -> configuration(s, req));
        s.on("get_brand_share", req -> brandShare(s, req));
        s.on("sweep_code", req -> sweepCode(s, req));
        // The newest version's package, served under its android_url like any stored file.
        JSONObject newest = newest(s.store);
        s.files.put(newest.getString("android_url"),
                ("HDT " + newest.getString("version") + " update package").getBytes(StandardCharsets.UTF_8));
    }

    /** "1" while the user has a paid super-VIP order, else "0". */
    static String vip(ApiServer s, JSONObject user) {
        for (JSONObject order : s.store.where("member_orders", "userid", user.getString("userid"))) {
            if ("1".equals(order.getString("status"))) {
                return "1";
            }
        }
        return "0";
    }

    /** A copy of a seeded record with the user's vip flag. */
    static JSONObject withVip(ApiServer s, JSONObject user, JSONObject record) {
        JSONObject out = new JSONObject(true);
        out.putAll(record);
        out.put("vip", vip(s, user));
        return out;
    }

    /** The advert shown while the app starts. */
    static JSONObject loginAdvert(ApiServer s, JSONObject req) throws ApiServer.Refused {
        return withVip(s, s.user(req), s.store.data.getJSONObject("login_advert"));
    }

    static JSONObject newest(Store store) {
        JSONObject newest = null;
        for (Object o : store.table("versions")) {
            JSONObject v = (JSONObject) o;
            if (newest == null || v.getIntValue("versioncode") > newest.getIntValue("versioncode")) {
                newest = v;
            }
        }
        return newest;
    }

    /** The newest version when it is newer than the app's versioncode, else no result. */
    static JSONObject newerVersion(ApiServer s, JSONObject req) {
        JSONObject newest = newest(s.store);
        return newest.getIntValue("versioncode") > req.getIntValue("versioncode") ? newest : null;
    }

    /** The newest version's name, and beside it the state of the coupon game. */
    static ApiServer.Extras iosVersion(ApiServer s) {
        return new ApiServer.Extras(newest(s.store).getString("version"))
                .with("games_state", s.store.data.getJSONObject("games").getString("games_state"));
    }

    /** How many of the user's messages are unread. */
    static JSONObject unread(ApiServer s, JSONObject req) throws ApiServer.Refused {
        int count = 0;
        for (JSONObject message : s.store.where("messages", "userid", s.user(req).getString("userid"))) {
            if (!"1".equals(message.getString("is_read"))) {
                count++;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("news_count", count);
        return out;
    }

    static List<JSONObject> onSale(ApiServer s) {
        return s.store.where("commodities", "status", "1");
    }

    /** The home tabs, each with how many products it shows. */
    static JSONArray tabs(ApiServer s, JSONObject req) throws ApiServer.Refused {
        s.user(req);
        JSONArray out = new JSONArray();
        for (Object o : s.store.table("home_tabs")) {
            JSONObject tab = new JSONObject(true);
            tab.putAll((JSONObject) o);
            tab.put("num", onSale(s).size());
            out.add(tab);
        }
        return out;
    }

    /** One page of the products on sale, each with its brand; the first page also has the slides. */
    static JSONObject products(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : onSale(s)) {
            JSONObject brand = s.store.find("brands", "bid", c.getString("bid"));
            JSONObject row = new JSONObject(true);
            row.put("bid", c.getString("bid"));
            row.put("cid", c.getString("cid"));
            row.put("b_name", brand.getString("b_name"));
            row.put("logo", brand.getString("logo"));
            row.put("b_detail", brand.getString("b_detail"));
            row.put("label", brand.getJSONArray("label"));
            row.put("content", c.getString("title") + " " + c.getString("content"));
            row.put("title_img", c.getJSONArray("img").getString(0));
            row.put("vip", vip(s, user));
            rows.add(row);
        }
        int size = req.getIntValue("pagesize") > 0 ? req.getIntValue("pagesize") : 6;
        int page = Math.max(req.getIntValue("pagenum"), 1);
        JSONObject out = new JSONObject(true);
        out.put("list", ApiServer.page(rows, page, size));
        out.put("slide_show", page == 1 ? s.store.table("slides") : new JSONArray());
        return out;
    }

    /** "1" while the user has no order yet, else "0". */
    static String isNewUser(ApiServer s, JSONObject req) throws ApiServer.Refused {
        return s.store.where("orders", "userid", s.user(req).getString("userid")).isEmpty() ? "1" : "0";
    }

    /** Whether the super-VIP activity is on, its page, and whether the user is a member. */
    static JSONObject activity(ApiServer s, JSONObject req) throws ApiServer.Refused {
        return withVip(s, s.user(req), s.store.data.getJSONObject("activity"));
    }

    /** The offered coupons that a key_no list names, each marked is_get when the user has it. */
    static JSONArray coupons(ApiServer s, String userid, JSONArray keys) {
        JSONArray out = new JSONArray();
        for (Object key : keys) {
            JSONObject coupon = s.store.find("coupons", "key_no", key);
            if (coupon != null) {
                out.add(CouponActions.offer(s, userid, coupon));
            }
        }
        return out;
    }

    /** The home coupon pop-up: the game, the brand and lottery coupons, and a new user's offer. */
    static JSONObject couponPopup(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        JSONObject games = s.store.data.getJSONObject("games");
        JSONObject out = new JSONObject(true);
        out.put("game_url", s.url("/" + games.getString("game_url")));
        out.put("games_state", games.getString("games_state"));
        out.put("zd_title", games.getString("zd_title"));
        out.put("is_shoot", games.getIntValue("is_shoot"));
        out.put("brand", coupons(s, userid, games.getJSONArray("brand")));
        out.put("lot", coupons(s, userid, games.getJSONArray("lot")));
        out.put("reg_coupon", games.getString("reg_coupon"));
        return out;
    }

    /** The lottery page (game_url): its title, the user whom its userid and token name, and the lottery coupons as prizes. */
    static void lottery(ApiServer s, HttpExchange ex) throws IOException {
        JSONObject req = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject games = s.store.data.getJSONObject("games");
        JSONObject user;
        try {
            user = s.user(req);
        } catch (ApiServer.Refused e) {
            ApiServer.sendPage(ex, 403, ApiServer.escape(e.getMessage()));
            return;
        }
        StringBuilder page = new StringBuilder("<h3>" + ApiServer.escape(games.getString("zd_title")) + "</h3><p>"
                + ApiServer.escape(user.getString("nickname")) + "，转动转盘抽取奖品：</p><ul>");
        for (Object prize : coupons(s, user.getString("userid"), games.getJSONArray("lot"))) {
            JSONObject coupon = (JSONObject) prize;
            page.append("<li>").append(ApiServer.escape(coupon.getString("c_name") + "（" + coupon.getString("rule_description") + "）"))
                    .append("</li>");
        }
        ApiServer.sendPage(ex, 200, page.append("</ul>").toString());
    }

    /** The daily window, once a day per user: refused when the user has seen it today. */
    static JSONObject homeWindow(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        if (ApiServer.today().equals(user.getString("window_day"))) {
            throw new ApiServer.Refused("今日已签到");
        }
        user.put("window_day", ApiServer.today());
        return withVip(s, user, s.store.data.getJSONObject("home_window"));
    }

    /** Where the advert of that type and sort leads. */
    static JSONObject advertJump(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        for (JSONObject advert : s.store.where("adverts", "type", req.getString("type"))) {
            if (advert.getString("sort").equals(req.getString("sort"))) {
                return withVip(s, user, advert);
            }
        }
        throw new ApiServer.Refused("活动已结束");
    }

    /** The user's mark-up and whether a pay password is set. */
    static JSONObject setting(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject out = new JSONObject(true);
        out.put("add_price", ShareActions.raisePriceOf(user));
        out.put("is_pwd", OrderActions.payPwdState(user));
        return out;
    }

    /** The address of the settings' web page of that type (2 terms of use, 3 about us). */
    static String configuration(ApiServer s, JSONObject req) throws ApiServer.Refused {
        s.user(req);
        String type = ApiServer.need(req, "type");
        s.text("configuration_" + type);
        return s.url("/pages/" + type);
    }

    /** The brands to share from, with the user's collections, the first brand's products and the mark-up. */
    static JSONObject brandShare(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONArray brands = new JSONArray();
        for (Object o : s.store.table("brands")) {
            JSONObject brand = new JSONObject(true);
            brand.putAll((JSONObject) o);
            JSONObject collect = ProductActions.collected(s, user, 1, brand.getString("bid"));
            brand.put("is_shoucang", collect == null ? "0" : "1");
            brand.put("c_id", collect == null ? "0" : collect.getString("c_id"));
            brands.add(brand);
        }
        JSONArray commodity = new JSONArray();
        if (!brands.isEmpty()) {
            commodity.addAll(s.store.where("commodities", "bid", brands.getJSONObject(0).getString("bid")));
        }
        JSONObject out = new JSONObject(true);
        out.put("brand", brands.isEmpty() ? (Object) false : brands);
        out.put("commodity", commodity.isEmpty() ? (Object) false : commodity);
        out.put("raise_price", ShareActions.raisePriceOf(user));
        return out;
    }

    /**
     * A scanned invitation code (pid): a code the inviter handed out ("invite_codes") or the
     * inviter's own code (his key_no) makes him the user's inviter, once.
     */
    static ApiServer.Extras sweepCode(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String pid = ApiServer.need(req, "pid");
        if (user.getString("inviter") != null && !user.getString("inviter").isEmpty()) {
            throw new ApiServer.Refused("您已绑定邀请人");
        }
        JSONObject code = s.store.find("invite_codes", "key_no", pid);
        JSONObject inviter = s.store.find("users", "userid", code != null ? code.getString("userid") : null);
        if (inviter == null) {
            inviter = s.store.find("users", "key_no", pid);
        }
        if (inviter == null || (code != null && !"0".equals(code.getString("is_use")))) {
            throw new ApiServer.Refused("无效的二维码");
        }
        if (inviter == user) {
            throw new ApiServer.Refused("不能扫描自己的二维码");
        }
        if (code != null) {
            code.put("is_use", "1");
        }
        user.put("inviter", inviter.getString("userid"));
        return new ApiServer.Extras(inviter.getString("userid")).with("message", "已绑定邀请人：" + inviter.getString("nickname"));
    }
}
