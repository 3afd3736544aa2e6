/*
 * Serializable page of the geek feed with paging and interview counters, banners and avatar
 * strings. Gson fills feedList through GeekFeedItems, which turns every array element into a
 * FindBossGeekV2. The list stays typed as Object, so readers cast each element.
 */
package com.mitera.directhires.module.main.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FindGeekBatchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasNextPage;
    public boolean showInterview;
    public int todayInterviewCount;
    public int oneBtnInvite;
    @JsonAdapter(GeekFeedItems.class)
    public List<Object> feedList;
    public List<AdvBean> banners;
    public String[] interviewAvatars;

    /** The feed's items are geek cards (FindBossGeekV2), which the list shows and opens. */
    public static class GeekFeedItems implements JsonDeserializer<List<Object>> {
        @Override
        public List<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<Object> items = new ArrayList<Object>();
            // getAsJsonArray throws IllegalStateException when the value is an object or a
            // primitive, which fails the whole parse.
            for (JsonElement item : json.getAsJsonArray()) {
                items.add(context.deserialize(item, FindBossGeekV2.class));
            }
            return items;
        }
    }
}
