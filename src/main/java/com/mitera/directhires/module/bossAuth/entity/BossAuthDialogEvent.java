/*
 * Plain carrier that pairs a source label with the dialog info to show.
 */
package com.mitera.directhires.module.bossAuth.entity;

public class BossAuthDialogEvent {
    public String from;
    public BossAuthDialogInfo bossAuthDialogInfo;
}
