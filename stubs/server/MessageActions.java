/*
 * The API server stand-in's messages ("messages", grouped by the kinds of "message_types"), the
 * feedback box ("opinions"), and the platform's rules pages (texts gll_rule_<type>, served as
 * web pages under /rules/).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class MessageActions {

    static void register(ApiServer s) {
        s.on("my_news", req -> kinds(s, req));
        s.on("my_news_list", req -> list(s, req));
        s.on("my_news_detail", req -> detail(s, req));
        s.on("my_news_del", req -> delete(s, req));
        s.on("add_opinion", req -> opinion(s, req));
        s.on("gll_rule", req -> rule(s, req));
    }

    /** One line a kind of message the user has: the newest one, and how many are unread (count). */
    static JSONObject kinds(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String uid = s.user(req).getString("userid");
        JSONArray list = new JSONArray();
        for (Object o : s.store.table("message_types")) {
            JSONObject kind = (JSONObject) o;
            List<JSONObject> messages = of(s, uid, kind.getString("type"));
            if (messages.isEmpty()) {
                continue;
            }
            int unread = 0;
            for (JSONObject message : messages) {
                if (!"1".equals(message.getString("is_read"))) {
                    unread++;
                }
            }
            JSONObject newest = messages.get(0);
            JSONObject row = new JSONObject(true);
            row.putAll(kind);
            row.put("content", newest.getString("title"));
            row.put("create_time", newest.getString("create_time"));
            row.put("count", unread);
            list.add(row);
        }
        JSONObject out = new JSONObject();
        out.put("list", list);
        return out;
    }

    /** The user's messages of a kind, the newest first. */
    static List<JSONObject> of(ApiServer s, String userid, String type) {
        List<JSONObject> rows = s.store.where("messages", "userid", userid);
        rows.removeIf(row -> !type.equals(row.getString("type")));
        Collections.reverse(rows);
        return rows;
    }

    /** One page (10 a page) of the user's messages of a kind; what it shows counts as read. */
    static JSONArray list(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String uid = s.user(req).getString("userid");
        JSONArray page = ApiServer.page(of(s, uid, ApiServer.need(req, "type")), req.getIntValue("pagenum"), 10);
        for (Object message : page) {
            ((JSONObject) message).put("is_read", "1");
        }
        return page;
    }

    /** One of the user's messages, which reading marks read. */
    static JSONObject detail(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject message = s.store.own("messages", "news_id", ApiServer.need(req, "news_id"), s.user(req));
        if (message == null) {
            throw new ApiServer.Refused("消息不存在");
        }
        message.put("is_read", "1");
        JSONObject out = new JSONObject();
        out.put("list", Collections.singletonList(message));
        return out;
    }

    /** Deletes the user's messages of the kinds type_arr lists ("5,1"). */
    static String delete(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String uid = s.user(req).getString("userid");
        List<String> types = Arrays.asList(ApiServer.need(req, "type_arr").split(","));
        int before = s.store.table("messages").size();
        s.store.table("messages").removeIf(o -> uid.equals(((JSONObject) o).getString("userid"))
                && types.contains(((JSONObject) o).getString("type")));
        return String.valueOf(before - s.store.table("messages").size());
    }

    /** Keeps the user's feedback; refused when it is empty. */
    static String opinion(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String content = ApiServer.opt(req, "content");
        if (content.isEmpty()) {
            throw new ApiServer.Refused("请输入要提交的建议");
        }
        JSONObject opinion = new JSONObject(true);
        opinion.put("oid", s.store.nextId("opinions", "oid"));
        opinion.put("userid", user.getString("userid"));
        opinion.put("content", content);
        opinion.put("create_time", ApiServer.now());
        s.store.table("opinions").add(opinion);
        return opinion.getString("oid");
    }

    /** The address of the rules page of a type (1 questions, 2 platform rules, 3 joining as a shop). */
    static String rule(ApiServer s, JSONObject req) throws ApiServer.Refused {
        s.user(req);
        String type = ApiServer.need(req, "type");
        s.text("gll_rule_" + type);
        return s.url("/rules/" + type);
    }
}
