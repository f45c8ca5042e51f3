/*
 * Builds the JSON request bodies for a server that identifies each operation by an "action"
 * string, with the caller's values placed beside it as keys of the same object. Every builder is
 * static and follows the same steps: create a fresh JSONObject, put the action, put each argument
 * under its wire key, then return the object. The class has no fields, so builders share no state
 * and can be called in any order. Most user-bound requests carry both userid and token, but the
 * order of those two String arguments differs from method to method. Each JSONException is caught
 * and printed inside the builder, so callers get an object back and never see that exception.
 */
package com.dornevex.hdt.constant;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders. The only non-JSON import, Map, serves put_remark.
 */
public class UrlUtils {

    //app处理图片保存接口
    public static JSONObject image_save_set()
    {
        // The body holds just the action key, with no userid or token, so every call produces the
        // same content.
        JSONObject jsonObject = new JSONObject();
        try {
            // Org.json requires a non-null key name, and the keys here are literals, so the key
            // side of this put is never null.
            jsonObject.put("action","image_save_set");
        } catch (JSONException e) {
            // Printing and falling through means a failing put still returns the object, keeping
            // the keys put before the failure and lacking those after it. Every builder below
            // repeats this pattern, so a partial body can reach the caller without any error
            // signal.
            e.printStackTrace();
        }
        // A new object is returned on each call, so changing it after return never affects another
        // request.
        return jsonObject;
    }

