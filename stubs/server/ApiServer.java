/*
 * Stand-in for the app's back end, which can't be had: a small HTTP server that takes the JSON
 * bodies the app posts to /api, does the work of each "action" on in-memory state seeded from
 * data.json beside it, and answers {"status":1,"message":...,"result":...} or status 0 with a
 * message. It also serves the images that stored paths name (/files/...) and takes uploads.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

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

    public final Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;

    public ApiServer(int port) throws IOException {
        store = Store.seed();
        actions.put("fx_rule", req -> text("fx_rule"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::api);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** A rules text from the data file; refused while there is none. */
    String text(String name) throws Refused {
        String text = store.texts.getString(name);
        if (text == null) {
            throw new Refused("暂无内容");
        }
        return text;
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
