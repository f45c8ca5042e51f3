/*
 * Parses JSON text into one bean or a list of beans with fastjson, and swallows parse errors.
 */
package com.dornevex.hdt.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON into the app's beans.
 */
public class FastJsonTools {

    /**
     * Gives null when parsing throws.
     */
    public static <T> T getPerson(String json, Class<T> cls) {
        T t = null;
        try {
            t = JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * When parsing throws, the empty list created above is returned instead.
     */
    public static <T> List<T> getPersons(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
