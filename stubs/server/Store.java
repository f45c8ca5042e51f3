/*
 * The API server stand-in's state, in memory: the tables of data.json (each a JSON array of
 * records in the shapes the app reads), plus the texts, seeded at start.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {

    /** Every table and text, by name. */
    public final JSONObject data;
    /** Rules and other texts, by name. */
    public final JSONObject texts;

    private Store(JSONObject data) {
        this.data = data;
        this.texts = data.getJSONObject("texts");
    }

    static Store seed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/data.json");
        String json = new String(ApiServer.read(in), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(json, Feature.OrderedField));
    }

    /** The table of that name, made empty when the data file has none. */
    public JSONArray table(String name) {
        JSONArray table = data.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            data.put(name, table);
        }
        return table;
    }

    /** The records of a table whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (String.valueOf(value).equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first record of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The record of a table whose field equals the value and that belongs to the user, or null. */
    public JSONObject own(String table, String field, Object value, JSONObject user) {
        for (JSONObject row : where(table, field, value)) {
            if (user.getString("userid").equals(row.getString("userid"))) {
                return row;
            }
        }
        return null;
    }

    /** A new id for a table: one more than the largest it holds in that field. */
    public String nextId(String table, String field) {
        long max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            max = Math.max(max, table(table).getJSONObject(i).getLongValue(field));
        }
        return String.valueOf(max + 1);
    }
}
