/*
 * Serializable response wrapper for a list of dialog text entries; the list stays null until it is
 * set.
 */
package com.mitera.directhires.module.bossAuth.entity;

import java.io.Serializable;
import java.util.List;

public class BossAuthDialogInfoListRes implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<BossAuthDialogInfo> copyWritings;
}
