/*
 * The API server stand-in's cart: the user's cart lines (table "cart", one per spec, which add_car
 * fills) grouped by brand, changing a line's number within the stock, deleting lines, and keeping
 * which lines are chosen for the order.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

class CartActions {

    static void register(ApiServer s) {
        s.on("shop_car", req -> cart(s, req));
        s.on("change_car_num", req -> changeNum(s, req));
        s.on("delet_car", req -> delete(s, req));
        s.on("save_car", req -> save(s, req));
    }

    /** The user's cart line of that spec, or null. */
    static JSONObject line(ApiServer s, JSONObject user, String sid) {
        for (JSONObject line : s.store.where("cart", "userid", user.getString("userid"))) {
            if (line.getString("sid").equals(sid)) {
                return line;
            }
        }
        return null;
    }

    /** The spec's stock, 0 when the product or spec is gone. */
    static int stock(ApiServer s, JSONObject line) {
        JSONObject commodity = s.store.find("commodities", "cid", line.getString("cid"));
        if (commodity != null) {
            for (Object o : commodity.getJSONArray("size")) {
                if (((JSONObject) o).getString("sid").equals(line.getString("sid"))) {
                    return ((JSONObject) o).getIntValue("num");
                }
            }
        }
        return 0;
    }

    /**
     * The cart by brand (shop_name, childs), each line with its stock (total_num) and state
     * (time_status: 0 off the shelves, 1 sold out, 2 on sale); beside it the number of lines.
     */
    static ApiServer.Extras cart(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONArray shops = new JSONArray();
        List<JSONObject> lines = s.store.where("cart", "userid", user.getString("userid"));
        for (JSONObject line : lines) {
            JSONObject shop = null;
            for (Object o : shops) {
                if (((JSONObject) o).getString("bid").equals(line.getString("bid"))) {
                    shop = (JSONObject) o;
                }
            }
            if (shop == null) {
                JSONObject brand = s.store.find("brands", "bid", line.getString("bid"));
                shop = new JSONObject(true);
                shop.put("bid", line.getString("bid"));
                shop.put("shop_name", brand == null ? "" : brand.getString("b_name"));
                shop.put("childs", new JSONArray());
                shops.add(shop);
            }
            JSONObject commodity = s.store.find("commodities", "cid", line.getString("cid"));
            int stock = stock(s, line);
            JSONObject child = new JSONObject(true);
            child.putAll(line);
            child.remove("userid");
            child.put("total_num", stock);
            child.put("time_status", commodity == null || "0".equals(commodity.getString("status")) ? 0 : stock == 0 ? 1 : 2);
            child.put("end_time", "");
            shop.getJSONArray("childs").add(child);
        }
        return new ApiServer.Extras(shops).with("total", lines.size());
    }

    /**
     * Sets a line's number and answers it; less than one or more than the stock is refused, and the
     * refusal too carries the line's number, which the cart puts back.
     */
    static Object changeNum(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject line = line(s, s.user(req), ApiServer.need(req, "sid"));
        if (line == null) {
            throw new ApiServer.Refused("该商品不在购物车中");
        }
        int num = req.getIntValue("num");
        String refused = num < 1 ? "数量不能少于1件" : num > stock(s, line) ? "库存不足，仅剩" + stock(s, line) + "件" : null;
        if (refused == null) {
            line.put("num", num);
        }
        JSONObject out = new JSONObject(true);
        out.put("num", line.getIntValue("num"));
        return refused == null ? out : new ApiServer.Extras(out).with("status", 0).with("message", refused);
    }

    /** Deletes the user's lines whose sids the comma list names. */
    static String delete(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        List<String> sids = Arrays.asList(ApiServer.need(req, "sid").split(","));
        int deleted = 0;
        for (JSONObject line : s.store.where("cart", "userid", user.getString("userid"))) {
            if (sids.contains(line.getString("sid"))) {
                s.store.table("cart").remove(line);
                deleted++;
            }
        }
        if (deleted == 0) {
            throw new ApiServer.Refused("请选择要删除的商品");
        }
        return String.valueOf(deleted);
    }

    /** Keeps which of the user's lines are chosen ([{"sid","is_check"}], as a JSON text). */
    static String save(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONArray car;
        try {
            car = JSON.parseArray(ApiServer.need(req, "car"));
        } catch (RuntimeException e) {
            throw new ApiServer.Refused("购物车数据有误");
        }
        for (Object o : car) {
            JSONObject one = (JSONObject) o;
            JSONObject line = line(s, user, one.getString("sid"));
            if (line != null) {
                line.put("is_check", one.getIntValue("is_check"));
            }
        }
        return "";
    }
}