    //发送短信
    public static JSONObject security_code_get(int type,int code_type,String phone,String email)
    {
        // Both phone and email are sent on every call. The code itself does not choose between
        // them; it copies whatever values it receives.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "security_code_get");
            // type and code_type are ints, so they are written as JSON numbers rather than
            // strings.
            jsonObject.put("type",type);
            jsonObject.put("code_type",code_type);
            // With org.json, putting a null String removes the key instead of writing JSON null. A
            // null phone or email is therefore absent from the body, while an empty string is sent
            // as an empty value.
            jsonObject.put("phone",phone);
            jsonObject.put("email",email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //注册
    public static JSONObject register(int type,String phone,String code,String email,String pwd,String invitation_code,
                                      String codeid){
        // Every argument is copied under a key with the same name as its parameter. pwd is passed
        // through exactly as given, and nothing in this method checks or transforms any of the
        // values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","register");
            jsonObject.put("type",type);
            jsonObject.put("phone",phone);
            jsonObject.put("code",code);
            jsonObject.put("email",email);
            // invitation_code is sent even when empty. Pass null instead if the key should be
            // missing from the body.
            jsonObject.put("pwd",pwd);
            jsonObject.put("invitation_code",invitation_code);
            // code and codeid are separate keys. The same codeid key appears in login, bind_phone,
            // find_pwd, withdraw_deposit and up_pay_pwd_phone.
            jsonObject.put("codeid",codeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //登录
    public static JSONObject login(int type,String phone,String code,String email,String pwd,String codeId){
        // Uses the same keys as register, minus invitation_code. type is an int and is written as
        // a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","login");
            jsonObject.put("type",type);
            jsonObject.put("phone",phone);
            jsonObject.put("code",code);
            jsonObject.put("email",email);
            jsonObject.put("pwd",pwd);
            // The camel-case parameter codeId is written under the lower-case key codeid, matching
            // the other calls that send a code id. Renaming the parameter is harmless, but
            // changing the string changes what the server receives.
            jsonObject.put("codeid",codeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //第三方登录
    public static JSONObject third_login(int type,String appid,  String nickname,  String headimgurl,  int sex){
        // sex is an int here, so it reaches the server as a JSON number. set_my_material passes
        // sex as a String, which sends a JSON string for the same field name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","third_login");
            jsonObject.put("type",type);
            jsonObject.put("appid",appid);
            jsonObject.put("nickname",nickname);
            jsonObject.put("headimgurl",headimgurl);
            // This is the only int-typed sex in the file. A value such as 2 is written as the
            // number 2, not "2".
            jsonObject.put("sex",sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取首页商城数据(分类)
    public static JSONObject index_shop_num(String userid,String token)
    {
        // Carries only the action and the session pair. index_shop_num2 builds exactly the same
        // shape, so switching between the two changes only the action string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_shop_num");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //获取首页商城数据(分类第二版)
    public static JSONObject index_shop_num2(String userid,String token)
    {
        // Identical keys to index_shop_num; only the action value differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_shop_num2");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取首页商城数据(具体数据)
    public static JSONObject index_shops_new(String userid,String token,String mid,int pagenum,int pagesize)
    {
        // pagenum and pagesize are ints written as JSON numbers. No range check is done, so 0 or a
        // negative value is sent unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_shops_new");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("mid",mid);
            // index_shop takes the same arguments minus this one. With index_shop, the page size
            // is whatever the server applies by default.
            jsonObject.put("pagenum",pagenum);
            jsonObject.put("pagesize",pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取首页商城(商城)数据
    public static JSONObject index_shop(String userid,String token,String mid,int pagenum)
    {
        // The same as index_shops_new without pagesize: mid selects what to list and pagenum is a
        // JSON number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_shop");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("mid",mid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取是否是新用户和弹条参数
    public static JSONObject check_new_user(String userid, String token)
    {
        // Session pair only. userid is the first argument here, while builders such as my and
        // my_material take token first, so check each signature before passing the two Strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","check_new_user");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取首页分类类别
    public static JSONObject index_nav_left()
    {
        // No userid or token is added, so the body carries nothing tied to the logged-in user.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_nav_left");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //获取首页品牌分类列表
    public static JSONObject index_classify()
    {
        // Action only, like index_nav_left. Both are parameterless and return the same body every
        // time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_classify");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //搜索
    public static JSONObject search(String  userid,String token,String content,String bid,int pagenum)
    {
        // Sends the query text under content, together with bid and an int pagenum. Because userid
        // comes before token, swapping the two String arguments would still compile and go
        // unnoticed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","search");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("content",content);
            // A null bid drops the key, while an empty string sends the key with an empty value.
            jsonObject.put("bid",bid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //标签列表
    public static JSONObject tagList(String userid,String token,String content)
    {
        // Uses the same content key as search, but without bid or pagenum.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","tagList");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Session pair only. Unlike search, no content or page is sent.
     */
    public static JSONObject search_history(String  userid, String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","search_history");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //获取融云token

    public static JSONObject getRongToken(String  userid, String token)
    {
        // Only the action and the session pair go into the body. Any token carried in the reply is
        // left to the caller to read.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","getRongToken");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //根据id获取商品
    public static JSONObject get_shops_by_id_new(String  userid,String token,String sid)
    {
        // sid is a String, so the id is sent as a JSON string, not a number, even when it holds
        // digits.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_shops_by_id_new");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            // A null sid removes the key, leaving just the action and the session pair.
            jsonObject.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //收藏
    public static JSONObject add_collect(String  userid,String token,int type,String bid, String cid)
    {
        // Sends both bid and cid on every call, plus an int type. A null in either id leaves that
        // key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","add_collect");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            // type is an int here, while praise and configuration take type as a String. The same
            // key name can therefore carry a number or a string depending on the builder.
            jsonObject.put("type",type);
            jsonObject.put("bid",bid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //删除收藏
    public static JSONObject delete_collect(String  userid,String token,String  c_id)
    {
        // Token is put before userid here. The order of puts has no effect on which keys the
        // object holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","delete_collect");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            // The id key is c_id with an underscore, not the cid used by add_collect. The server
            // sees only this string, so it must stay as written.
            jsonObject.put("c_id",c_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //社区
    public static JSONObject  community_list_new(String userid, String token, String mid, int pagenum)
    {
        // Same four keys as community_list below, with the _new action. mid and an int pagenum
        // select the page.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","community_list_new");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("mid",mid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //社区
    public static JSONObject  community_list(String userid, String token, String mid, int pagenum)
    {
        // Identical shape to community_list_new; only the action string differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","community_list");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("mid",mid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //评论详情
    public static JSONObject  review_view(String userid, String token, String cid, int pagenum)
    {
        // cid names the item and pagenum the page. The value is sent exactly as passed, so the
        // caller decides whether paging starts at 0 or 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","review_view");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("cid",cid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //回复
    public static JSONObject review_add_new(String userid, String token, String cid, String pid, String content,
                                            String comment_id)
    {
        // In this reply form, both pid and comment_id come from the caller. review_add below fixes
        // pid itself and sends no comment_id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","review_add_new");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("cid",cid);
            jsonObject.put("pid",pid);
            jsonObject.put("content",content);
            // comment_id is a String. Passing null omits the key, which makes the body match
            // review_add's key set apart from the action and pid.
            jsonObject.put("comment_id",comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //评论
    public static JSONObject review_add(String userid, String token, String cid,  String content)
    {
        // Top-level comment body: cid and content come from the caller, and pid is fixed inside
        // the method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","review_add");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("cid",cid);
            // pid is fixed to an empty string rather than omitted, so the key is present with an
            // empty value. Passing null here would have removed the key instead.
            jsonObject.put("pid","");
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //文章分类
    public static JSONObject  get_text_type()
    {
        // Action only, with no user keys. Contrast get_post_type below, which adds userid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_text_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //文章分类
    public static JSONObject get_post_type(String userid)
    {
        // Sends userid but no token, unlike almost every other user-bound call in this class.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_post_type");
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //发文章
    public static JSONObject  publish_article(String userid,String token, String mid, String content, String imgs)
    {
        // imgs is a single String, so several images must already be joined into one string before
        // the call. It is sent as a string value, not a JSON array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","publish_article");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("mid",mid);
            jsonObject.put("content",content);
            // A null imgs removes the key, so an article without images can be sent either with an
            // empty string or with the key missing, depending on what the caller passes.
            jsonObject.put("imgs",imgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //绑定手机号
    public static JSONObject  bind_phone(String userid, String phone, String invitation_code, String code, String codeid)
    {
        // No token is sent here, only userid. Apart from the action, the account keys match
        // register's, with type and email supplied by this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","bind_phone");
            jsonObject.put("userid",userid);
            // type is the constant 1 here, not an argument, so every call sends the same type
            // value.
            jsonObject.put("type",1);
            jsonObject.put("phone",phone);
            // email is always an empty string, so the key is present but empty on every call.
            jsonObject.put("email","");
            jsonObject.put("invitation_code",invitation_code);
            jsonObject.put("code",code);
            jsonObject.put("codeid",codeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //购物车
    public static JSONObject  shop_car(String userid,String token)
    {
        // Session pair only, with userid put before token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","shop_car");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * num is an int and is sent as a number. The keys sid and num differ from add_car's s_id and
     * number, so the two cart calls do not share key names.
     */
    public static JSONObject  change_car_num(String userid, String token, String sid, int num)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","change_car_num");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("sid",sid);
            jsonObject.put("num",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * money and number arrive as Strings and are sent as JSON strings, not numbers. No parsing
     * happens, so "1.50" reaches the server exactly as typed.
     */
    public static JSONObject  add_car(String userid,String token,String cid,String s_id,String money,String number)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","add_car");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("cid",cid);
            jsonObject.put("s_id",s_id);
            // Because money is not converted, formatting such as the decimal separator is entirely
            // up to the caller.
            jsonObject.put("money",money);
            jsonObject.put("number",number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The action value is delet_car, spelled as in the method name, and is sent exactly as
     * written. Only sid identifies the item.
     */
    public static JSONObject  delet_car(String userid,String token,String sid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","delet_car");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Like delet_car but with no item id at all: only the action and the session pair.
     */
    public static JSONObject  empty_car(String userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","empty_car");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * car is a String, so cart data built as JSON must be serialised first. It is sent as a string
     * value, unlike remark in put_order, which nests an object.
     */
    public static JSONObject  save_car(String userid,String token,String car)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","save_car");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            // A null car removes the key entirely rather than sending an empty cart.
            jsonObject.put("car",car);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only, under the action order.
     */
    public static JSONObject  order(String userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only. coupon_list_new below sends the same keys under a different action.
     */
    public static JSONObject  coupon_list(String userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","coupon_list");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Identical shape to coupon_list; only the action string differs.
     */
    public static JSONObject  coupon_list_new(String userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","coupon_list_new");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the order submission: aid, coupon_id, change_code and change_state are Strings passed
     * through unchanged. remark is the only argument that is already a JSONObject.
     */
    public static JSONObject  put_order(String userid,String token, String aid, String coupon_id,JSONObject remark, String change_code, String change_state)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","put_order");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("aid",aid);
            jsonObject.put("coupon_id",coupon_id);
            // remark is nested as an object inside the body, so the server receives a sub-object
            // rather than text. A null remark removes the key, just as a null String does.
            jsonObject.put("remark",remark);
            jsonObject.put("change_code",change_code);
            jsonObject.put("change_state",change_state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds no request: it has no action key and copies a Map into a new JSONObject, the type
     * put_order accepts as remark. An empty map gives an empty object, and a null map throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    public static JSONObject  put_remark(Map<String,String> remark)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads each value by looking up its key rather than by iterating entries. The order
            // in which keys are copied makes no difference to the content of a JSON object.
            for(String key : remark.keySet())
            {
                // A map entry with a null value is dropped, because putting null removes the key.
                // For example, {"7":"gift","8":null} becomes {"7":"gift"}.
                jsonObject.put(key, remark.get(key));
            }
        } catch (JSONException e) {
            // A JSONException here stops the copy part-way, leaving the entries copied so far in
            // the returned object.
            e.printStackTrace();
        }
        return jsonObject;
    }

    //我的地址 addr_list
    public static JSONObject  addr_list(String token,String userid,String name,int pagenum,int pagesize)
    {
        // token is the first argument here. name, pagenum and pagesize are sent as given, and the
        // two int page values become JSON numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","addr_list");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("name",name);
            jsonObject.put("pagenum",pagenum);
            jsonObject.put("pagesize",pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //添加或编辑地址 edit_addr
    public static JSONObject  edit_addr(String token,String userid,String aid,String addr,String name,String phone,String is_default,
                                        String province)
    {
        // Nothing here distinguishes adding an address from editing one; the caller's aid is
        // passed through unchanged. province is the last argument but is put right after aid,
        // which does not matter for a JSON object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","edit_addr");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("aid",aid);
            // province is a separate key from addr, so a full address is split across the two
            // fields by the caller.
            jsonObject.put("province",province);
            jsonObject.put("addr",addr);
            jsonObject.put("name",name);
            jsonObject.put("phone",phone);
            // is_default is a String, so the flag is sent as text. Whatever value the caller
            // passes is written as given.
            jsonObject.put("is_default",is_default);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //删除地址 delete_addr
    public static JSONObject  delete_addr(String token,String userid,String aid)
    {
        // Keys are action, token, userid and aid, exactly the same set as set_default_addr below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","delete_addr");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("aid",aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //设置默认地址 set_default_addr
    public static JSONObject  set_default_addr(String token,String userid,String aid)
    {
        // Same keys as delete_addr; only the action differs, so the two calls must not be
        // confused.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_default_addr");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("aid",aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取品牌分销商品 get_brand_share
    public static JSONObject  get_brand_share(String token,String userid)
    {
        // Session pair only, with token as the first argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_brand_share");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取指定商品 get_commodity_share
    public static JSONObject  get_commodity_share(String token,String userid,String bid,String cid)
    {
        // Sends bid and cid together. A null in either one drops that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_commodity_share");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("bid",bid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取多图分享地址 get_brand_share_url
    public static JSONObject  get_brand_share_url(String token,String userid,String bid,String cid)
    {
        // Same four keys and argument order as get_commodity_share; only the action string
        // differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_brand_share_url");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("bid",bid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //获取商品备注 get_commodity_remark
    public static JSONObject  get_commodity_remark(String token,String userid,String cid)
    {
        // cid alone selects the item, together with the session pair.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_commodity_remark");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //忘记密码 find_pwd
    public static JSONObject find_pwd(int type,String phone,String code,String email,String pwd,String codeid)
    {
        // Same key set and argument order as login, under the find_pwd action. No token is sent,
        // because the call carries the account identifiers and the code instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","find_pwd");
            jsonObject.put("type",type);
            jsonObject.put("phone",phone);
            jsonObject.put("code",code);
            jsonObject.put("email",email);
            jsonObject.put("pwd",pwd);
            jsonObject.put("codeid",codeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我 my
    public static JSONObject my(String token,String userid)
    {
        // Session pair only, with token first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我 my_material
    public static JSONObject my_material(String token,String userid)
    {
        // Same shape as my, under a different action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_material");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我 set_my_material
    public static JSONObject set_my_material(String token,String userid,String headimgurl,String nickname,String sex,String hobby)
    {
        // Sends all four profile fields together. A null field is dropped from the body, while an
        // empty string is sent as empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_my_material");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("headimgurl",headimgurl);
            jsonObject.put("nickname",nickname);
            // sex is a String here, so it is sent as a JSON string. third_login sends the same key
            // as a number.
            jsonObject.put("sex",sex);
            jsonObject.put("hobby",hobby);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //品牌列表 shop_brand
    public static JSONObject shop_brand(String token,String userid,String bid,int  pagenum,String cid,String mid,String b_classid,String classify_type,String classify_id)
    {
        // The widest listing request: nine arguments, each put under a key of the same name.
        // pagenum is the only int; a filter passed as null is omitted, and one passed as an empty
        // string is sent empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","shop_brand");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("bid",bid);
            jsonObject.put("pagenum",pagenum);
            jsonObject.put("cid",cid);
            jsonObject.put("mid",mid);
            jsonObject.put("b_classid",b_classid);
            jsonObject.put("classify_type",classify_type);
            jsonObject.put("classify_id",classify_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //点赞 praise
    public static JSONObject praise(String token,String userid,String cid,String type)
    {
        // type is a String here, unlike the int type of add_collect, and cid identifies the
        // target.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","praise");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("cid",cid);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //raise_price
    public static JSONObject raise_price(String token,String userid,String raise_price)
    {
        // The parameter shares its name with the action, so the body holds both action and
        // raise_price. The action value is fixed, and the raise_price value comes from the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","raise_price");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            // raise_price is a String, so an amount is sent as text exactly as given.
            jsonObject.put("raise_price",raise_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //设置支付密码 set_pay_pwd
    public static JSONObject set_pay_pwd(String token,String userid,String pay_pwd)
    {
        // pay_pwd is passed through unchanged as a String; nothing here checks its length or
        // format.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_pay_pwd");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pay_pwd",pay_pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //修改支付密码 up_pay_pwd
    public static JSONObject up_pay_pwd(String token,String userid,String old_pay_pwd)
    {
        // Only the old value is sent, under old_pay_pwd; no key for a new value is added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","up_pay_pwd");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            // up_pay_pwd_phone takes the other route, with phone, email, code and codeid in place
            // of old_pay_pwd.
            jsonObject.put("old_pay_pwd",old_pay_pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //系统设置 configuration
    public static JSONObject configuration(String token,String userid,String type)
    {
        // The session pair plus a String type that selects which setting is requested.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","configuration");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //规则 gll_rule
    public static JSONObject gll_rule(String token,String userid,String type)
    {
        // Same shape as configuration: the session pair plus a String type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","gll_rule");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的账单 my_bill
    public static JSONObject my_bill(String token,String userid,int pagenum)
    {
        // pagenum is an int and the only argument besides the session pair.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_bill");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的等级 my_level
    public static JSONObject my_level(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_level");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的客户 client_list
    public static JSONObject client_list(String token,String userid)
    {
        // Session pair only; client_bill adds aid and paging for one client.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","client_list");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //客户流水 client_bill
    public static JSONObject client_bill(String token,String userid,String aid,int pagenum)
    {
        // aid is sent with an int pagenum. The key name aid is the same one the address calls use.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","client_bill");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("aid",aid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的余额 my_balance
    public static JSONObject my_balance(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_balance");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的收藏 my_collect
    public static JSONObject my_collect(String token,String userid)
    {
        // Session pair only, with token first. add_collect and delete_collect change what this
        // list holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_collect");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //扫码 sweep_code
    public static JSONObject sweep_code(String token,String userid,String pid)
    {
        // pid is forwarded as a String, with no parsing or checking in this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","sweep_code");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pid",pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //邀请好友 invite_friends
    public static JSONObject invite_friends(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","invite_friends");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //推荐码信息 referral_code_get
    public static JSONObject referral_code_get(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","referral_code_get");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //领取奖励 get_reward
    public static JSONObject get_reward(String token,String userid,String invitation_code)
    {
        // invitation_code is a String and is sent under the same key that register and bind_phone
        // use.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_reward");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("invitation_code",invitation_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的奖励 receive_awards
    public static JSONObject receive_awards(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","receive_awards");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //我的订单 my_order
    public static JSONObject my_order(String token,String userid,String type,int pagenum)
    {
        // type is a String here and pagenum an int. order_search sends type as an int, so the same
        // key name carries different JSON types.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_order");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //订单详情 order_detail
    public static JSONObject order_detail(String token,String userid,String oid)
    {
        // oid alone identifies the order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order_detail");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //确认收货 confirm_receipt
    public static JSONObject confirm_receipt(String token,String userid,String oid)
    {
        // Same keys as order_detail; only the action differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","confirm_receipt");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //获取订单支付数据 order_pay_data_get
    public static JSONObject order_pay_data_get(String token,String userid,String oid,String order_no,String pay_type)
    {
        // Sends both oid and order_no, plus pay_type as a String. Nothing here checks that oid and
        // order_no refer to the same order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order_pay_data_get");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("oid",oid);
            jsonObject.put("order_no",order_no);
            jsonObject.put("pay_type",pay_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //余额支付 order_yue_pay
    public static JSONObject order_yue_pay(String token,String userid,String order_no,String pay_pwd)
    {
        // Identifies the order by order_no only, with no oid. pay_pwd is passed through unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order_yue_pay");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("order_no",order_no);
            jsonObject.put("pay_pwd",pay_pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Cancels by order id with the session pair.
     */
    public static JSONObject cancel_order(String token,String userid, String o_id)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","cancel_order");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            // The order key is o_id with an underscore, unlike the oid key in order_detail and
            // confirm_receipt.
            jsonObject.put("o_id",o_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //删除取消订单
    public static JSONObject delete_order(String token,String userid, String o_id)
    {
        // Uses the same o_id key as cancel_order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","delete_order");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("o_id",o_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //退货原因 get_refund_cause
    public static JSONObject get_refund_cause(String token, String userid,String type, String oid)
    {
        // type and oid are both Strings and are sent as given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_refund_cause");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //申请退货 apply_refund
    public static JSONObject apply_refund(String token, String userid, String oid, String content, String remark, String imgs)
    {
        // content, remark and imgs are all Strings. Here remark is plain text, not the nested
        // object put_order sends, and imgs must already be one string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","apply_refund");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("oid",oid);
            jsonObject.put("content",content);
            jsonObject.put("remark",remark);
            jsonObject.put("imgs",imgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * The session pair plus an int pagenum, without the status filter that refund_cause adds.
     */
    public static JSONObject p_refund_cause(String token, String  userid,int pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","p_refund_cause");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //售后列表
    public static JSONObject refund_cause(String token, String userid, String status,int pagenum)
    {
        // status is a String and pagenum an int.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","refund_cause");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("status",status);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //售后单详情
    public static JSONObject after_order_detail(String token, String userid, String sid)
    {
        // sid identifies the record here, not a product as in get_shops_by_id_new.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","after_order_detail");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //售后单详情
    public static JSONObject after_sale_detail(String token, String userid, String sid)
    {
        // Same keys as after_order_detail; only the action string differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","after_sale_detail");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //退货提交信息
    public static JSONObject after_return(String token, String userid, String sid, String transport_type,
        String transport_no, String  zfb_no, String real_name)
    {
        // Seven keys, all Strings sent unchanged. The shipping fields and the zfb_no and real_name
        // fields go in one body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","after_return");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("sid",sid);
            jsonObject.put("transport_type",transport_type);
            jsonObject.put("transport_no",transport_no);
            jsonObject.put("zfb_no",zfb_no);
            jsonObject.put("real_name",real_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //物流信息
    public static JSONObject get_transport(String token, String userid)
    {
        // Session pair only. get_transports below adds the shipment details.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_transport");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
//platform_addr
    public static JSONObject get_platform_addr(String token, String userid, String sid)
    {
        // Adds sid to the session pair.
        JSONObject jsonObject = new JSONObject();
        try {
            // The action value is platform_addr, without the get_ prefix of the method name. The
            // server sees only this string.
            jsonObject.put("action","platform_addr");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject get_pay_no(String token,String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_pay_no");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    //提交个人认证信息 set_approve
    public static JSONObject set_approve(String token,String userid,String sex,String card_name,
                                         String card_no,String w_pay_no,String z_pay_no,String z_img,String f_img)
    {
        // Nine keys, all Strings. z_img and f_img are sent as whatever strings the caller
        // supplies, and no field is checked here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_approve");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("sex",sex);
            jsonObject.put("card_name",card_name);
            jsonObject.put("card_no",card_no);
            jsonObject.put("w_pay_no",w_pay_no);
            jsonObject.put("z_pay_no",z_pay_no);
            jsonObject.put("z_img",z_img);
            jsonObject.put("f_img",f_img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取个人认证信息 get_approve
    public static JSONObject get_approve(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_approve");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //提现接口 withdraw_deposit
    public static JSONObject withdraw_deposit(String token, String userid, String phone,
                                              String code, String out_type, String out_type_no, String money, String codeid)
    {
        // Carries phone, code and codeid alongside the amount and the payout target, out_type and
        // out_type_no.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","withdraw_deposit");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("phone",phone);
            jsonObject.put("code",code);
            jsonObject.put("out_type",out_type);
            jsonObject.put("out_type_no",out_type_no);
            // money is a String, so "100.00" is sent as the text "100.00" rather than being
            // converted to a number.
            jsonObject.put("money",money);
            jsonObject.put("codeid",codeid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //我的提现数据 mymoney
    public static JSONObject mymoney(String token,String userid)
    {
        // Session pair only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","mymoney");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //查看物流
    public static JSONObject get_transports(String token,String userid,String transport,String transport_no,String oid)
    {
        // Unlike get_transport, adds transport, transport_no and oid, all as Strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_transports");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("transport",transport);
            jsonObject.put("transport_no",transport_no);
            jsonObject.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //自动回复消息查询
    public static JSONObject auto_answer_list(String token,String userid,String account)
    {
        // account is a String sent with the session pair.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","auto_answer_list");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("account",account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //发送消息
    public static JSONObject send_msg(String fromuserid,String touserid,String context)
    {
        // No token or userid key: the body has fromuserid, touserid and the text under the key
        // context.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","send_msg");
            jsonObject.put("fromuserid",fromuserid);
            jsonObject.put("touserid",touserid);
            // The key is context, not the content used by review_add and publish_article.
            jsonObject.put("context",context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //删除文章
    public static JSONObject del_article(String   userid,String token,String cid)
    {
        // The arguments come in the order userid, token, but token is put first; put order does
        // not change the keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","del_article");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //验证手机修改支付密码
    public static JSONObject up_pay_pwd_phone(String userid, String token, String phone, String email, String codeid, String code)
    {
        // Carries both phone and email plus code and codeid, like the account calls, together with
        // the session pair.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","up_pay_pwd_phone");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("phone",phone);
            jsonObject.put("email",email);
            jsonObject.put("codeid",codeid);
            jsonObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //客服
    public static JSONObject get_custom_service(String  userid,String token)
    {
        // Session pair only, with userid as the first argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_custom_service");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Action only, with no user keys, so the body is the same on every call.
     */
    public static JSONObject qiniu_token()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","qiniu_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    //我的优惠券
    public static JSONObject get_coupon(String  userid,String token)
    {
        // Session pair only, with userid first.
        JSONObject jsonObject = new JSONObject();
        try {
            // The action sent is my_red_bag, not the method name. my_red_bag_new below is the
            // other variant.
            jsonObject.put("action","my_red_bag");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same keys as get_coupon, under the my_red_bag_new action.
     */
    public static JSONObject my_red_bag_new(String  userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_red_bag_new");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //销售佣金 my_commission
    public static JSONObject get_today_sales(String  userid,String  token,String type,String begin_date, String  end_date )
    {
        // begin_date and end_date are Strings, so the date format is whatever the caller produces.
        // type is also a String.
        JSONObject jsonObject = new JSONObject();
        try {
            // The action is my_commission, which differs from the method name get_today_sales.
            jsonObject.put("action","my_commission");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("begin_date",begin_date);
            jsonObject.put("end_date",end_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Session pair only.
     */
    public static JSONObject my_news( String  userid, String  token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_news");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * time and is_news are both Strings and are sent unchanged.
     */
    public static JSONObject index_nav_head( String  userid, String  token,String time, String is_news)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","index_nav_head");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("time",time);
            jsonObject.put("is_news",is_news);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type is a String and pagenum an int.
     */
    public static JSONObject my_news_list( String  userid, String token, String type,int pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_news_list");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * news_id selects one message.
     */
    public static JSONObject my_news_detail( String  userid, String token,String news_id)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_news_detail");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("news_id",news_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type_arr is a single String, not a JSON array, so several values must be joined by the
     * caller before the call.
     */
    public static JSONObject my_news_del( String  userid, String  token,String type_arr)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_news_del");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            // A null type_arr removes the key, leaving only the action and the session pair.
            jsonObject.put("type_arr",type_arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * versioncode is an int, so it is sent as a JSON number.
     */
    public static JSONObject version_update( String  userid, String  token,int versioncode)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","version_update");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("versioncode",versioncode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The brand id goes under brand_id here, rather than the bid key used by search and
     * shop_brand.
     */
    public static JSONObject batch_share( String  userid, String token,String  brand_id)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","batch_share");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("brand_id",brand_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Session pair only.
     */
    public static JSONObject login_advertisement( String  userid, String  token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","login_advertisement");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only; my_team_detail adds a date.
     */
    public static JSONObject my_sale_team( String  userid, String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_sale_team");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * date is a String in whatever format the caller supplies.
     */
    public static JSONObject my_team_detail( String  userid, String token,String date)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","my_team_detail");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("date",date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject change_purchase( String  userid, String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","change_purchase");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type and sort are Strings and are sent unchanged.
     */
    public static JSONObject advertisement_jumpgoods( String  userid, String token,String type,String sort)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","advertisement_jumpgoods");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("sort",sort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * num is a String here, while change_car_num sends num as an int.
     */
    public static JSONObject first_buy( String  userid, String token, String num)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","first_buy");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("num",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Identifies the order by oid, while order_yue_pay uses order_no.
     */
    public static JSONObject at_once_pay( String  userid, String  token, String oid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","at_once_pay");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("oid",oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * pagenum is an int, and token is the first argument.
     */
    public static JSONObject specialshop_brand( String token,String userid, int pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","specialshop_brand");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * cid alone selects the item, with the session pair.
     */
    public static JSONObject shop_specification( String  token,String userid, String cid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","shop_specification");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only. show_coupons_new adds paging.
     */
    public static JSONObject show_coupons(String userid, String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","show_coupons");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same as show_coupons plus an int pagenum.
     */
    public static JSONObject show_coupons_new(String userid, String token,int pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","show_coupons_new");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The coupon id goes under cp_id, while put_order and coupon_check use coupon_id.
     */
    public static JSONObject get_coupons(String userid, String token, String cp_id)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_coupons");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("cp_id",cp_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * This is the single-field counterpart of set_my_material, sending only headimgurl.
     */
    public static JSONObject set_my_photo(String  token, String  userid, String  headimgurl)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_my_photo");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("headimgurl",headimgurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * This is the single-field counterpart of set_my_material, sending only nickname.
     */
    public static JSONObject set_my_nick( String  token, String  userid, String  nickname)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","set_my_nick");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("nickname",nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * coupon_id is sent with the session pair, with userid first.
     */
    public static JSONObject coupon_check(String userid, String token, String coupon_id)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","coupon_check");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("coupon_id",coupon_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Action only, with no user keys.
     */
    public static JSONObject fx_rule()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","fx_rule");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * content is a String, sent unchanged.
     */
    public static JSONObject add_opinion(String token,String userid,String content)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","add_opinion");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject empty_coupon_check(String  token, String  userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","empty_coupon_check");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject setting(String token, String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","setting");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * month is an int, sent as a number, and pay_type is a String.
     */
    public static JSONObject order_pay_member(String token,String userid, String pay_type, int month)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order_pay_member");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pay_type",pay_type);
            jsonObject.put("month",month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject gll_member_info(String token,String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","gll_member_info");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Session pair only, with token first.
     */
    public static JSONObject reg_can_take(String token,String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","reg_can_take");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only, but userid comes first, unlike reg_can_take just above.
     */
    public static JSONObject reg_ten_coupons(String userid, String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","reg_ten_coupons");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Action only, with no user keys.
     */
    public static JSONObject get_ios_version()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_ios_version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * pagenum is an int, and token is the first argument.
     */
    public static JSONObject new_user_commodity(String   token,String userid,int  pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","new_user_commodity");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject home_window(String token,String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","home_window");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject activity(String token,String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","activity");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * type is an int here, so it is sent as a number. The query goes under s_content, not content.
     */
    public static JSONObject order_search(String token,
                                           String userid,
                                           int type,
                                           String s_content,
                                           int pagenum
    )
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","order_search");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);
            jsonObject.put("type",type);
            jsonObject.put("s_content",s_content);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Sends the query under content with an int pagenum, the same keys as search minus bid.
     */
    public static JSONObject community_search(String  userid,String token,String  content,int  pagenum)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","community_search");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            jsonObject.put("content",content);
            jsonObject.put("pagenum",pagenum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only, with userid first.
     */
    public static JSONObject teamlist(String  userid,String token)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","teamlist");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses camel-case page and pageSize keys, both as Strings. Other list calls use pagenum and
     * pagesize as ints, so the values here are sent as JSON strings.
     */
    public static JSONObject next_shopping(String token, String userid, String page,String pageSize)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","next_shopping");
            jsonObject.put("userid",userid);
            jsonObject.put("token",token);
            // page is put as a String, so "1" is sent as the text "1", not the number 1.
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Action only, with no user keys.
     */
    public static JSONObject proxy_rule()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","proxy_rule");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Session pair only.
     */
    public static JSONObject share_wxmini(String token, String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","share_wxmini");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only the session pair is sent under token and userid; no other token value is passed in.
     */
    public static JSONObject get_access_token(String token, String userid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_access_token");
            jsonObject.put("token",token);
            jsonObject.put("userid",userid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
