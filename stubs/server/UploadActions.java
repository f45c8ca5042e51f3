/*
 * Stands in for qiniu's storage: qiniu_token hands out an upload token, and the upload endpoint
 * takes qiniu's form upload (a multipart POST with the fields key, token and file), keeps the file
 * in ApiServer.files under its key (served at /files/<key>) and answers {"key":...,"hash":...}.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class UploadActions {

    /** How long an upload token can be used, in seconds. */
    static final long TOKEN_LIFETIME_S = 3600;

    static void register(ApiServer s) {
        s.on("qiniu_token", req -> {
            JSONObject policy = new JSONObject(true);
            policy.put("scope", "hdt");
            policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
            // The form qiniu's SDK parses: access key, signature, URL-safe Base64 of the policy.
            String token = "hdt:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            JSONObject row = new JSONObject(true);
            row.put("uptoken", token);
            row.put("deadline", policy.getLongValue("deadline"));
            s.store.table("uptokens").add(row);
            JSONObject result = new JSONObject(true);
            result.put("uptoken", token);
            return result;
        });
    }

    /** Keys (a comma list) the upload endpoint stored files under; refused when one names no file. */
    static String uploaded(ApiServer s, String keys) throws ApiServer.Refused {
        for (String key : keys.split(",")) {
            if (!s.files.containsKey(key)) {
                throw new ApiServer.Refused("图片上传失败，请重新上传");
            }
        }
        return keys;
    }

    /** The upload endpoint: stores the file under its key when the token is one that was handed out and is still valid. */
    static void upload(ApiServer s, HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, error("method not allowed"));
            return;
        }
        Map<String, byte[]> fields = parts(ex.getRequestHeaders().getFirst("Content-Type"), ApiServer.read(ex.getRequestBody()));
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : "";
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = fields.get("file");
        JSONObject issued;
        synchronized (s.store) {
            issued = s.store.find("uptokens", "uptoken", token);
        }
        if (issued == null || issued.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            answer(ex, 401, error("bad token"));
        } else if (key.isEmpty() || file == null) {
            answer(ex, 400, error("key or file missing"));
        } else {
            s.files.put(key, file);
            JSONObject reply = new JSONObject(true);
            reply.put("key", key);
            reply.put("hash", hash(file));
            answer(ex, 200, reply);
        }
    }

    static JSONObject error(String message) {
        JSONObject error = new JSONObject();
        error.put("error", message);
        return error;
    }

    static void answer(HttpExchange ex, int code, JSONObject body) throws IOException {
        ApiServer.send(ex, code, "application/json", JSON.toJSONBytes(body));
    }

    /** The parts of a multipart/form-data body, by their field names. */
    static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the delimiter without its leading CRLF: look for it from two bytes earlier.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2;
            int headersTo = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int end = headersTo < 0 ? -1 : indexOf(data, delimiter, headersTo + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(data, headersFrom, headersTo - headersFrom, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                byte[] value = new byte[end - headersTo - 4];
                System.arraycopy(data, headersTo + 4, value, 0, value.length);
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), value);
            }
            start = end;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String hash(byte[] file) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
