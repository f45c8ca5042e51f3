/*
 * The API server stand-in's team sales: a user's team is the friends who signed up with the user's
 * invitation code (their "inviter"); its sales, purchase fees and commission are summed from the
 * "sales" table (one record per paid order: who ordered, what was paid, the purchase fee and the
 * inviter's commission).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class TeamActions {

    static void register(ApiServer s) {
        s.on("my_sale_team", req -> saleTeam(s, req));
        s.on("my_team_detail", req -> teamDetail(s, req));
        s.on("my_commission", req -> commission(s, req));
    }

    /** The userids of the friends who signed up with the user's code. */
    static List<String> team(Store store, String userid) {
        List<String> team = new ArrayList<>();
        for (JSONObject friend : store.where("users", "inviter", userid)) {
            team.add(friend.getString("userid"));
        }
        return team;
    }

    /** The sales of those users, newest first, whose order time starts with the prefix. */
    static List<JSONObject> sales(Store store, List<String> users, String prefix) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < store.table("sales").size(); i++) {
            JSONObject sale = store.table("sales").getJSONObject(i);
            if (users.contains(sale.getString("userid")) && sale.getString("order_time").startsWith(prefix)) {
                rows.add(sale);
            }
        }
        rows.sort((a, b) -> b.getString("order_time").compareTo(a.getString("order_time")));
        return rows;
    }

    static BigDecimal sum(List<JSONObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            total = total.add(new BigDecimal(row.getString(field)));
        }
        return total;
    }

    /** The team's totals, this month's commission and one row a month. */
    static JSONObject saleTeam(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        List<String> team = team(s.store, userid);
        List<JSONObject> all = sales(s.store, team, "");
        JSONObject out = new JSONObject(true);
        out.put("is_invite", team.isEmpty() ? "0" : "1");
        out.put("this_month_money", ApiServer.money(sum(sales(s.store, team, ApiServer.today().substring(0, 7)), "fx_money")));
        out.put("fx_money_all", ApiServer.money(sum(all, "fx_money")));
        out.put("sale_money_all", ApiServer.money(sum(all, "money")));
        out.put("dg_money_all", ApiServer.money(sum(all, "dg_money")));
        Map<String, List<JSONObject>> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JSONObject sale : all) {
            months.computeIfAbsent(sale.getString("order_time").substring(0, 7), k -> new ArrayList<>()).add(sale);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> month : months.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("year_month", month.getKey());
            row.put("sale_money", ApiServer.money(sum(month.getValue(), "money")));
            row.put("dg_money", ApiServer.money(sum(month.getValue(), "dg_money")));
            row.put("fx_money", ApiServer.money(sum(month.getValue(), "fx_money")));
            list.add(row);
        }
        out.put("month_list", list);
        return out;
    }

    /** The team in one month ("2024-5" or "2024-05"): its totals and each member's sales. */
    static JSONObject teamDetail(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        String month;
        SimpleDateFormat asSent = new SimpleDateFormat("yyyy-M");
        asSent.setLenient(false);
        try {
            month = new SimpleDateFormat("yyyy-MM").format(asSent.parse(ApiServer.need(req, "date")));
        } catch (java.text.ParseException e) {
            throw new ApiServer.Refused("日期格式错误");
        }
        List<String> team = team(s.store, userid);
        List<JSONObject> inMonth = sales(s.store, team, month);
        List<JSONObject> all = sales(s.store, team, "");
        JSONObject out = new JSONObject(true);
        out.put("month_sale_all", ApiServer.money(sum(inMonth, "money")));
        out.put("month_dg_all", ApiServer.money(sum(inMonth, "dg_money")));
        out.put("this_month_money", ApiServer.money(sum(sales(s.store, team, ApiServer.today().substring(0, 7)), "fx_money")));
        out.put("fx_money_all", ApiServer.money(sum(all, "fx_money")));
        JSONArray list = new JSONArray();
        for (String member : team) {
            JSONObject user = s.store.find("users", "userid", member);
            List<JSONObject> own = sales(s.store, java.util.Collections.singletonList(member), month);
            JSONObject row = new JSONObject(true);
            row.put("userid", member);
            row.put("nickname", user.getString("nickname"));
            row.put("headimgurl", user.getString("headimgurl"));
            row.put("sale_money", ApiServer.money(sum(own, "money")));
            row.put("dg_money", ApiServer.money(sum(own, "dg_money")));
            list.add(row);
        }
        out.put("list", list);
        return out;
    }

    /**
     * Type 1: what the user spent; type 2: the commission the user earned from the team's orders.
     * Today's and the whole total, and one row a day and one a month.
     */
    static JSONObject commission(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        String type = req.getString("type");
        List<JSONObject> all;
        String field;
        if ("1".equals(type)) {
            all = sales(s.store, java.util.Collections.singletonList(userid), "");
            field = "money";
        } else if ("2".equals(type)) {
            all = sales(s.store, team(s.store, userid), "");
            field = "fx_money";
        } else {
            throw new ApiServer.Refused("参数错误");
        }
        String today = ApiServer.today();
        BigDecimal todayTotal = BigDecimal.ZERO;
        Map<String, BigDecimal> days = new TreeMap<>((a, b) -> b.compareTo(a));
        Map<String, BigDecimal> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JSONObject sale : all) {
            BigDecimal value = new BigDecimal(sale.getString(field));
            String day = sale.getString("order_time").substring(0, 10);
            if (day.equals(today)) {
                todayTotal = todayTotal.add(value);
            }
            days.merge(day, value, BigDecimal::add);
            months.merge(day.substring(0, 7), value, BigDecimal::add);
        }
        JSONObject out = new JSONObject(true);
        out.put("today_yj", ApiServer.money(todayTotal));
        out.put("all_yj", ApiServer.money(sum(all, field)));
        out.put("day_list", rows(days));
        out.put("month_list", rows(months));
        return out;
    }

    static JSONArray rows(Map<String, BigDecimal> totals) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("date", total.getKey());
            row.put("money", ApiServer.money(total.getValue()));
            list.add(row);
        }
        return list;
    }
}
