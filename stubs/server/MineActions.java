/*
 * The API server stand-in's "mine" part: the user's summary, the wallet and withdrawals, the bills
 * of the user and of the user's clients, and the shop's orders.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

class MineActions {

    /** The least a withdrawal may take, and so the least balance that allows one. */
    static final BigDecimal MIN_WITHDRAW = new BigDecimal(100);

    static void register(ApiServer s) {
        s.on("my", req -> my(s, req));
        s.on("my_balance", req -> myBalance(s, req));
        s.on("reg_can_take", req -> canTake(s, req));
        s.on("mymoney", req -> myMoney(s, req));
        s.on("get_pay_no", req -> payNo(s, req));
        s.on("withdraw_deposit", req -> withdraw(s, req));
        s.on("my_bill", req -> bills(s, s.user(req).getString("userid"), req.getIntValue("pagenum")));
        s.on("client_list", req -> clients(s, req));
        s.on("client_bill", req -> clientBill(s, req));
        s.on("next_shopping", req -> shopOrders(s, req));
    }

    static BigDecimal balance(JSONObject user) {
        return OrderActions.number(user.getString("balance"));
    }

    /** The user's real-name check (as set_approve keeps it), or null before any. */
    static JSONObject approval(ApiServer s, JSONObject user) {
        return s.store.find("approves", "userid", user.getString("userid"));
    }

    /** The summary of the mine tab: the user, today's figures, coupons and order counts. */
    static JSONObject my(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String uid = user.getString("userid");
        JSONObject profile = AccountActions.profile(user);
        profile.put("headimgurl", s.url("/files/" + user.getString("headimgurl")));
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal brokerage = BigDecimal.ZERO;
        BigDecimal team = BigDecimal.ZERO;
        List<JSONObject> clients = s.store.where("users", "inviter", uid);
        for (Object o : s.store.table("shop_orders")) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("create_time").startsWith(ApiServer.today())) {
                continue;
            }
            if (uid.equals(order.getString("userid"))) {
                sales = sales.add(order.getBigDecimal("money"));
                brokerage = brokerage.add(order.getBigDecimal("brokerage"));
            }
            for (JSONObject client : clients) {
                if (client.getString("userid").equals(order.getString("userid"))) {
                    team = team.add(order.getBigDecimal("brokerage"));
                }
            }
        }
        int coupons = 0;
        for (JSONObject coupon : s.store.where("user_coupons", "userid", uid)) {
            if ("0".equals(CouponActions.state(coupon))) {
                coupons++;
            }
        }
        // The order and refund counts, by the status their records keep.
        JSONObject count = new JSONObject(true);
        for (int i = 1; i <= 4; i++) {
            count.put("count" + i, String.valueOf(count(s.store.where("refunds", "userid", uid), i)));
            count.put("count" + i + i, String.valueOf(count(s.store.where("orders", "userid", uid), i)));
        }
        JSONObject out = new JSONObject(true);
        out.put("user", profile);
        out.put("img_status", user.getString("img_status"));
        out.put("sales_today", ApiServer.money(sales));
        out.put("brokerage_today", ApiServer.money(brokerage));
        out.put("sale_team_money", ApiServer.money(team));
        out.put("red_bag_num", String.valueOf(coupons));
        out.put("count", count);
        return out;
    }

    static int count(List<JSONObject> rows, int status) {
        int n = 0;
        for (JSONObject row : rows) {
            if (String.valueOf(status).equals(row.getString("status"))) {
                n++;
            }
        }
        return n;
    }

    /** The balance, the real-name state (-1 none, 0 checking, 1 passed, 2 failed) and whether withdrawing is open. */
    static JSONObject myBalance(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject approval = approval(s, user);
        JSONObject out = new JSONObject(true);
        out.put("my_balance", ApiServer.money(balance(user)));
        out.put("status", approval == null ? -1 : approval.getIntValue("status"));
        out.put("withdraw_state", user.getString("withdraw_state"));
        out.put("msg", s.text("withdraw_closed"));
        return out;
    }

    /** Whether the user may ask for a withdrawal now: power "1" once the balance reaches the least withdrawal. */
    static JSONObject canTake(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject out = new JSONObject();
        out.put("power", balance(user).compareTo(MIN_WITHDRAW) >= 0 ? "1" : "0");
        return out;
    }

    /** The balance as the result, and beside it who withdraws: the checked name and the account codes go to. */
    static ApiServer.Extras myMoney(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject approval = approval(s, user);
        boolean byPhone = user.getString("phone") != null && !user.getString("phone").isEmpty();
        JSONObject data = new JSONObject(true);
        data.put("name", approval == null ? "" : approval.getString("card_name"));
        data.put("phone", byPhone ? user.getString("phone") : user.getString("email"));
        data.put("type", byPhone ? 1 : 2);
        return new ApiServer.Extras(ApiServer.money(balance(user))).with("data", data);
    }

    /** The WeChat and Alipay accounts of the real-name check, where withdrawals go. */
    static JSONObject payNo(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject approval = approval(s, s.user(req));
        if (approval == null || (empty(approval, "w_pay_no") && empty(approval, "z_pay_no"))) {
            throw new ApiServer.Refused("暂未绑定提现账户");
        }
        JSONObject out = new JSONObject(true);
        out.put("w_pay_no", approval.getString("w_pay_no"));
        out.put("z_pay_no", approval.getString("z_pay_no"));
        return out;
    }

    static boolean empty(JSONObject row, String field) {
        return row.getString(field) == null || row.getString(field).isEmpty();
    }

    /** Takes the amount off the balance into a withdrawal, with the code sent to the account; records a bill. */
    static Object withdraw(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        BigDecimal amount;
        try {
            amount = new BigDecimal(ApiServer.need(req, "money"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("请输入正确的提现金额");
        }
        if (amount.compareTo(MIN_WITHDRAW) < 0) {
            throw new ApiServer.Refused("提现金额不能少于100元");
        }
        if (amount.compareTo(balance(user)) > 0) {
            throw new ApiServer.Refused("余额不足");
        }
        String outType = ApiServer.need(req, "out_type");
        JSONObject approval = approval(s, user);
        String payNo = approval == null ? null : approval.getString("2".equals(outType) ? "w_pay_no" : "z_pay_no");
        if (approval == null || approval.getIntValue("status") != 1 || payNo == null || !payNo.equals(req.getString("out_type_no"))) {
            throw new ApiServer.Refused("提现账户有误");
        }
        String account = ApiServer.need(req, "phone");
        if (AccountActions.byAccount(s.store, account) != user) {
            throw new ApiServer.Refused("验证码错误");
        }
        AccountActions.checkCode(s, req, account);
        charge(s, user, amount, "余额提现", "2".equals(outType) ? "微信" : "支付宝", "");
        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("wid", s.store.nextId("withdrawals", "wid"));
        withdrawal.put("userid", user.getString("userid"));
        withdrawal.put("money", ApiServer.money(amount));
        withdrawal.put("out_type", outType);
        withdrawal.put("out_type_no", payNo);
        withdrawal.put("state", "0");
        withdrawal.put("create_time", ApiServer.now());
        s.store.table("withdrawals").add(withdrawal);
        return withdrawal.getString("wid");
    }

    /** Takes the amount off the user's balance and keeps the bill of it. */
    static void charge(ApiServer s, JSONObject user, BigDecimal amount, String btype, String payType, String orderNo) {
        BigDecimal after = balance(user).subtract(amount);
        user.put("balance", ApiServer.money(after));
        JSONObject bill = new JSONObject(true);
        bill.put("bill_id", s.store.nextId("bills", "bill_id"));
        bill.put("userid", user.getString("userid"));
        bill.put("btype", btype);
        bill.put("pay_type", payType);
        bill.put("order_no", orderNo);
        bill.put("money", ApiServer.money(amount.negate()));
        bill.put("after_money", ApiServer.money(after));
        bill.put("create_time", ApiServer.now());
        s.store.table("bills").add(bill);
    }

    /** One page (10 a page) of a user's bills, the newest first. */
    static JSONArray bills(ApiServer s, String userid, int page) {
        List<JSONObject> rows = s.store.where("bills", "userid", userid);
        Collections.reverse(rows);
        return ApiServer.page(rows, page, 10);
    }

    /** The users who came through this user: their ids (aid) and names. */
    static JSONArray clients(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONArray out = new JSONArray();
        for (JSONObject client : s.store.where("users", "inviter", s.user(req).getString("userid"))) {
            JSONObject row = new JSONObject(true);
            row.put("aid", client.getString("userid"));
            row.put("name", client.getString("nickname"));
            out.add(row);
        }
        return out;
    }

    /** One page of a client's bills; refused for anyone who is not the user's client. */
    static JSONArray clientBill(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject client = s.store.find("users", "userid", ApiServer.need(req, "aid"));
        if (client == null || !user.getString("userid").equals(client.getString("inviter"))) {
            throw new ApiServer.Refused("该客户不存在");
        }
        return bills(s, client.getString("userid"), req.getIntValue("pagenum"));
    }

    /** One page (page and pageSize) of the orders placed in the user's shop, the newest first. */
    static JSONArray shopOrders(ApiServer s, JSONObject req) throws ApiServer.Refused {
        List<JSONObject> rows = s.store.where("shop_orders", "userid", s.user(req).getString("userid"));
        Collections.reverse(rows);
        int size = req.getIntValue("pageSize");
        return ApiServer.page(rows, req.getIntValue("page"), size > 0 ? size : 10);
    }
}
