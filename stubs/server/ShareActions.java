/*
 * The API server stand-in's sharing: the products a share shows, the user's mark-up on shared
 * prices, links to a brand's chosen products, and the mini-program card (its link and its code
 * image, which is made here as a QR code of that link).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class ShareActions {

    static void register(ApiServer s) {
        s.on("raise_price", req -> raisePrice(s, req));
        s.on("get_commodity_share", req -> commodityShare(s, req));
        s.on("get_brand_share_url", req -> brandShareUrl(s, req));
        s.on("share_wxmini", req -> shareWxmini(s, req));
        s.on("get_access_token", req -> wxCode(s, req));
    }

    /** The user's mark-up on shared prices, as kept ("0.00" while none is set). */
    static String raisePriceOf(JSONObject user) {
        String price = user.getString("raise_price");
        return price == null || price.isEmpty() ? "0.00" : price;
    }

    /** Keeps the mark-up the user set and answers it. */
    static String raisePrice(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        double price;
        try {
            price = Double.parseDouble(ApiServer.need(req, "raise_price"));
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            throw new ApiServer.Refused("请输入正确的加价金额");
        }
        user.put("raise_price", String.format("%.2f", price));
        return raisePriceOf(user);
    }

    /**
     * The products to share: the brand's (the product cid names first), or the products cid names
     * (comma list) when no brand is given; false when there are none. With the user's mark-up.
     */
    static JSONObject commodityShare(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        String bid = ApiServer.opt(req, "bid");
        String cid = ApiServer.opt(req, "cid");
        JSONArray list = new JSONArray();
        if (!bid.isEmpty()) {
            for (JSONObject c : s.store.where("commodities", "bid", bid)) {
                if (c.getString("cid").equals(cid)) {
                    list.add(0, c);
                } else {
                    list.add(c);
                }
            }
        } else {
            for (String one : cid.split(",")) {
                JSONObject c = s.store.find("commodities", "cid", one.trim());
                if (c != null) {
                    list.add(c);
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("commodity", list.isEmpty() ? (Object) false : list);
        result.put("raise_price", raisePriceOf(user));
        return result;
    }

    /** Keeps a share of the brand's chosen products and answers its link, titled with the brand. */
    static ApiServer.Extras brandShareUrl(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject brand = s.store.find("brands", "bid", ApiServer.need(req, "bid"));
        if (brand == null) {
            throw new ApiServer.Refused("品牌不存在");
        }
        String cids = ApiServer.opt(req, "cid");
        if (cids.isEmpty()) {
            throw new ApiServer.Refused("请选择要分享的商品");
        }
        for (String one : cids.split(",")) {
            JSONObject c = s.store.find("commodities", "cid", one.trim());
            if (c == null || !brand.getString("bid").equals(c.getString("bid"))) {
                throw new ApiServer.Refused("所选商品不存在");
            }
        }
        JSONObject share = new JSONObject(true);
        share.put("id", s.store.nextId("share_links", "id"));
        share.put("userid", user.getString("userid"));
        share.put("bid", brand.getString("bid"));
        share.put("cid", cids);
        share.put("raise_price", raisePriceOf(user));
        s.store.table("share_links").add(share);
        String link = s.url("/share/" + share.getString("id"));
        return new ApiServer.Extras(link).with("title", brand.getString("title"));
    }

    /** The mini-program card: whether sharing it is open, the user's link into it and its picture. */
    static JSONObject shareWxmini(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject wxmini = s.store.data.getJSONObject("wxmini");
        JSONObject result = new JSONObject(true);
        result.put("open", wxmini.getIntValue("open"));
        if (wxmini.getIntValue("open") == 1) {
            result.put("link", wxmini.getString("link") + user.getString("userid"));
            result.put("img", wxmini.getString("img"));
        }
        return result;
    }

    /** The user's mini-program code (made and kept as an image file on first ask) and the card's background. */
    static JSONObject wxCode(ApiServer s, JSONObject req) throws ApiServer.Refused {
        JSONObject user = s.user(req);
        JSONObject wxmini = s.store.data.getJSONObject("wxmini");
        String key = "wxcode/" + user.getString("userid") + ".png";
        if (!s.files.containsKey(key)) {
            s.files.put(key, qrPng(wxmini.getString("link") + user.getString("userid")));
        }
        JSONObject result = new JSONObject(true);
        result.put("wx_code", key);
        result.put("bg_img", wxmini.getString("bg_img"));
        return result;
    }

    /** A PNG of the QR code of the text. */
    static byte[] qrPng(String text) throws ApiServer.Refused {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new ApiServer.Refused("小程序码生成失败");
        }
    }
}
