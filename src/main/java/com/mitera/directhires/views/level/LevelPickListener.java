/*
 * Callbacks for a picked LevelBean with its index, or for an index change alone.
 */
package com.mitera.directhires.views.level;

import com.mitera.directhires.module.my.entity.LevelBean;

public interface LevelPickListener {
    void onLevelPicked(LevelBean levelBean, int levelIndex);

    void onLevelIndexChanged(int levelIndex);
}
