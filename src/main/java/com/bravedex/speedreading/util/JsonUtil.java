/*
 * Turns a JSON string into an instance of the given class using Gson.
 */
package com.bravedex.speedreading.util;

import com.google.gson.Gson;

/**
 * json解析
 */
public class JsonUtil {
    /**
     * 把json字符串解析成对应的bean，空字符串得到null
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        // A new Gson instance is created on each call.
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }
}
