/*
 * The API server stand-in's state, in memory, seeded at start from data.json.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Store {

    /** Rules and other texts, by name. */
    public JSONObject texts;

    static Store seed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/data.json");
        JSONObject data = JSON.parseObject(new String(ApiServer.read(in), StandardCharsets.UTF_8));
        Store store = new Store();
        store.texts = data.getJSONObject("texts");
        return store;
    }
}
