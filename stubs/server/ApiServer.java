/*
 * Stand-in for the app's back end, which can't be had: a small HTTP server that takes the JSON
 * bodies the app posts to /api, does the work of each "action" on in-memory state seeded from
 * data.json beside it, and answers {"status":1,"message":...,"result":...} or status 0 with a
 * message. It also serves the images that stored paths name (/files/...), the rules and settings
 * texts as web pages (/rules/..., /pages/...), the lottery page (/game/...) and takes uploads.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    /** One server action: takes the request body, gives the result, or throws Refused. */
    public interface Action {
        Object run(JSONObject req) throws Refused;
    }

    /** A refusal: the reply is status 0 with this message. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    /** A result with fields the app reads beside "result", at the top of the reply. */
    public static class Extras {
        final Object result;
        final JSONObject fields = new JSONObject(true);

        public Extras(Object result) {
            this.result = result;
        }

        public Extras with(String field, Object value) {
            fields.put(field, value);
            return this;
        }
    }

    public final Store store;
    /** Uploaded files, by the key they are stored under. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;

    public ApiServer(int port) throws IOException {
        store = Store.seed();
        on("fx_rule", req -> text("fx_rule"));
        AccountActions.register(this);
        HomeActions.register(this);
        CartActions.register(this);
        OrderActions.register(this);
        RefundActions.register(this);
        CommunityActions.register(this);
        MineActions.register(this);
        CouponActions.register(this);
        MessageActions.register(this);
        TeamActions.register(this);
        InviteActions.register(this);
        MemberActions.register(this);
        ProfileActions.register(this);
        AddressActions.register(this);
        UploadActions.register(this);
        ProductActions.register(this);
        ShareActions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/pages/", ex -> textPage(ex, "configuration_"));
        http.createContext("/rules/", ex -> textPage(ex, "gll_rule_"));
        http.createContext("/game/", ex -> HomeActions.lottery(this, ex));
        http.createContext("/", ex -> UploadActions.upload(this, ex));
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Registers the handler of an action. */
    public void on(String action, Action handler) {
        actions.put(action, handler);
    }

    /** A rules text from the data file; refused while there is none. */
    String text(String name) throws Refused {
        String text = store.texts.getString(name);
        if (text == null) {
            throw new Refused("暂无内容");
        }
        return text;
    }

    /** The user whose userid and token the request carries; refused for a wrong token. */
    JSONObject user(JSONObject req) throws Refused {
        JSONObject user = store.find("users", "userid", req.getString("userid"));
        String token = req.getString("token");
        if (user == null || token == null || !token.equals(user.getString("token"))) {
            throw new Refused("登录已失效，请重新登录");
        }
        return user;
    }

    /** A field the request must carry; refused when it is missing or empty. */
    static String need(JSONObject req, String field) throws Refused {
        String value = req.getString(field);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused("请填写完整信息");
        }
        return value.trim();
    }

    /** A field the request may carry, trimmed; "" when it is missing. */
    static String opt(JSONObject req, String field) {
        String value = req.getString(field);
        return value == null ? "" : value.trim();
    }

    /** One page (counted from 1) of a list. */
    static JSONArray page(List<?> rows, int page, int size) {
        JSONArray out = new JSONArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The time now, as the records keep it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today's date, yyyy-MM-dd. */
    static String today() {
        return now().substring(0, 10);
    }

    /** An amount of money with two decimals. */
    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The address of a path on this server. */
    String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Answers one request body, as the /api endpoint does. */
    public String answer(String body) {
        JSONObject reply = new JSONObject(true);
        try {
            JSONObject req = JSON.parseObject(body);
            Action action = req == null ? null : actions.get(req.getString("action"));
            if (action == null) {
                throw new Refused("不支持的请求");
            }
            Object result;
            synchronized (store) {
                result = action.run(req);
            }
            reply.put("status", 1);
            reply.put("message", "成功");
            if (result instanceof Extras) {
                reply.putAll(((Extras) result).fields);
                result = ((Extras) result).result;
            }
            reply.put("result", result == null ? "" : result);
        } catch (Refused e) {
            reply.put("status", 0);
            reply.put("message", e.getMessage());
        }
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private void api(HttpExchange ex) throws IOException {
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves an uploaded file, or a placeholder image (one solid colour a path) for a seeded one. */
    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = files.get(key);
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        }
        send(ex, 200, "image/png", bytes);
    }

    /** Serves /pages/<type> or /rules/<type>: the text named prefix + type as a web page. */
    private void textPage(HttpExchange ex, String prefix) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = store.texts.getString(prefix + path.substring(path.indexOf('/', 1) + 1));
        if (text == null) {
            send(ex, 404, "text/plain; charset=utf-8", "暂无内容".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendPage(ex, 200, escape(text).replace("\n", "<br>"));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Sends the body as a web page. */
    static void sendPage(HttpExchange ex, int code, String body) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ApiServer server = new ApiServer(port);
        server.start();
        System.out.println("API server stand-in on http://127.0.0.1:" + server.port() + "/api");
    }
}
