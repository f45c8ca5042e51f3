/*
 * The API server stand-in's cart: the user's cart lines (table "cart", one per spec, which add_car
 * fills) grouped by brand, changing a line's number within the stock, deleting lines, and keeping
 * which lines are chosen for the order.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

class CartActions {

    static void register(ApiServer s) {
        s.on("shop_car", req -> cart(s, req));
        s.on("change_car_num", req -> changeNum(s, req));
        s.on("delet_car", req -> delete(s, req));
        s.on("save_car", req -> save(s, req));
    }

    /** A cart line's stock, 0 when the product or spec is gone. */
    static int stock(ApiServer s, JSONObject line) {
        JSONObject spec = OrderActions.spec(s, line.getString("cid"), line.getString("sid"));
        return spec == null ? 0 : spec.getIntValue("num");
    }

    /** Cart lines by brand (bid, shop_name, childs), each line as the function makes it a child. */
    static JSONArray byShop(ApiServer s, List<JSONObject> lines, Function<JSONObject, JSONObject> child) {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            JSONObject shop = shops.get(line.getString("bid"));
            if (shop == null) {
                JSONObject brand = s.store.find("brands", "bid", line.getString("bid"));
                shop = new JSONObject(true);
                shop.put("bid", line.getString("bid"));
                shop.put("shop_name", brand == null ? "" : brand.getString("b_name"));
                shop.put("childs", new JSONArray());
                shops.put(line.getString("bid"), shop);
            }
            shop.getJSONArray("childs").add(child.apply(line));
        }
        return new JSONArray(new ArrayList<Object>(shops.values()));
    }

    /**
     * The cart by brand (shop_name, childs), each line with its stock (total_num) and state
     * (time_status: 0 off the shelves, 1 sold out, 2 on sale); beside it the number of lines.
     */
    static ApiServer.Extras cart(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        List<JSONObject> lines = s.store.where("cart", "userid", user.getString("userid"));
        JSONArray shops = byShop(s, lines, line -> {
            JSONObject commodity = s.store.find("commodities", "cid", line.getString("cid"));
            int stock = stock(s, line);
            JSONObject child = new JSONObject(true);
            child.putAll(line);
            child.remove("userid");
            child.put("total_num", stock);
            child.put("time_status", commodity == null || "0".equals(commodity.getString("status")) ? 0 : stock == 0 ? 1 : 2);
            child.put("end_time", "");
            return child;
        });
        return new ApiServer.Extras(shops).with("total", lines.size());
    }

    /**
     * Sets a line's number and answers it; less than one or more than the stock is refused, and the
     * refusal too carries the line's number, which the cart puts back.
     */
    static Object changeNum(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject line = s.store.own("cart", "sid", ApiServer.need(req, "sid"), s.user(req));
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
            JSONObject line = s.store.own("cart", "sid", one.getString("sid"), user);
            if (line != null) {
                line.put("is_check", one.getIntValue("is_check"));
            }
        }
        return "";
    }
}
