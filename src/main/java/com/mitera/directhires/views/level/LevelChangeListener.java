/*
 * Callbacks for a level change, with the old and new LevelBean and the index, or with the index
 * alone.
 */
package com.mitera.directhires.views.level;

import com.mitera.directhires.module.my.entity.LevelBean;

public interface LevelChangeListener {
    void onLevelChanged(LevelBean oldLevel, LevelBean newLevel, int levelIndex);

    void onLevelIndexChanged(int levelIndex);
}
