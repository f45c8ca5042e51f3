/*
 * The API server stand-in's delivery addresses: list, add or change, default, delete.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AddressActions {

    static void register(ApiServer s) {
        s.on("addr_list", req -> {
            JSONObject user = s.user(req);
            String name = ApiServer.opt(req, "name");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : s.store.where("addresses", "userid", user.getString("userid"))) {
                if (row.getString("name").contains(name)) {
                    rows.add(row);
                }
            }
            int size = req.getIntValue("pagesize") > 0 ? req.getIntValue("pagesize") : 12;
            return ApiServer.page(rows, req.getIntValue("pagenum"), size);
        });
        s.on("edit_addr", req -> edit(s, req));
        s.on("set_default_addr", req -> {
            JSONObject user = s.user(req);
            makeDefault(s, user, address(s, user, req.getString("aid")));
            return "";
        });
        s.on("delete_addr", req -> {
            JSONObject user = s.user(req);
            s.store.table("addresses").remove(address(s, user, req.getString("aid")));
            return "";
        });
    }

    /** Adds an address (no aid) or changes the user's address of that aid; answers its aid. */
    static String edit(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String name = ApiServer.need(req, "name");
        String phone = ApiServer.need(req, "phone");
        String province = ApiServer.need(req, "province");
        String addr = ApiServer.need(req, "addr");
        if (!phone.matches("\\d{11}")) {
            throw new ApiServer.Refused("请输入正确的手机号码");
        }
        String aid = ApiServer.opt(req, "aid");
        JSONObject row;
        if (aid.isEmpty()) {
            row = new JSONObject(true);
            row.put("aid", s.store.nextId("addresses", "aid"));
            row.put("userid", user.getString("userid"));
            row.put("is_default", "0");
            s.store.table("addresses").add(row);
        } else {
            row = address(s, user, aid);
        }
        row.put("name", name);
        row.put("phone", phone);
        row.put("province", province);
        row.put("addr", addr);
        row.put("address", province + " " + addr);
        if ("1".equals(req.getString("is_default"))) {
            makeDefault(s, user, row);
        } else {
            row.put("is_default", "0");
        }
        return row.getString("aid");
    }

    /** The user's address of that aid; refused when the user has none such. */
    static JSONObject address(ApiServer s, JSONObject user, String aid) throws ApiServer.Refused {
        JSONObject row = s.store.own("addresses", "aid", aid, user);
        if (row == null) {
            throw new ApiServer.Refused("地址不存在");
        }
        return row;
    }

    /** Makes the address the user's one default. */
    static void makeDefault(ApiServer s, JSONObject user, JSONObject address) {
        for (JSONObject row : s.store.where("addresses", "userid", user.getString("userid"))) {
            row.put("is_default", "0");
        }
        address.put("is_default", "1");
    }
}
