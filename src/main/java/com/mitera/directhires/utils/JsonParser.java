/*
 * Wraps one shared Gson in a lazily built singleton for turning JSON into objects and back.
 */
package com.mitera.directhires.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mitera.directhires.exception.MException;

/**
 * JSON 与对象互转 (Gson); 读不了的 JSON 得到 null
 */
public class JsonParser {

    private static JsonParser instance;

    private final Gson gson = new Gson();

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        // Null or empty text gives null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            MException.printError(e);
            return null;
        }
    }

    /**
     * Same as fromJson, with the result typed as Object.
     */
    public Object parseJson(String json, Class<?> cls) {
        return fromJson(json, cls);
    }

    public String toJson(Object object) {
        // With Gson's default settings, null fields are left out of the output and a null object
        // gives the text "null".
        return gson.toJson(object);
    }
}
