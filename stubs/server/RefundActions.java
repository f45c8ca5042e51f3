/*
 * The API server stand-in's refunds and after-sales ("refunds"): the reasons, applying (a refund of
 * a paid order not yet shipped, type 1; an after-sale of a finished one with its uploaded photos,
 * type 2), the lists by state, the detail, and sending the return back with its carrier and
 * tracking number.
 *
 * States: "2" applied, "3" agreed (an after-sale's goods are to be sent back), "4" refunded.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class RefundActions {

    static void register(ApiServer s) {
        s.on("get_refund_cause", req -> {
            String type = req.getString("type");
            kind(OrderActions.order(s, s.user(req), req.getString("oid")), type);
            JSONArray out = new JSONArray();
            for (JSONObject cause : s.store.where("refund_causes", "type", type)) {
                JSONObject row = new JSONObject(true);
                row.put("reason", cause.getString("reason"));
                out.add(row);
            }
            return out;
        });
        s.on("apply_refund", req -> apply(s, s.user(req), req));
        s.on("p_refund_cause", req -> list(s, s.user(req), null, req.getIntValue("pagenum")));
        s.on("refund_cause", req -> list(s, s.user(req), req.getString("status"), req.getIntValue("pagenum")));
        s.on("after_order_detail", req -> detail(s, s.user(req), req.getString("sid")));
        s.on("after_sale_detail", req -> detail(s, s.user(req), req.getString("sid")));
        s.on("get_transport", req -> {
            s.user(req);
            JSONArray out = new JSONArray();
            for (Object o : s.store.table("carriers")) {
                JSONObject row = new JSONObject(true);
                row.put("content", ((JSONObject) o).getString("content"));
                out.add(row);
            }
            return out;
        });
        s.on("platform_addr", req -> {
            JSONObject refund = refund(s, s.user(req), req.getString("sid"));
            JSONObject out = new JSONObject(true);
            out.putAll(s.store.data.getJSONObject("return_address"));
            out.put("refund_status", refundToAccount(s, refund) ? "1" : "0");
            out.put("zfb_no", refund.getString("zfb_no"));
            out.put("real_name", refund.getString("real_name"));
            return out;
        });
        s.on("after_return", req -> sendBack(s, s.user(req), req));
    }

    /** The kind of refund an order can have now: "1" paid and not shipped, "2" finished within the after-sale time; refused otherwise. */
    static String kind(JSONObject order, String wanted) throws ApiServer.Refused {
        String kind = "3".equals(order.getString("status")) && "1".equals(order.getString("btn_state")) ? "1"
                : "6".equals(order.getString("status")) && "1".equals(order.getString("sale_status")) ? "2" : null;
        if (kind == null || (wanted != null && !wanted.equals(kind))) {
            throw new ApiServer.Refused("该订单不能申请退款/售后");
        }
        return kind;
    }

    /** Whether the refund goes to an Alipay account the user gives: when the order wasn't paid from the balance. */
    static boolean refundToAccount(ApiServer s, JSONObject refund) {
        return !"3".equals(s.store.find("orders", "oid", refund.getString("oid")).getString("pay_type"));
    }

    static String apply(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        JSONObject order = OrderActions.order(s, user, req.getString("oid"));
        String kind = kind(order, null);
        String reason = ApiServer.need(req, "content");
        boolean known = false;
        for (JSONObject cause : s.store.where("refund_causes", "type", kind)) {
            known |= cause.getString("reason").equals(reason);
        }
        if (!known) {
            throw new ApiServer.Refused("请选择退款原因");
        }
        String imgs = ApiServer.opt(req, "imgs");
        if ("2".equals(kind)) {
            if (imgs.isEmpty()) {
                throw new ApiServer.Refused("请上传问题图片");
            }
            UploadActions.uploaded(s, imgs);
        }
        JSONObject refund = new JSONObject(true);
        refund.put("sid", s.store.nextId("refunds", "sid"));
        refund.put("userid", user.getString("userid"));
        refund.put("oid", order.getString("oid"));
        refund.put("type", kind);
        refund.put("status", "2");
        refund.put("reason", reason);
        refund.put("remark", ApiServer.opt(req, "remark"));
        refund.put("imgs", imgs);
        refund.put("create_time", ApiServer.now());
        for (String field : new String[]{"tk_time", "transport", "transport_name", "transport_no", "zfb_no", "real_name"}) {
            refund.put(field, "");
        }
        s.store.table("refunds").add(refund);
        order.put("status", "7");
        order.put("btn_state", "0");
        order.put("sale_status", "0");
        order.put("sid", refund.getString("sid"));
        return refund.getString("sid");
    }

    /** The user's refund of that sid; refused otherwise. */
    static JSONObject refund(ApiServer s, JSONObject user, String sid) throws ApiServer.Refused {
        JSONObject refund = s.store.own("refunds", "sid", sid, user);
        if (refund == null) {
            throw new ApiServer.Refused("售后单不存在");
        }
        return refund;
    }

    /** Whether the goods go back: an after-sale once agreed. */
    static String showSend(JSONObject refund) {
        return "2".equals(refund.getString("type")) && !"2".equals(refund.getString("status")) ? "1" : "0";
    }

    /** The user's refunds, of one state or all, newest first, a page of 10, each with its order's first item. */
    static JSONArray list(ApiServer s, JSONObject user, String status, int page) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject refund : s.store.where("refunds", "userid", user.getString("userid"))) {
            if (status != null && !status.equals(refund.getString("status"))) {
                continue;
            }
            JSONObject order = s.store.find("orders", "oid", refund.getString("oid"));
            JSONObject item = OrderActions.items(order).get(0);
            JSONObject row = new JSONObject(true);
            row.put("sid", refund.getString("sid"));
            row.put("order_no", order.getString("order_no"));
            for (String field : new String[]{"img", "title", "content", "money", "dg_money"}) {
                row.put(field, item.getString(field));
            }
            row.put("show_send", showSend(refund));
            row.put("transport_no", refund.getString("transport_no"));
            row.put("create_time", refund.getString("create_time"));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return ApiServer.page(rows, page, 10);
    }

    /** A refund's detail: its order's, with the reason, times and the return's carrier and number. */
    static JSONObject detail(ApiServer s, JSONObject user, String sid) throws ApiServer.Refused {
        JSONObject refund = refund(s, user, sid);
        JSONObject out = OrderActions.detail(s, user, s.store.find("orders", "oid", refund.getString("oid")));
        out.put("reason", refund.getString("reason"));
        out.put("create_time", refund.getString("create_time"));
        out.put("tk_time", refund.getString("tk_time"));
        out.put("show_send", showSend(refund));
        out.put("transport", refund.getString("transport"));
        out.put("transport_name", refund.getString("transport_name"));
        out.put("transport_no", refund.getString("transport_no"));
        return out;
    }

    /** Sends an agreed after-sale's goods back: the carrier, the tracking number (whose parcel starts here), and the account a refund goes to. */
    static String sendBack(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        JSONObject refund = refund(s, user, req.getString("sid"));
        if (!"1".equals(showSend(refund)) || !"3".equals(refund.getString("status"))) {
            throw new ApiServer.Refused("该售后单无需寄回商品");
        }
        if (!refund.getString("transport_no").isEmpty()) {
            throw new ApiServer.Refused("商品已寄出");
        }
        JSONObject carrier = s.store.find("carriers", "content", req.getString("transport_type"));
        if (carrier == null) {
            throw new ApiServer.Refused("请选择运输公司");
        }
        String number = ApiServer.need(req, "transport_no");
        if (s.store.find("tracking", "transport_no", number) != null) {
            throw new ApiServer.Refused("该运输单号已被使用");
        }
        if (refundToAccount(s, refund)) {
            refund.put("zfb_no", ApiServer.need(req, "zfb_no"));
            refund.put("real_name", ApiServer.need(req, "real_name"));
        }
        refund.put("transport", carrier.getString("code"));
        refund.put("transport_name", carrier.getString("content"));
        refund.put("transport_no", number);
        JSONObject step = new JSONObject(true);
        step.put("time", ApiServer.now());
        step.put("context", "您的退货已交寄" + carrier.getString("content") + "，等待揽收");
        JSONArray steps = new JSONArray();
        steps.add(step);
        JSONObject parcel = new JSONObject(true);
        parcel.put("transport_no", number);
        parcel.put("transport", carrier.getString("code"));
        parcel.put("state", "1");
        parcel.put("data", steps);
        s.store.table("tracking").add(parcel);
        return "";
    }
}
