/*
 * The API server stand-in's community: post categories, posts by category and by text, praise,
 * comments and replies, deleting one's own post, and publishing a post with uploaded images.
 * A post record keeps its comments and the userids that praised it ("praisers"); what the app
 * reads per user (is_praise, is_writer) and the counts are made when a post is answered.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CommunityActions {

    /** Posts a page of the list holds. */
    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        s.on("get_post_type", req -> s.store.table("post_types"));
        s.on("community_list_new", req -> list(s, req));
        s.on("community_search", req -> search(s, req));
        s.on("praise", req -> praise(s, req));
        s.on("review_add_new", req -> review(s, req));
        s.on("del_article", req -> delete(s, req));
        s.on("publish_article", req -> publish(s, req));
    }

    /** The posts of a category, newest first, one page. */
    static JSONObject list(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        List<JSONObject> posts = newestFirst(s.store.where("posts", "mid", ApiServer.need(req, "mid")));
        return answer(user, posts, req.getIntValue("pagenum"));
    }

    /** The posts whose title or text holds the words, newest first, one page. */
    static JSONObject search(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String words = ApiServer.need(req, "content");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : newestFirst(all(s))) {
            if (post.getString("content").contains(words) || post.getString("title").contains(words)) {
                found.add(post);
            }
        }
        return answer(user, found, req.getIntValue("pagenum"));
    }

    /** Praises the post (type 1) or takes the praise back (type 0); a user praises a post once. */
    static Object praise(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject post = post(s, req);
        JSONArray praisers = post.getJSONArray("praisers");
        boolean praised = praisers.contains(user.getString("userid"));
        if ("1".equals(req.getString("type"))) {
            if (praised) {
                throw new ApiServer.Refused("您已经点过赞了");
            }
            praisers.add(user.getString("userid"));
        } else {
            if (!praised) {
                throw new ApiServer.Refused("您还没有点赞");
            }
            praisers.remove(user.getString("userid"));
        }
        return null;
    }

    /** Adds a comment to the post, or a reply to one of its comments; answers the new comment. */
    static JSONObject review(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject post = post(s, req);
        String content = ApiServer.opt(req, "content");
        if (content.isEmpty()) {
            throw new ApiServer.Refused("请输入评论内容");
        }
        JSONArray comments = post.getJSONArray("comment");
        String prefix = user.getString("nickname");
        String replyTo = ApiServer.opt(req, "comment_id");
        if (!replyTo.isEmpty()) {
            JSONObject to = null;
            for (int i = 0; i < comments.size(); i++) {
                if (replyTo.equals(comments.getJSONObject(i).getString("comment_id"))) {
                    to = comments.getJSONObject(i);
                }
            }
            if (to == null) {
                throw new ApiServer.Refused("该评论已不存在");
            }
            prefix += "回复" + to.getString("nickname");
        }
        long max = 0;
        for (JSONObject p : all(s)) {
            for (int i = 0; i < p.getJSONArray("comment").size(); i++) {
                max = Math.max(max, p.getJSONArray("comment").getJSONObject(i).getLongValue("comment_id"));
            }
        }
        JSONObject comment = new JSONObject(true);
        comment.put("comment_id", String.valueOf(max + 1));
        comment.put("userid", user.getString("userid"));
        comment.put("nickname", user.getString("nickname"));
        comment.put("comment", prefix + "：");
        comment.put("content", content);
        comments.add(comment);
        return comment;
    }

    /** Deletes a post of the user's own. */
    static Object delete(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject post = post(s, req);
        if (!user.getString("userid").equals(post.getString("userid"))) {
            throw new ApiServer.Refused("只能删除自己发布的帖子");
        }
        s.store.table("posts").remove(post);
        return null;
    }

    /** A new post of the user in a category, with the uploaded images whose keys it names. */
    static JSONObject publish(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String mid = ApiServer.need(req, "mid");
        if (s.store.find("post_types", "mid", mid) == null) {
            throw new ApiServer.Refused("请选择帖子类型");
        }
        String content = ApiServer.need(req, "content");
        JSONArray img = new JSONArray();
        String imgs = ApiServer.opt(req, "imgs");
        if (!imgs.isEmpty()) {
            img.addAll(Arrays.asList(UploadActions.uploaded(s, imgs).split(",")));
        }
        JSONObject post = new JSONObject(true);
        post.put("cid", s.store.nextId("posts", "cid"));
        post.put("mid", mid);
        post.put("userid", user.getString("userid"));
        post.put("uname", user.getString("nickname"));
        post.put("headimgurl", user.getString("headimgurl"));
        post.put("sign", "0");
        post.put("create_time", ApiServer.now().substring(0, 16));
        post.put("title", "");
        post.put("content", content);
        post.put("t_type", "1");
        post.put("title_img", "");
        post.put("video_url", "");
        post.put("video_img", "");
        post.put("c_type", "");
        post.put("img", img);
        post.put("comment", new JSONArray());
        post.put("praisers", new JSONArray());
        s.store.table("posts").add(post);
        return view(user, post);
    }

    /** The post that the request's cid names; refused when there is none. */
    static JSONObject post(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject post = s.store.find("posts", "cid", req.getString("cid"));
        if (post == null) {
            throw new ApiServer.Refused("该帖子已不存在");
        }
        return post;
    }

    static List<JSONObject> all(ApiServer s) {
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < s.store.table("posts").size(); i++) {
            posts.add(s.store.table("posts").getJSONObject(i));
        }
        return posts;
    }

    static List<JSONObject> newestFirst(List<JSONObject> posts) {
        posts.sort((a, b) -> Long.compare(b.getLongValue("cid"), a.getLongValue("cid")));
        return posts;
    }

    /** {"list": one page of the posts as the user sees them}. */
    static JSONObject answer(JSONObject user, List<JSONObject> posts, int page) {
        JSONArray list = new JSONArray();
        for (Object post : ApiServer.page(posts, page, PAGE_SIZE)) {
            list.add(view(user, (JSONObject) post));
        }
        JSONObject result = new JSONObject(true);
        result.put("list", list);
        return result;
    }

    /** A post as the user sees it: its counts, whether the user praised it and whether it is theirs. */
    static JSONObject view(JSONObject user, JSONObject post) {
        JSONObject out = new JSONObject(true);
        out.putAll(post);
        JSONArray praisers = (JSONArray) out.remove("praisers");
        out.put("praise_num", String.valueOf(praisers.size()));
        out.put("is_praise", praisers.contains(user.getString("userid")) ? "1" : "0");
        out.put("review", String.valueOf(post.getJSONArray("comment").size()));
        out.put("is_writer", user.getString("userid").equals(post.getString("userid")) ? 1 : 0);
        return out;
    }
}
