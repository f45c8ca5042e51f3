/*
 * The API server stand-in's checkout and orders: the order being confirmed from the chosen cart
 * items, its coupon and trade-up offer, placing it, paying it (from the balance with the pay
 * password; Alipay and WeChat only get their payment data, and the stand-ins never pay), the pay
 * password, the order list by state, search, detail, cancel, delete, confirm receipt and tracking.
 *
 * Order states: "1" unpaid, "3" paid, "5" shipped, "6" finished, "7" in after-sale, "0" cancelled.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class OrderActions {

    /** How long an order may stay unpaid before it is cancelled. */
    static final long PAY_TIME_S = 30 * 60;

    static void register(ApiServer s) {
        // The seeded unpaid orders count as placed when the server starts.
        for (JSONObject order : s.store.where("orders", "status", "1")) {
            if (order.getLongValue("end_time_strtotime") == 0) {
                order.put("end_time_strtotime", System.currentTimeMillis() / 1000 + PAY_TIME_S);
            }
        }
        s.on("order", req -> confirming(s, s.user(req)));
        s.on("change_purchase", req -> offers(s, s.user(req)));
        s.on("coupon_list_new", req -> coupons(s, s.user(req)));
        s.on("coupon_check", req -> checkCoupon(s, s.user(req), ApiServer.need(req, "coupon_id")));
        s.on("empty_coupon_check", req -> {
            s.store.table("coupon_checks").removeAll(s.store.where("coupon_checks", "userid", s.user(req).getString("userid")));
            return "";
        });
        s.on("put_order", req -> place(s, s.user(req), req));
        s.on("first_buy", req -> firstBuy(s, s.user(req)));
        s.on("at_once_pay", req -> {
            unpaid(order(s, s.user(req), req.getString("oid")));
            return "";
        });
        s.on("order_pay_data_get", req -> payData(s, s.user(req), req));
        s.on("order_yue_pay", req -> payFromBalance(s, s.user(req), req));
        s.on("set_pay_pwd", req -> setPayPwd(s, s.user(req), req.getString("pay_pwd")));
        s.on("up_pay_pwd", req -> {
            JSONObject user = s.user(req);
            if (user.getString("pay_pwd").isEmpty() || !user.getString("pay_pwd").equals(req.getString("old_pay_pwd"))) {
                throw new ApiServer.Refused("原支付密码错误");
            }
            return allowNewPayPwd(s, user);
        });
        s.on("up_pay_pwd_phone", req -> {
            JSONObject user = s.user(req);
            String phone = ApiServer.opt(req, "phone");
            AccountActions.checkCode(s, req, !phone.isEmpty() ? phone : req.getString("email"));
            return allowNewPayPwd(s, user);
        });
        s.on("my_order", req -> myOrders(s, s.user(req), req));
        s.on("order_search", req -> search(s, s.user(req), req));
        s.on("order_detail", req -> detail(s, s.user(req), order(s, s.user(req), req.getString("oid"))));
        s.on("cancel_order", req -> {
            JSONObject order = order(s, s.user(req), req.getString("o_id"));
            unpaid(order);
            cancel(s, order);
            return "";
        });
        s.on("delete_order", req -> {
            JSONObject order = order(s, s.user(req), req.getString("o_id"));
            if (!"6".equals(order.getString("status")) && !"0".equals(order.getString("status"))) {
                throw new ApiServer.Refused("只能删除已完成的订单");
            }
            s.store.table("orders").remove(order);
            return "";
        });
        s.on("confirm_receipt", req -> {
            JSONObject order = order(s, s.user(req), req.getString("oid"));
            if (!"5".equals(order.getString("status"))) {
                throw new ApiServer.Refused("该订单不是待收货状态");
            }
            order.put("status", "6");
            order.put("sh_time", ApiServer.now());
            order.put("sale_status", "1");
            return "";
        });
        s.on("get_transports", req -> tracking(s, s.user(req), req));
    }

    static BigDecimal number(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    /** Cancels the unpaid orders whose time to pay is over. */
    static void expire(ApiServer s) {
        long nowS = System.currentTimeMillis() / 1000;
        for (JSONObject order : s.store.where("orders", "status", "1")) {
            if (order.getLongValue("end_time_strtotime") <= nowS) {
                cancel(s, order);
            }
        }
    }

    /** Cancels an order: its items go back to stock and its coupon back to the user. */
    static void cancel(ApiServer s, JSONObject order) {
        order.put("status", "0");
        for (JSONObject item : items(order)) {
            JSONObject spec = spec(s, item.getString("cid"), item.getString("spec_id"));
            if (spec != null) {
                spec.put("num", String.valueOf(spec.getIntValue("num") + item.getIntValue("num")));
            }
        }
        JSONObject coupon = s.store.find("user_coupons", "ucid", order.getString("coupon_id"));
        if (coupon != null) {
            coupon.put("statue", "0");
        }
    }

    /** The user's order of that oid (still there and not cancelled); refused otherwise. */
    static JSONObject order(ApiServer s, JSONObject user, String oid) throws ApiServer.Refused {
        expire(s);
        JSONObject order = s.store.own("orders", "oid", oid, user);
        if (order == null) {
            throw new ApiServer.Refused("订单不存在");
        }
        return order;
    }

    static void unpaid(JSONObject order) throws ApiServer.Refused {
        if (!"1".equals(order.getString("status"))) {
            throw new ApiServer.Refused("0".equals(order.getString("status")) ? "订单已取消" : "订单已支付，不能再操作");
        }
    }

    static List<JSONObject> items(JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray shops = order.getJSONArray("shop");
        for (int i = 0; i < shops.size(); i++) {
            JSONArray childs = shops.getJSONObject(i).getJSONArray("childs");
            for (int j = 0; j < childs.size(); j++) {
                items.add(childs.getJSONObject(j));
            }
        }
        return items;
    }

    /** A product's spec, or null. */
    static JSONObject spec(ApiServer s, String cid, String specId) {
        JSONObject commodity = s.store.find("commodities", "cid", cid);
        return commodity == null ? null : ProductActions.spec(commodity, specId);
    }

    // ---- the order being confirmed ----

    /** The user's chosen cart lines. */
    static List<JSONObject> chosen(ApiServer s, JSONObject user) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : s.store.where("cart", "userid", user.getString("userid"))) {
            if ("1".equals(line.getString("is_check"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** What a cart line costs: (price + purchasing fee) times its number. */
    static BigDecimal lineMoney(JSONObject line) {
        return number(line.getString("money")).add(number(line.getString("dg_money"))).multiply(new BigDecimal(line.getIntValue("num")));
    }

    static BigDecimal total(List<JSONObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            total = total.add(lineMoney(line));
        }
        return total;
    }

    /** The chosen cart lines by shop, as the confirm screen's CartBean list. */
    static JSONArray shops(ApiServer s, List<JSONObject> lines) {
        return CartActions.byShop(s, lines, line -> {
            JSONObject child = new JSONObject(true);
            child.putAll(line);
            child.remove("userid");
            child.put("money", ApiServer.money(number(line.getString("money")).multiply(new BigDecimal(line.getIntValue("num")))));
            child.put("time_status", 2);
            child.put("total_num", CartActions.stock(s, line));
            return child;
        });
    }

    // ---- coupons ----

    /** The user's coupons that are neither used nor past their end date. */
    static List<JSONObject> unusedCoupons(ApiServer s, JSONObject user) {
        List<JSONObject> coupons = new ArrayList<>();
        for (JSONObject coupon : s.store.where("user_coupons", "userid", user.getString("userid"))) {
            if ("0".equals(CouponActions.state(coupon))) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** The user's unused coupon of that ucid, or null. */
    static JSONObject unusedCoupon(ApiServer s, JSONObject user, String ucid) {
        for (JSONObject coupon : unusedCoupons(s, user)) {
            if (coupon.getString("ucid").equals(ucid)) {
                return coupon;
            }
        }
        return null;
    }

    static boolean fits(JSONObject coupon, BigDecimal total) {
        return total.signum() > 0 && total.compareTo(number(coupon.getString("require_money"))) >= 0;
    }

    /** What a coupon takes off the total: its money off, or the part a discount (e.g. 8.5 = 85%) leaves out. */
    static BigDecimal deduction(JSONObject coupon, BigDecimal total) {
        BigDecimal off = "2".equals(coupon.getString("c_type"))
                ? total.subtract(total.multiply(number(coupon.getString("discount"))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP))
                : number(coupon.getString("high_money"));
        return off.min(total);
    }

    /** The coupon the user chose for the order, while it still fits, or null. */
    static JSONObject checkedCoupon(ApiServer s, JSONObject user, BigDecimal total) {
        JSONObject check = s.store.find("coupon_checks", "userid", user.getString("userid"));
        JSONObject coupon = check == null ? null : unusedCoupon(s, user, check.getString("ucid"));
        return coupon != null && fits(coupon, total) ? coupon : null;
    }

    /** A user's coupon as the checkout's CouponBean; its discount rate as a fraction. */
    static JSONObject couponRow(JSONObject coupon, boolean canUse, boolean checked) {
        JSONObject row = new JSONObject(true);
        boolean discount = "2".equals(coupon.getString("c_type"));
        row.put("id", coupon.getString("ucid"));
        row.put("c_name", coupon.getString("name"));
        row.put("rule", coupon.getString("rule_description"));
        String rule = discount ? coupon.getString("discount") + "折"
                : (number(coupon.getString("require_money")).signum() > 0 ? "满" + coupon.getString("require_money") : "无门槛") + "减" + coupon.getString("high_money");
        row.put("describe", coupon.getString("name") + " " + rule);
        row.put("ticket_type", coupon.getString("c_type"));
        row.put("discount", discount ? number(coupon.getString("discount")).divide(BigDecimal.TEN).stripTrailingZeros().toPlainString() : "");
        row.put("high_money", coupon.getString("high_money"));
        row.put("act_date", coupon.getString("act_date"));
        row.put("end_date", coupon.getString("end_date"));
        row.put("can_use", canUse ? "1" : "0");
        row.put("is_check", checked ? "1" : "0");
        return row;
    }

    static JSONObject coupons(ApiServer s, JSONObject user) {
        BigDecimal total = total(chosen(s, user));
        JSONObject checked = checkedCoupon(s, user, total);
        JSONArray canUse = new JSONArray();
        JSONArray cannotUse = new JSONArray();
        for (JSONObject coupon : unusedCoupons(s, user)) {
            boolean fits = fits(coupon, total);
            (fits ? canUse : cannotUse).add(couponRow(coupon, fits, coupon == checked));
        }
        JSONObject out = new JSONObject(true);
        out.put("can_use", canUse);
        out.put("cannot_use", cannotUse);
        out.put("can_use_num", String.valueOf(canUse.size()));
        out.put("cannot_use_num", String.valueOf(cannotUse.size()));
        return out;
    }

    /** Chooses the coupon for the order, or unchooses it when it is the chosen one; one that doesn't fit is refused. */
    static String checkCoupon(ApiServer s, JSONObject user, String ucid) throws ApiServer.Refused {
        BigDecimal total = total(chosen(s, user));
        JSONObject coupon = unusedCoupon(s, user, ucid);
        if (coupon == null || !fits(coupon, total)) {
            throw new ApiServer.Refused("该优惠券不满足使用条件");
        }
        JSONObject before = checkedCoupon(s, user, total);
        s.store.table("coupon_checks").removeAll(s.store.where("coupon_checks", "userid", user.getString("userid")));
        if (before != coupon) {
            JSONObject check = new JSONObject(true);
            check.put("userid", user.getString("userid"));
            check.put("ucid", ucid);
            s.store.table("coupon_checks").add(check);
        }
        return "";
    }

    /** The trade-up offers, usable (can_use 1) once the chosen items reach the offer's amount. */
    static JSONArray offers(ApiServer s, JSONObject user) {
        BigDecimal total = total(chosen(s, user));
        JSONArray out = new JSONArray();
        for (Object o : s.store.table("purchase_offers")) {
            JSONObject offer = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("change_code", offer.getString("change_code"));
            row.put("change_state", "1");
            row.put("change_money", offer.getString("change_money"));
            row.put("describe", offer.getString("describe"));
            row.put("can_use", total.compareTo(number(offer.getString("require_money"))) >= 0 ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    static String payPwdState(JSONObject user) {
        return user.getString("pay_pwd") == null || user.getString("pay_pwd").isEmpty() ? "0" : "1";
    }

    /** The confirm screen's data: the chosen items by shop, the total less the chosen coupon, the default address, the balance. */
    static JSONObject confirming(ApiServer s, JSONObject user) {
        String uid = user.getString("userid");
        List<JSONObject> lines = chosen(s, user);
        BigDecimal total = total(lines);
        JSONObject coupon = checkedCoupon(s, user, total);
        boolean anyFits = false;
        for (JSONObject c : unusedCoupons(s, user)) {
            anyFits |= fits(c, total);
        }
        JSONObject out = new JSONObject(true);
        out.put("shop", lines.isEmpty() ? (Object) false : shops(s, lines));
        out.put("all_money", ApiServer.money(coupon == null ? total : total.subtract(deduction(coupon, total))));
        out.put("coupon_num", anyFits ? "1" : "0");
        JSONArray couponR = new JSONArray();
        if (coupon != null) {
            couponR.add(couponRow(coupon, true, true));
        }
        out.put("coupon_r", couponR);
        JSONObject address = null;
        for (JSONObject a : s.store.where("addresses", "userid", uid)) {
            if ("1".equals(a.getString("is_default"))) {
                address = a;
            }
        }
        out.put("default_addr", address == null ? (Object) false : address);
        out.put("addr_num", s.store.where("addresses", "userid", uid).size());
        out.put("my_money", ApiServer.money(MineActions.balance(user)));
        out.put("pay_pwd", payPwdState(user));
        return out;
    }

    // ---- placing and paying ----

    /** Makes one order of the chosen cart items (and the trade-up item), less the coupon; the items leave the cart. */
    static JSONObject place(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        String uid = user.getString("userid");
        List<JSONObject> lines = chosen(s, user);
        if (lines.isEmpty()) {
            throw new ApiServer.Refused("请选择要下单的商品");
        }
        JSONObject address = s.store.own("addresses", "aid", req.getString("aid"), user);
        if (address == null) {
            throw new ApiServer.Refused("请添加收货地址");
        }
        for (JSONObject line : lines) {
            JSONObject spec = spec(s, line.getString("cid"), line.getString("sid"));
            if (spec == null || spec.getIntValue("num") < line.getIntValue("num")) {
                throw new ApiServer.Refused("商品" + line.getString("title") + "库存不足");
            }
        }
        BigDecimal total = total(lines);
        JSONObject coupon = null;
        String couponId = ApiServer.opt(req, "coupon_id");
        if (!couponId.isEmpty()) {
            coupon = unusedCoupon(s, user, couponId);
            if (coupon == null || !fits(coupon, total)) {
                throw new ApiServer.Refused("该优惠券不满足使用条件");
            }
        }
        JSONObject offer = null;
        String changeCode = ApiServer.opt(req, "change_code");
        if (!changeCode.isEmpty()) {
            offer = s.store.find("purchase_offers", "change_code", changeCode);
            if (offer == null || total.compareTo(number(offer.getString("require_money"))) < 0) {
                throw new ApiServer.Refused("未达到参加活动金额");
            }
        }
        JSONObject remarks = req.getJSONObject("remark");
        JSONArray shops = shops(s, lines);
        List<JSONObject> items = new ArrayList<>();
        StringBuilder remark = new StringBuilder();
        for (int i = 0; i < shops.size(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            String note = remarks == null || remarks.getString(shop.getString("bid")) == null ? "" : remarks.getString(shop.getString("bid")).trim();
            if (!note.isEmpty()) {
                remark.append(remark.length() > 0 ? "；" : "").append(note);
            }
            JSONArray childs = new JSONArray();
            for (Object o : shop.getJSONArray("childs")) {
                JSONObject line = (JSONObject) o;
                JSONObject item = item(line.getString("cid"), line.getString("sid"), line, note);
                childs.add(item);
                items.add(item);
            }
            shop.put("childs", childs);
        }
        BigDecimal off = coupon == null ? BigDecimal.ZERO : deduction(coupon, total);
        if (offer != null) {
            JSONObject commodity = s.store.find("commodities", "cid", offer.getString("cid"));
            JSONObject spec = spec(s, offer.getString("cid"), offer.getString("spec_id"));
            JSONObject line = new JSONObject(true);
            line.put("bid", commodity.getString("bid"));
            line.put("mid", commodity.getString("mid"));
            line.put("img", commodity.getJSONArray("img").getString(0));
            line.put("title", commodity.getString("title"));
            line.put("content", spec.getString("content"));
            line.put("num", 1);
            line.put("money", offer.getString("change_money"));
            line.put("dg_money", "");
            JSONObject item = item(offer.getString("cid"), offer.getString("spec_id"), line, "");
            shops.getJSONObject(0).getJSONArray("childs").add(item);
            items.add(item);
            total = total.add(number(offer.getString("change_money")));
        }
        for (JSONObject item : items) {
            JSONObject spec = spec(s, item.getString("cid"), item.getString("spec_id"));
            if (spec != null) {
                spec.put("num", String.valueOf(Math.max(0, spec.getIntValue("num") - item.getIntValue("num"))));
            }
        }
        if (coupon != null) {
            coupon.put("statue", "1");
        }
        s.store.table("coupon_checks").removeAll(s.store.where("coupon_checks", "userid", uid));
        s.store.table("cart").removeAll(lines);

        String oid = s.store.nextId("orders", "oid");
        JSONObject order = new JSONObject(true);
        order.put("oid", oid);
        order.put("userid", uid);
        order.put("order_no", ApiServer.today().replace("-", "") + String.format("%05d", Integer.parseInt(oid)));
        order.put("status", "1");
        order.put("name", address.getString("name"));
        order.put("phone", address.getString("phone"));
        order.put("addr", address.getString("address"));
        order.put("deduction_money", ApiServer.money(off));
        order.put("final_money", ApiServer.money(total.subtract(off)));
        order.put("coupon_id", coupon == null ? "" : coupon.getString("ucid"));
        order.put("remark", remark.toString());
        order.put("order_time", ApiServer.now());
        order.put("end_time_strtotime", System.currentTimeMillis() / 1000 + PAY_TIME_S);
        for (String field : new String[]{"pay_time", "pay_type", "sh_time", "transport", "transport_name", "transport_no", "sid"}) {
            order.put(field, "");
        }
        order.put("sale_status", "0");
        order.put("btn_state", "0");
        order.put("shop", shops);
        s.store.table("orders").add(order);

        JSONObject out = new JSONObject(true);
        out.put("oid", oid);
        out.put("order_no", order.getString("order_no"));
        out.put("money", order.getBigDecimal("final_money"));
        return out;
    }

    /** An order's item made from a line of the confirmed order (money is the line's), with its shop's note. */
    static JSONObject item(String cid, String specId, JSONObject line, String remark) {
        JSONObject item = new JSONObject(true);
        item.put("cid", cid);
        item.put("bid", line.getString("bid"));
        item.put("mid", line.getString("mid"));
        item.put("spec_id", specId);
        item.put("img", line.getString("img"));
        item.put("title", line.getString("title"));
        item.put("content", line.getString("content"));
        item.put("num", line.getIntValue("num"));
        item.put("money", line.getString("money"));
        item.put("dg_money", line.getString("dg_money") == null ? "" : line.getString("dg_money"));
        item.put("remark", remark);
        return item;
    }

    /** The user's unpaid order of that number; refused otherwise. */
    static JSONObject unpaidByNo(ApiServer s, JSONObject user, String orderNo) throws ApiServer.Refused {
        expire(s);
        JSONObject order = s.store.own("orders", "order_no", orderNo, user);
        if (order == null) {
            throw new ApiServer.Refused("订单不存在");
        }
        unpaid(order);
        return order;
    }

    /** What Alipay (1) or WeChat (2) needs to take the payment; the order stays unpaid until they report back, which the stand-ins never do. */
    static JSONObject payData(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        JSONObject order = unpaidByNo(s, user, req.getString("order_no"));
        return payment(s, req.getString("pay_type"), "订单" + order.getString("order_no"), items(order).get(0).getString("title"),
                order.getString("order_no"), order.getString("final_money"));
    }

    /** What the Alipay (pay type 1) or WeChat (2) app is handed to take a payment; refused for another pay type. */
    static JSONObject payment(ApiServer s, String payType, String title, String productName, String orderNo, String amount)
            throws ApiServer.Refused {
        JSONObject out = new JSONObject(true);
        if ("1".equals(payType)) {
            // Fixed partner and seller values are sent here, whereas Alipay expects the merchant's
            // own registered partner and seller ids.
            out.put("partner", "stand-in-partner");
            out.put("seller", "stand-in-seller");
            out.put("order_title", title);
            out.put("productName", productName);
            out.put("tradeNO", orderNo);
            out.put("notifyURL", s.url("/api"));
            out.put("amount", amount);
        } else if ("2".equals(payType)) {
            out.put("appid", "stand-in-appid");
            out.put("partnerid", "stand-in-partner");
            // The prepay id is simply the order number here, whereas WeChat Pay's app payment
            // expects a prepay id that its own order API issued for this trade.
            out.put("prepayid", orderNo);
            out.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.put("package", "Sign=WXPay");
            // The signature is left empty, whereas WeChat Pay requires a signature over these
            // fields, so this data cannot complete a real payment.
            out.put("sign", "");
        } else {
            throw new ApiServer.Refused("请选择支付方式");
        }
        return out;
    }

    /** Pays an order from the balance with the pay password: the balance drops, the order is paid and a bill is kept. */
    static String payFromBalance(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        JSONObject order = unpaidByNo(s, user, req.getString("order_no"));
        if ("0".equals(payPwdState(user))) {
            throw new ApiServer.Refused("请先设置支付密码");
        }
        if (!user.getString("pay_pwd").equals(req.getString("pay_pwd"))) {
            throw new ApiServer.Refused("支付密码错误");
        }
        BigDecimal amount = number(order.getString("final_money"));
        if (MineActions.balance(user).compareTo(amount) < 0) {
            throw new ApiServer.Refused("余额不足");
        }
        MineActions.charge(s, user, amount, "余额支付", "余额", order.getString("order_no"));
        order.put("status", "3");
        order.put("pay_time", ApiServer.now());
        order.put("pay_type", "3");
        order.put("btn_state", "1");
        return "";
    }

    /** After a payment: the first paid order earns the new-user award once. */
    static JSONObject firstBuy(ApiServer s, JSONObject user) {
        String uid = user.getString("userid");
        int paid = 0;
        for (JSONObject order : s.store.where("orders", "userid", uid)) {
            paid += "1".equals(order.getString("status")) || "0".equals(order.getString("status")) ? 0 : 1;
        }
        boolean award = paid == 1 && s.store.find("first_awards", "userid", uid) == null;
        if (award) {
            JSONObject row = new JSONObject(true);
            row.put("userid", uid);
            s.store.table("first_awards").add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("is_get_award", award ? "1" : "0");
        out.put("img", award ? "award/new_user.png" : "");
        out.put("is_lottery", "0");
        out.put("lottery_url", "");
        return out;
    }

    // ---- the pay password ----

    /** Lets the user set a new pay password once, after the old one or a code was checked. */
    static String allowNewPayPwd(ApiServer s, JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("userid", user.getString("userid"));
        s.store.table("pay_pwd_checks").add(row);
        return "";
    }

    /** Sets the pay password: six digits, when none is set yet or after the check above. */
    static String setPayPwd(ApiServer s, JSONObject user, String pwd) throws ApiServer.Refused {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new ApiServer.Refused("请输入6位数字支付密码");
        }
        List<JSONObject> checks = s.store.where("pay_pwd_checks", "userid", user.getString("userid"));
        if ("1".equals(payPwdState(user)) && checks.isEmpty()) {
            throw new ApiServer.Refused("请先验证原支付密码");
        }
        s.store.table("pay_pwd_checks").removeAll(checks);
        user.put("pay_pwd", pwd);
        return "";
    }

    // ---- the user's orders ----

    /** The user's orders (not cancelled), newest first. */
    static List<JSONObject> orders(ApiServer s, JSONObject user) {
        expire(s);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : s.store.where("orders", "userid", user.getString("userid"))) {
            if (!"0".equals(order.getString("status"))) {
                rows.add(order);
            }
        }
        rows.sort((a, b) -> b.getString("order_time").compareTo(a.getString("order_time")));
        return rows;
    }

    static JSONArray listItems(JSONObject order, boolean withOid) {
        JSONArray childs = new JSONArray();
        for (JSONObject item : items(order)) {
            JSONObject child = new JSONObject(true);
            if (withOid) {
                child.put("oid", order.getString("oid"));
            }
            for (String field : new String[]{"img", "title", "content", "money", "dg_money"}) {
                child.put(field, item.getString(field));
            }
            childs.add(child);
        }
        return childs;
    }

    static JSONArray myOrders(ApiServer s, JSONObject user, JSONObject req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders(s, user)) {
            if (order.getString("status").equals(req.getString("type"))) {
                JSONObject row = new JSONObject(true);
                row.put("oid", order.getString("oid"));
                row.put("order_no", order.getString("order_no"));
                row.put("status", order.getString("status"));
                row.put("end_time_strtotime", order.getLongValue("end_time_strtotime"));
                row.put("childs", listItems(order, true));
                rows.add(row);
            }
        }
        return ApiServer.page(rows, req.getIntValue("pagenum"), 10);
    }

    /** Finds the user's orders by style number (product id), brand, product, order number, consignee or phone (type 1 to 6). */
    static JSONArray search(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        String text = ApiServer.need(req, "s_content");
        int type = req.getIntValue("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders(s, user)) {
            boolean match = false;
            if (type == 4 || type == 5 || type == 6) {
                match = order.getString(type == 4 ? "order_no" : type == 5 ? "name" : "phone").contains(text);
            } else {
                for (int i = 0; i < order.getJSONArray("shop").size(); i++) {
                    match |= type == 2 && order.getJSONArray("shop").getJSONObject(i).getString("shop_name").contains(text);
                }
                for (JSONObject item : items(order)) {
                    match |= type == 1 ? item.getString("cid").equals(text) : type == 3 && item.getString("title").contains(text);
                }
            }
            if (match) {
                JSONObject refund = s.store.find("refunds", "sid", order.getString("sid"));
                String state = refund == null ? order.getString("status") : "r" + refund.getString("status");
                JSONObject row = new JSONObject(true);
                row.put("oid", order.getString("oid"));
                row.put("order_no", order.getString("order_no"));
                row.put("status", order.getString("status"));
                row.put("order_status", "1".equals(state) ? 1 : "3".equals(state) ? 2 : "5".equals(state) ? 3 : "6".equals(state) ? 4
                        : "r2".equals(state) ? 6 : "r3".equals(state) ? 7 : 8);
                row.put("order_show", "1".equals(state) ? "待付款" : "3".equals(state) ? "待发货" : "5".equals(state) ? "待收货" : "6".equals(state) ? "已完成"
                        : "r2".equals(state) ? "退款申请中" : "r3".equals(state) ? "退款中" : "已退款");
                row.put("sid", order.getString("sid"));
                row.put("childs", listItems(order, false));
                rows.add(row);
            }
        }
        return ApiServer.page(rows, req.getIntValue("pagenum"), 10);
    }

    /** An order's detail, as OrderDetailBean reads it; pay_pwd says only whether one is set. */
    static JSONObject detail(ApiServer s, JSONObject user, JSONObject order) {
        JSONObject out = new JSONObject(true);
        for (String field : new String[]{"oid", "order_no", "name", "phone", "addr", "final_money", "deduction_money", "remark", "status",
                "end_time_strtotime", "order_time", "pay_time", "pay_type", "btn_state", "sale_status", "sh_time", "transport", "transport_name", "transport_no"}) {
            out.put(field, order.get(field));
        }
        out.put("money", order.getString("final_money"));
        out.put("pay_pwd", payPwdState(user));
        JSONArray shops = new JSONArray();
        for (int i = 0; i < order.getJSONArray("shop").size(); i++) {
            JSONObject shop = order.getJSONArray("shop").getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("bid", shop.getString("bid"));
            row.put("shop_name", shop.getString("shop_name"));
            JSONArray childs = new JSONArray();
            for (Object o : shop.getJSONArray("childs")) {
                JSONObject item = (JSONObject) o;
                JSONObject child = new JSONObject(true);
                for (String field : new String[]{"bid", "cid", "img", "title", "content", "money", "dg_money", "remark"}) {
                    child.put(field, item.getString(field));
                }
                child.put("refund_money", order.getString("final_money"));
                childs.add(child);
            }
            row.put("childs", childs);
            shops.add(row);
        }
        out.put("bid", shops.getJSONObject(0).getString("bid"));
        out.put("shop", shops);
        return out;
    }

    // ---- tracking ----

    /** A parcel's tracking steps; a return's also carry where it goes and the refund account. */
    static JSONObject tracking(ApiServer s, JSONObject user, JSONObject req) throws ApiServer.Refused {
        order(s, user, req.getString("oid"));
        JSONObject parcel = s.store.find("tracking", "transport_no", req.getString("transport_no"));
        if (parcel == null) {
            throw new ApiServer.Refused("暂无物流信息");
        }
        JSONObject carrier = s.store.find("carriers", "code", parcel.getString("transport"));
        JSONObject list = new JSONObject(true);
        list.put("nu", parcel.getString("transport_no"));
        list.put("state", parcel.getString("state"));
        list.put("data", parcel.getJSONArray("data"));
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        out.put("transportname", carrier == null ? "" : carrier.getString("content"));
        JSONObject refund = s.store.own("refunds", "transport_no", parcel.getString("transport_no"), user);
        out.put("tran_status", refund == null ? "0" : "1");
        if (refund != null) {
            JSONObject to = s.store.data.getJSONObject("return_address");
            out.put("name", to.getString("name"));
            out.put("phone", to.getString("phone"));
            out.put("addr", to.getString("addr"));
            out.put("zfb_no", refund.getString("zfb_no"));
        }
        return out;
    }
}
