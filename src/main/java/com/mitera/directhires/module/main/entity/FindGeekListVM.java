/*
 * Holds feed items parsed by FindGeekBatchResult's GeekFeedItems, so each element is a
 * FindBossGeekV2 stored as Object.
 */
package com.mitera.directhires.module.main.entity;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.List;

public class FindGeekListVM implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAdapter(FindGeekBatchResult.GeekFeedItems.class)
    public List<Object> objItems;
}
