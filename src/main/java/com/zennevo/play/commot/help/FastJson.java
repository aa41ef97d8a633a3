/*
 * Turns JSON text or a fastjson JSONArray into a typed list, replacing a null input or result with
 * a new empty ArrayList.
 */
package com.zennevo.play.commot.help;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson list parsing; a null or empty source gives an empty list, never null.
 */
public class FastJson {

    public static <T> List<T> toJsonArr(String json, Class<T> clazz) {
        // Whitespace-only text also counts as empty.
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        // Malformed JSON throws fastjson's JSONException from here, which this method does not
        // catch.
        List<T> list = JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> toJsonArr(JSONArray array, Class<T> clazz) {
        if (array == null) {
            return new ArrayList<>();
        }
        List<T> list = array.toJavaList(clazz);
        return list == null ? new ArrayList<>() : list;
    }
}
