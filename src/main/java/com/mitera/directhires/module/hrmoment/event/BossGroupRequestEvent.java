/*
 * Carries the id of the boss whose moments were asked for, posted by BossAdapter and
 * GalleryAdapter.
 */
package com.mitera.directhires.module.hrmoment.event;

public class BossGroupRequestEvent {
    public long bossId;
}
