/*
 * The API server stand-in's products: a brand's page, a category, the special and new-user lists,
 * a product's specs, adding to the cart, collections, hot tags and search.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProductActions {

    /** Rows a page of products holds. */
    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        s.on("shop_brand", req -> shopBrand(s, req));
        s.on("specialshop_brand", req -> listPage(s, req, "special", "特价专区"));
        s.on("new_user_commodity", req -> listPage(s, req, "new_user", "新人专享"));
        s.on("shop_specification", req -> specification(s, req));
        s.on("add_car", req -> addCar(s, req));
        s.on("add_collect", req -> addCollect(s, req));
        s.on("delete_collect", req -> deleteCollect(s, req));
        s.on("my_collect", req -> myCollect(s, req));
        s.on("tagList", req -> tagList(s, req));
        s.on("search", req -> search(s, req));
    }

    /** A brand's products (classify_type 1; the product named by cid first) or a category's (classify_type 2). */
    static JSONObject shopBrand(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject out = new JSONObject(true);
        List<JSONObject> rows;
        if ("2".equals(req.getString("classify_type"))) {
            rows = s.store.where("commodities", "b_classid", ApiServer.need(req, "classify_id"));
        } else {
            JSONObject brand = s.store.find("brands", "bid", ApiServer.need(req, "bid"));
            if (brand == null) {
                throw new ApiServer.Refused("该品牌不存在");
            }
            out.put("b_name", brand.getString("b_name"));
            out.put("sj_notice", brand.getString("sj_notice"));
            rows = s.store.where("commodities", "bid", brand.getString("bid"));
            JSONObject first = s.store.find("commodities", "cid", req.getString("cid"));
            if (first != null && rows.remove(first)) {
                rows.add(0, first);
            }
        }
        out.put("commoditys", rowsFor(s, user, ApiServer.page(rows, req.getIntValue("pagenum"), PAGE_SIZE)));
        return out;
    }

    /** The products that carry the flag, a page of them, under a list name. */
    static JSONObject listPage(ApiServer s, JSONObject req, String flag, String name) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject out = new JSONObject(true);
        out.put("b_name", name);
        out.put("commoditys", rowsFor(s, user, ApiServer.page(s.store.where("commodities", flag, "1"), req.getIntValue("pagenum"), PAGE_SIZE)));
        return out;
    }

    /** Products as the lists show them: with their brand's logo and licence, and the user's collection of each. */
    static JSONArray rowsFor(ApiServer s, JSONObject user, List<?> commodities) {
        JSONArray rows = new JSONArray();
        for (Object o : commodities) {
            JSONObject commodity = (JSONObject) o;
            JSONObject row = (JSONObject) commodity.clone();
            JSONObject brand = s.store.find("brands", "bid", commodity.getString("bid"));
            row.put("logo", brand.getString("logo"));
            row.put("brand_book", brand.getString("image_url"));
            JSONObject collect = collected(s, user, 2, commodity.getString("cid"));
            row.put("is_shoucang", collect == null ? "0" : "1");
            row.put("c_id", collect == null ? "0" : collect.getString("c_id"));
            rows.add(row);
        }
        return rows;
    }

    /** The user's collection of a brand (type 1, by bid) or a product (type 2, by cid), or null. */
    static JSONObject collected(ApiServer s, JSONObject user, int type, String id) {
        for (JSONObject c : s.store.where("collects", "userid", user.getString("userid"))) {
            if (c.getIntValue("type") == type && id.equals(c.getString(type == 1 ? "bid" : "cid"))) {
                return c;
            }
        }
        return null;
    }

    /** The product that holds a spec, or null. */
    static JSONObject bySpec(ApiServer s, String sid) {
        for (int i = 0; i < s.store.table("commodities").size(); i++) {
            JSONObject commodity = s.store.table("commodities").getJSONObject(i);
            if (spec(commodity, sid) != null) {
                return commodity;
            }
        }
        return null;
    }

    /** The product's spec of that sid, or null. */
    static JSONObject spec(JSONObject commodity, String sid) {
        JSONArray sizes = commodity.getJSONArray("size");
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.getJSONObject(i).getString("sid").equals(sid)) {
                return sizes.getJSONObject(i);
            }
        }
        return null;
    }

    /** A product's specs for the add-to-cart dialog: one group ("规格") of its sizes with their stock and price. */
    static JSONObject specification(ApiServer s, JSONObject req) throws ApiServer.Refused {
        s.user(req);
        JSONObject commodity = s.store.find("commodities", "cid", ApiServer.need(req, "cid"));
        if (commodity == null) {
            throw new ApiServer.Refused("该商品不存在");
        }
        String img = commodity.getJSONArray("img").getString(0);
        JSONArray values = new JSONArray();
        JSONArray choices = new JSONArray();
        int all = 0;
        JSONArray sizes = commodity.getJSONArray("size");
        for (int i = 0; i < sizes.size(); i++) {
            JSONObject size = sizes.getJSONObject(i);
            all += size.getIntValue("num");
            JSONObject value = new JSONObject(true);
            value.put("value", size.getString("content"));
            value.put("num", size.getString("num"));
            values.add(value);
            JSONObject choice = new JSONObject(true);
            choice.putAll(value);
            choice.put("sid", size.getString("sid"));
            choice.put("money", size.getString("money"));
            choice.put("img", img);
            choice.put("first", size.getString("content"));
            choice.put("second", "");
            choice.put("content", "已选“" + size.getString("content") + "”");
            choice.put("data", new JSONArray());
            choices.add(choice);
        }
        JSONObject def = new JSONObject(true);
        def.put("title", commodity.getString("title"));
        def.put("img", img);
        def.put("money", commodity.getString("money"));
        def.put("all_num", all);
        def.put("first_name", "规格");
        def.put("second_name", "");
        def.put("first", values);
        def.put("second", new JSONArray());
        JSONObject out = new JSONObject(true);
        out.put("default", def);
        out.put("first", choices);
        out.put("second", new JSONArray());
        return out;
    }

    /** Adds a number of one spec to the user's cart (one record per user and spec); more than the stock is refused. */
    static Object addCar(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String sid = ApiServer.need(req, "s_id");
        JSONObject commodity = bySpec(s, sid);
        String cid = ApiServer.opt(req, "cid");
        if (commodity == null || (!cid.isEmpty() && !cid.equals(commodity.getString("cid")))) {
            throw new ApiServer.Refused("该规格不存在");
        }
        if ("0".equals(commodity.getString("status"))) {
            throw new ApiServer.Refused("该商品已下架");
        }
        int number;
        try {
            number = Integer.parseInt(ApiServer.need(req, "number"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("请选择数量");
        }
        if (number < 1) {
            throw new ApiServer.Refused("请选择数量");
        }
        JSONObject spec = spec(commodity, sid);
        JSONObject line = s.store.own("cart", "sid", sid, user);
        int total = number + (line == null ? 0 : line.getIntValue("num"));
        if (total > spec.getIntValue("num")) {
            throw new ApiServer.Refused("库存不足，仅剩" + spec.getString("num") + "件");
        }
        if (line == null) {
            line = new JSONObject(true);
            line.put("userid", user.getString("userid"));
            line.put("cid", commodity.getString("cid"));
            line.put("bid", commodity.getString("bid"));
            line.put("mid", commodity.getString("mid"));
            line.put("sid", sid);
            line.put("title", commodity.getString("title"));
            line.put("content", spec.getString("content"));
            line.put("img", commodity.getJSONArray("img").getString(0));
            line.put("money", spec.getString("money"));
            line.put("dg_money", commodity.getString("dg_money"));
            line.put("is_check", 1);
            s.store.table("cart").add(line);
        }
        line.put("num", total);
        return total;
    }

    /** Collects a brand (type 1) or a product (type 2) for the user; answers the collection's c_id. */
    static String addCollect(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        int type = req.getIntValue("type");
        JSONObject collect = new JSONObject(true);
        if (type == 1) {
            JSONObject brand = s.store.find("brands", "bid", ApiServer.need(req, "bid"));
            if (brand == null) {
                throw new ApiServer.Refused("该品牌不存在");
            }
            collect.put("bid", brand.getString("bid"));
            collect.put("cid", "");
        } else if (type == 2) {
            JSONObject commodity = s.store.find("commodities", "cid", ApiServer.need(req, "cid"));
            if (commodity == null) {
                throw new ApiServer.Refused("该商品不存在");
            }
            collect.put("bid", commodity.getString("bid"));
            collect.put("cid", commodity.getString("cid"));
        } else {
            throw new ApiServer.Refused("收藏类型错误");
        }
        JSONObject old = collected(s, user, type, collect.getString(type == 1 ? "bid" : "cid"));
        if (old != null) {
            return old.getString("c_id");
        }
        collect.put("c_id", s.store.nextId("collects", "c_id"));
        collect.put("userid", user.getString("userid"));
        collect.put("type", type);
        s.store.table("collects").add(collect);
        return collect.getString("c_id");
    }

    /** Removes one of the user's collections by its c_id. */
    static Object deleteCollect(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject collect = s.store.own("collects", "c_id", ApiServer.need(req, "c_id"), user);
        if (collect == null) {
            throw new ApiServer.Refused("该收藏不存在");
        }
        s.store.table("collects").remove(collect);
        return null;
    }

    /** The user's collected brands and products, each with its c_id. */
    static JSONObject myCollect(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONArray brands = new JSONArray();
        JSONArray commoditys = new JSONArray();
        for (JSONObject c : s.store.where("collects", "userid", user.getString("userid"))) {
            if (c.getIntValue("type") == 1) {
                JSONObject brand = (JSONObject) s.store.find("brands", "bid", c.getString("bid")).clone();
                brand.put("c_id", c.getString("c_id"));
                brand.put("is_shoucang", "1");
                brands.add(brand);
            } else {
                JSONObject commodity = s.store.find("commodities", "cid", c.getString("cid"));
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"cid", "bid", "mid", "b_name", "title", "money", "status"}) {
                    row.put(key, commodity.getString(key));
                }
                row.put("img", commodity.getJSONArray("img").getString(0));
                row.put("c_id", c.getString("c_id"));
                commoditys.add(row);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("brands", brands);
        out.put("commoditys", commoditys);
        return out;
    }

    /** The key words that hold what the user typed: hot tags, brand names and product titles. */
    static JSONObject tagList(ApiServer s, JSONObject req) throws ApiServer.Refused {
        s.user(req);
        String content = ApiServer.opt(req, "content").toLowerCase();
        Map<String, JSONObject> words = new LinkedHashMap<>();
        if (!content.isEmpty()) {
            List<String> all = new ArrayList<>();
            for (int i = 0; i < s.store.table("hot_tags").size(); i++) {
                all.add(s.store.table("hot_tags").getJSONObject(i).getString("key_word"));
            }
            for (int i = 0; i < s.store.table("brands").size(); i++) {
                all.add(s.store.table("brands").getJSONObject(i).getString("b_name"));
            }
            for (int i = 0; i < s.store.table("commodities").size(); i++) {
                all.add(s.store.table("commodities").getJSONObject(i).getString("title"));
            }
            for (String word : all) {
                if (word.toLowerCase().contains(content) && !words.containsKey(word)) {
                    JSONObject w = new JSONObject(true);
                    w.put("key_word", word);
                    words.put(word, w);
                }
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("list", new JSONArray(new ArrayList<Object>(words.values())));
        return out;
    }

    /**
     * With no key word: the hot tags. With one: a page of the products whose title, content or brand
     * holds it (of one brand when bid is given), and every brand among all the matches.
     */
    static Object search(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String content = ApiServer.opt(req, "content").toLowerCase();
        if (content.isEmpty()) {
            return s.store.table("hot_tags");
        }
        String bid = ApiServer.opt(req, "bid");
        List<JSONObject> matches = new ArrayList<>();
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (int i = 0; i < s.store.table("commodities").size(); i++) {
            JSONObject c = s.store.table("commodities").getJSONObject(i);
            String text = (c.getString("title") + " " + c.getString("content") + " " + c.getString("b_name")).toLowerCase();
            if (!text.contains(content)) {
                continue;
            }
            if (!shops.containsKey(c.getString("bid"))) {
                JSONObject brand = s.store.find("brands", "bid", c.getString("bid"));
                JSONObject shop = new JSONObject(true);
                shop.put("sid", brand.getString("bid"));
                shop.put("shop_name", brand.getString("b_name"));
                shop.put("headimgurl", brand.getString("logo"));
                shop.put("type1", brand.getString("type1"));
                shop.put("type2", brand.getString("type2"));
                shops.put(brand.getString("bid"), shop);
            }
            if (bid.isEmpty() || bid.equals(c.getString("bid"))) {
                matches.add(c);
            }
        }
        int page = Math.max(req.getIntValue("pagenum"), 1);
        JSONObject out = new JSONObject(true);
        out.put("shop_all", new JSONArray(new ArrayList<Object>(shops.values())));
        out.put("brand_all", rowsFor(s, user, ApiServer.page(matches, page, PAGE_SIZE)));
        out.put("pagenum", page);
        return out;
    }
}
