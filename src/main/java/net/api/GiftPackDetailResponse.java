package net.api;

import java.util.List;

/** The packs of one gift pack type. */
public class GiftPackDetailResponse {
    public List<GiftPackItem> messages;

    public static class GiftPackItem extends GiftPackListResponse.GiftPackItem {
    }
}
