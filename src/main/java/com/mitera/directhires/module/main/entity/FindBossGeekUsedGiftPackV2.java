/*
 * Serializable record of one gift-pack use; UsedGiftPackAdapter shows its avatar URL, name and
 * use-time string, but not its uid.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;

public class FindBossGeekUsedGiftPackV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public long uid;
    public String name;
    public String headerUrl;
    public String useTimeStr;
}
