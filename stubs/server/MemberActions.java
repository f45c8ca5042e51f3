/*
 * The API server stand-in's super VIP membership: buying a plan creates an unpaid member order
 * (table "member_orders") and answers what the Alipay or WeChat app would be handed; no payment
 * service can be reached, so an order stays unpaid and no membership starts. A membership runs
 * from its first paid order for the months of all paid orders.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class MemberActions {

    /** A member saves this share of what he pays for his own orders (95折). */
    static final BigDecimal SAVING = new BigDecimal("0.05");

    static void register(ApiServer s) {
        s.on("order_pay_member", req -> payMember(s, req));
        s.on("gll_member_info", req -> memberInfo(s, req));
    }

    static JSONObject payMember(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        String payType = req.getString("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new ApiServer.Refused("请选择支付方式");
        }
        JSONObject plan = s.store.find("member_plans", "month", req.getString("month"));
        if (plan == null) {
            throw new ApiServer.Refused("请选择会员套餐");
        }
        JSONObject order = new JSONObject(true);
        order.put("id", s.store.nextId("member_orders", "id"));
        order.put("order_no", "VIP" + System.currentTimeMillis() + order.getString("id"));
        order.put("userid", userid);
        order.put("pay_type", payType);
        order.put("month", plan.getIntValue("month"));
        order.put("amount", plan.getString("price"));
        order.put("status", "0");
        order.put("order_time", ApiServer.now());
        order.put("pay_time", "");
        s.store.table("member_orders").add(order);
        return OrderActions.payment(s, payType, plan.getString("title"), plan.getString("title"), order.getString("order_no"),
                order.getString("amount"));
    }

    /** The member's end date, what he paid, what he saved since and how far that goes to the price. */
    static JSONObject memberInfo(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        List<JSONObject> orders = s.store.where("member_orders", "userid", user.getString("userid"));
        orders.removeIf(order -> !"1".equals(order.getString("status")));
        if (orders.isEmpty()) {
            throw new ApiServer.Refused("您还不是超级会员");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = orders.get(0).getString("pay_time");
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(format.parse(start));
        } catch (ParseException e) {
            throw new ApiServer.Refused("会员订单有误");
        }
        BigDecimal paid = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            end.add(Calendar.MONTH, order.getIntValue("month"));
            paid = paid.add(new BigDecimal(order.getString("amount")));
        }
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject sale : TeamActions.sales(s.store, java.util.Collections.singletonList(user.getString("userid")), "")) {
            if (sale.getString("order_time").compareTo(start) >= 0) {
                spent = spent.add(new BigDecimal(sale.getString("money")));
            }
        }
        BigDecimal saved = spent.multiply(SAVING);
        JSONObject out = new JSONObject(true);
        out.put("vip", end.getTime().after(new Date()) ? "1" : "2");
        out.put("nickname", user.getString("nickname"));
        out.put("headimgurl", user.getString("headimgurl"));
        out.put("end_time", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        out.put("open_price", ApiServer.money(paid));
        out.put("have_sale", ApiServer.money(saved));
        out.put("return_price", ApiServer.money(saved));
        out.put("surplus", ApiServer.money(paid.subtract(saved).max(BigDecimal.ZERO)));
        out.put("percent", Math.min(100, saved.multiply(new BigDecimal(100)).divide(paid, 0, BigDecimal.ROUND_DOWN).intValue()));
        return out;
    }
}
