/*
 * Serializable result holding one OrderPack summary and a list of result items. The nested class
 * is Serializable too, because serializing the outer object also writes its fields. Both classes
 * fix serialVersionUID at 1, so stored forms still match after compatible edits.
 */
package com.mitera.directhires.module.giftpacks.entity;

import com.mitera.directhires.module.main.entity.FindBossGeekUsedGiftPackV2;

import java.io.Serializable;
import java.util.List;

public class OrderPackResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public OrderPack orderPack;
    public List<FindBossGeekUsedGiftPackV2> result;

    public static class OrderPack implements Serializable {
        private static final long serialVersionUID = 1L;
        public int amount;
        public int surplusAmount;
        public int packType;
        public int useStatus;
        public String name;
        public String picV2;
        public String packTypeStr;
        public String contentStr;
    }
}
