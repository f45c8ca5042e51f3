/*
 * The API server stand-in's invitations: the user's own code (key_no, which friends sign up with),
 * the user's referral codes (table "invite_codes": the owner, whether it was used and by whom,
 * whether it carries a reward and whether that was taken), the rewards taken (table "rewards"),
 * the picture of each member level and the agent packages.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class InviteActions {

    /** Rewards are given for the first this many friends. */
    static final int FRIEND_REWARDS = 10;

    static void register(ApiServer s) {
        s.on("invite_friends", req -> inviteFriends(s, req));
        s.on("referral_code_get", req -> referralCodes(s, req));
        s.on("get_reward", req -> codeReward(s, req));
        s.on("receive_awards", req -> friendRewards(s, req));
        s.on("proxy_rule", req -> s.store.table("proxy_packages"));
    }

    /** The user's own invitation code and the user. */
    static JSONObject inviteFriends(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject out = new JSONObject(true);
        out.put("key_no", user.getString("key_no"));
        out.put("user", AccountActions.profile(user));
        return out;
    }

    /** The rewards of that kind the user has taken. */
    static List<JSONObject> taken(Store store, String userid, String kind) {
        List<JSONObject> rows = store.where("rewards", "userid", userid);
        rows.removeIf(row -> !kind.equals(row.getString("kind")));
        return rows;
    }

    /** The friends count, level, rewards for friends taken, the rules picture and the referral codes. */
    static JSONObject referralCodes(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String userid = user.getString("userid");
        int friends = TeamActions.team(s.store, userid).size();
        JSONObject image = s.store.find("level_images", "level", user.getString("level"));
        int received = taken(s.store, userid, "friend").size();
        JSONObject out = new JSONObject(true);
        out.put("friend_num", friends);
        out.put("level", user.getString("level"));
        out.put("proxy_image", image == null ? "" : image.getString("proxy_image"));
        out.put("received_count", received);
        out.put("is_receive", received < Math.min(friends, FRIEND_REWARDS));
        out.put("src", s.text("invite_src"));
        JSONArray list = new JSONArray();
        list.addAll(s.store.where("invite_codes", "userid", userid));
        out.put("list", list);
        return out;
    }

    /** Takes the reward of one of the user's codes that a friend has used; once only. */
    static String codeReward(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject code = s.store.own("invite_codes", "key_no", ApiServer.need(req, "invitation_code"), user);
        if (code == null) {
            throw new ApiServer.Refused("邀请码不存在");
        }
        if (!"1".equals(code.getString("is_get_award"))) {
            throw new ApiServer.Refused("该邀请码没有奖励");
        }
        if (!"1".equals(code.getString("is_use"))) {
            throw new ApiServer.Refused("好友还未使用该邀请码");
        }
        if (!"1".equals(code.getString("get_sta"))) {
            throw new ApiServer.Refused("奖励已领取");
        }
        code.put("get_sta", "2");
        record(s.store, user.getString("userid"), "code", code.getString("key_no"));
        return "";
    }

    /** Takes the rewards for the friends (up to ten) not yet rewarded; refused when there are none. */
    static String friendRewards(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String userid = s.user(req).getString("userid");
        int due = Math.min(TeamActions.team(s.store, userid).size(), FRIEND_REWARDS);
        int received = taken(s.store, userid, "friend").size();
        if (received >= due) {
            throw new ApiServer.Refused("暂无可领取的奖励");
        }
        for (int i = received + 1; i <= due; i++) {
            record(s.store, userid, "friend", String.valueOf(i));
        }
        return "";
    }

    static void record(Store store, String userid, String kind, String what) {
        JSONObject reward = new JSONObject(true);
        reward.put("rewardid", store.nextId("rewards", "rewardid"));
        reward.put("userid", userid);
        reward.put("kind", kind);
        reward.put("what", what);
        store.table("rewards").add(reward);
    }
}
