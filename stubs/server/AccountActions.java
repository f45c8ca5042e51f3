/*
 * The API server stand-in's accounts: SMS codes, logging in, registering, resetting the password
 * and binding a phone to a third-party account.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

class AccountActions {

    /** How long a code that was sent can be used. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private static final SecureRandom random = new SecureRandom();

    static void register(ApiServer s) {
        s.on("security_code_get", req -> sendCode(s, req));
        s.on("login", req -> login(s, req));
        s.on("third_login", req -> thirdLogin(s, req));
        s.on("register", req -> register(s, req));
        s.on("find_pwd", req -> findPwd(s, req));
        s.on("bind_phone", req -> bindPhone(s, req));
    }

    /** The account a request names: its phone (type 1) or its email field (type 2, phone or email). */
    static String account(JSONObject req) throws ApiServer.Refused {
        return ApiServer.need(req, req.getIntValue("type") == 1 ? "phone" : "email");
    }

    /** The user with that phone or email, or null. */
    static JSONObject byAccount(Store store, String account) {
        JSONObject user = store.find("users", "phone", account);
        return user != null ? user : store.find("users", "email", account);
    }

    /** Keeps a new code for the account, "sends" it (the log is the SMS) and answers its codeid. */
    static String sendCode(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String account = account(req);
        int codeType = req.getIntValue("code_type");
        boolean exists = byAccount(s.store, account) != null;
        if (codeType == 1 && exists) {
            throw new ApiServer.Refused("该账号已注册");
        }
        if (codeType != 1 && !exists) {
            throw new ApiServer.Refused("该账号未注册");
        }
        JSONObject code = new JSONObject();
        code.put("codeid", s.store.nextId("codes", "codeid"));
        code.put("account", account);
        code.put("code", String.format("%06d", random.nextInt(1000000)));
        code.put("time", System.currentTimeMillis());
        s.store.table("codes").add(code);
        System.out.println("SMS to " + account + ": 验证码 " + code.getString("code"));
        return code.getString("codeid");
    }

    /** Checks the code that the request carries against the one sent to the account, and uses it up. */
    static void checkCode(ApiServer s, JSONObject req, String account) throws ApiServer.Refused {
        JSONObject sent = s.store.find("codes", "codeid", req.getString("codeid"));
        if (sent == null || !sent.getString("account").equals(account)
                || !sent.getString("code").equals(req.getString("code"))) {
            throw new ApiServer.Refused("验证码错误");
        }
        if (System.currentTimeMillis() - sent.getLongValue("time") > CODE_LIFETIME_MS) {
            throw new ApiServer.Refused("验证码已过期");
        }
        s.store.table("codes").remove(sent);
    }

    /** Logs in by phone and code (type 1) or by account and password; answers the user with a new token. */
    static JSONObject login(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String account = account(req);
        JSONObject user = byAccount(s.store, account);
        if (req.getIntValue("type") == 1) {
            checkCode(s, req, account);
        } else if (user == null || !user.getString("pwd").equals(req.getString("pwd"))) {
            throw new ApiServer.Refused("账号或密码错误");
        }
        if (user == null) {
            throw new ApiServer.Refused("该账号未注册");
        }
        return loggedIn(s, user);
    }

    /** Makes a new account for the phone or email that the code was sent to; answers its userid. */
    static String register(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String account = account(req);
        String pwd = ApiServer.need(req, "pwd");
        if (byAccount(s.store, account) != null) {
            throw new ApiServer.Refused("该账号已注册");
        }
        JSONObject inviter = inviter(s, req);
        checkCode(s, req, account);
        boolean byPhone = req.getIntValue("type") == 1;
        JSONObject user = newUser(s, byPhone ? account : "", byPhone ? "" : account, pwd,
                "用户" + account.substring(Math.max(account.length() - 4, 0)), "");
        user.put("inviter", inviter == null ? "" : inviter.getString("userid"));
        return user.getString("userid");
    }

    /** Adds a user, not a member, with his own invitation code (key_no). */
    static JSONObject newUser(ApiServer s, String phone, String email, String pwd, String nickname, String headimgurl) {
        JSONObject user = new JSONObject(true);
        String userid = s.store.nextId("users", "userid");
        user.put("userid", userid);
        user.put("phone", phone);
        user.put("email", email);
        user.put("pwd", pwd);
        user.put("pay_pwd", "");
        user.put("nickname", nickname);
        user.put("headimgurl", headimgurl);
        user.put("img_compress", "?imageView2/2/w/400");
        user.put("img_thumbnails", "?imageView2/2/w/200");
        user.put("token", "");
        user.put("level", "非会员");
        user.put("partition_no", "");
        user.put("key_no", String.format("HD%04d", Integer.parseInt(userid)));
        user.put("inviter", "");
        s.store.table("users").add(user);
        return user;
    }

    /** Sets a new password on the account that the code was sent to. */
    static String findPwd(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String account = account(req);
        JSONObject user = byAccount(s.store, account);
        if (user == null) {
            throw new ApiServer.Refused("该账号未注册");
        }
        String pwd = ApiServer.need(req, "pwd");
        checkCode(s, req, account);
        user.put("pwd", pwd);
        return "";
    }

    /** Binds the phone that the code was sent to to an account without one; answers the user with a new token. */
    static JSONObject bindPhone(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.store.find("users", "userid", req.getString("userid"));
        if (user == null) {
            throw new ApiServer.Refused("用户不存在");
        }
        if (user.getString("phone") != null && !user.getString("phone").isEmpty()) {
            throw new ApiServer.Refused("该账号已绑定手机号");
        }
        String phone = ApiServer.need(req, "phone");
        if (byAccount(s.store, phone) != null) {
            throw new ApiServer.Refused("该手机号已被绑定");
        }
        JSONObject inviter = inviter(s, req);
        checkCode(s, req, phone);
        user.put("phone", phone);
        if (inviter != null) {
            user.put("inviter", inviter.getString("userid"));
        }
        return loggedIn(s, user);
    }

    /** The user whose invitation code (key_no) the request carries, null without one; refused for an unknown code. */
    static JSONObject inviter(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String code = ApiServer.opt(req, "invitation_code");
        if (code.isEmpty()) {
            return null;
        }
        JSONObject inviter = s.store.find("users", "key_no", code);
        if (inviter == null) {
            throw new ApiServer.Refused("邀请码不存在");
        }
        return inviter;
    }

    /**
     * Logs in with a QQ (type 2), WeChat (3) or Weibo (1) account (appid): an unknown one gets a new
     * user without a phone, which the app then has bound. Answers the user with a new token.
     */
    static JSONObject thirdLogin(ApiServer s, JSONObject req) throws ApiServer.Refused {
        String key = req.getIntValue("type") + ":" + ApiServer.need(req, "appid");
        JSONObject account = s.store.find("third_accounts", "account", key);
        JSONObject user = account == null ? null : s.store.find("users", "userid", account.getString("userid"));
        if (user == null) {
            user = newUser(s, "", "", "", req.getString("nickname"), req.getString("headimgurl"));
            user.put("sex", req.getString("sex"));
            account = new JSONObject(true);
            account.put("account", key);
            account.put("userid", user.getString("userid"));
            s.store.table("third_accounts").add(account);
        }
        return loggedIn(s, user);
    }

    /** Gives the user a new token; answers what the app may see of him, with his vip flag. */
    static JSONObject loggedIn(ApiServer s, JSONObject user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject out = profile(user);
        out.put("vip", HomeActions.vip(s, user));
        return out;
    }

    /** What the app may see of a user: all but the passwords, with whether a pay password is set ("0" none, "1" set). */
    static JSONObject profile(JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.putAll(user);
        out.remove("pwd");
        out.put("pay_pwd", OrderActions.payPwdState(user));
        return out;
    }
}
