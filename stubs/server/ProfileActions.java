/*
 * The API server stand-in's profile: the user's data, nickname and photo, the real-name check and
 * the level.
 */
package server;

import com.alibaba.fastjson.JSONObject;

class ProfileActions {

    static void register(ApiServer s) {
        s.on("my_material", req -> material(s, s.user(req)));
        s.on("set_my_nick", req -> {
            s.user(req).put("nickname", ApiServer.need(req, "nickname"));
            return "";
        });
        s.on("set_my_photo", req -> {
            JSONObject user = s.user(req);
            user.put("headimgurl", UploadActions.uploaded(s, ApiServer.need(req, "headimgurl")));
            return "";
        });
        s.on("my_level", req -> {
            JSONObject level = new JSONObject(true);
            level.put("my_level", s.user(req).getString("level"));
            return level;
        });
        s.on("get_approve", req -> approve(s, s.user(req)));
        s.on("set_approve", req -> setApprove(s, req));
    }

    /** The user as the profile screen reads it: with the real-name status and the number of addresses. */
    static JSONObject material(ApiServer s, JSONObject user) {
        JSONObject out = AccountActions.profile(user);
        JSONObject approve = s.store.find("approves", "userid", user.getString("userid"));
        out.put("status", approve == null ? "" : approve.getString("status"));
        out.put("addr_num", String.valueOf(s.store.where("addresses", "userid", user.getString("userid")).size()));
        return out;
    }

    /** The user's real-name submission, or "" while there is none. */
    static Object approve(ApiServer s, JSONObject user) {
        JSONObject approve = s.store.find("approves", "userid", user.getString("userid"));
        return approve == null ? "" : approve;
    }

    /** Keeps the user's real-name submission, to be reviewed (status "0"), in place of an earlier one. */
    static String setApprove(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject approve = new JSONObject(true);
        approve.put("userid", user.getString("userid"));
        approve.put("card_name", ApiServer.need(req, "card_name"));
        approve.put("sex", ApiServer.need(req, "sex"));
        approve.put("card_no", ApiServer.need(req, "card_no"));
        approve.put("z_img", UploadActions.uploaded(s, ApiServer.need(req, "z_img")));
        approve.put("f_img", UploadActions.uploaded(s, ApiServer.need(req, "f_img")));
        approve.put("w_pay_no", ApiServer.opt(req, "w_pay_no"));
        approve.put("z_pay_no", ApiServer.opt(req, "z_pay_no"));
        if (approve.getString("w_pay_no").isEmpty() && approve.getString("z_pay_no").isEmpty()) {
            throw new ApiServer.Refused("请输入支付账号");
        }
        approve.put("status", "0");
        s.store.table("approves").removeAll(s.store.where("approves", "userid", user.getString("userid")));
        s.store.table("approves").add(approve);
        return "";
    }
}
