/*
 * Tracks how long each tile item has stayed unchanged, keyed by a packed pair of its key fields.
 * updateTile merges one item, keeping the first-seen timestamp while the match code is unchanged
 * and returning the age in seconds. refreshTiles rebuilds the whole map from a list at most once a
 * minute and carries timestamps forward the same way. clear empties the map and resets that
 * throttle.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;
import java.util.HashMap;

public final class TileExpiryCache {
    /**
     * Maps a packed key to the latest item for it; each stored item's timestamp is when its
     * current match code was first seen.
     */
    private HashMap<Long, TileItem> entries = new HashMap();
    /**
     * Zero means no refresh has run since construction or clear, which lifts the one-minute
     * throttle.
     */
    private long lastRefreshTime = 0;

    public TileExpiryCache() {
    }

    // Packs the low 16 bits of both values into one key: first value in the upper word.
    private static long makeKey(int i, int i2) {
        return (((((long) i) & 65535) << 32) | (65535 & ((long) i2))) & -1;
    }

    public final long updateTile(TileItem tileItem) {
        if (tileItem == null) {
            return 0;
        }
        if (!tileItem.valid) {
            return 0;
        }
        HashMap hashMap = this.entries;
        long makeKey;
        // Types 1, 3 and 4 use the main key pair and type 2 the alternate pair; any other type
        // gets key 0, so all such items share one slot.
        switch (tileItem.type) {
            case 1:
            case 3:
            case 4:
                makeKey = makeKey(tileItem.getKeyHigh(), tileItem.getKeyLow());
                break;
            case 2:
                makeKey = makeKey(tileItem.getAltKeyHigh(), tileItem.getAltKeyLow());
                break;
            default:
                makeKey = 0;
                break;
        }
        TileItem tileItem2 = (TileItem) hashMap.get(Long.valueOf(makeKey));
        if (tileItem2 == null) {
            tileItem.timestamp = TimeUtil.now();
            hashMap.put(Long.valueOf(makeKey), tileItem);
            return 0;
        }
        // A different match code counts as new content, so the age restarts at zero.
        if (tileItem2.getMatchCode() != tileItem.getMatchCode()) {
            tileItem.timestamp = TimeUtil.now();
            hashMap.put(Long.valueOf(makeKey), tileItem);
            return 0;
        }
        // Carries the first-seen time forward; e.g. first seen at 10000 ms and now 75000 ms
        // returns 65.
        tileItem.timestamp = tileItem2.timestamp;
        hashMap.put(Long.valueOf(makeKey), tileItem);
        // Seconds elapsed since the entry was first seen.
        return (TimeUtil.now() - tileItem2.timestamp) / 1000;
    }

    public final void clear() {
        this.entries.clear();
        // With zero here, the next refreshTiles runs without waiting a minute.
        this.lastRefreshTime = 0;
    }

    public final void refreshTiles(ArrayList<? extends TileItem> arrayList) {
        if (arrayList != null) {
            long b = TimeUtil.now();
            // Refresh at most once per minute.
            if (this.lastRefreshTime > 0) {
                if (b - this.lastRefreshTime < 60000) {
                    return;
                }
            }
            HashMap hashMap = this.entries;
            int size = arrayList.size();
            long j = 0;
            int i = 0;
            while (i < size) {
                TileItem tileItem = (TileItem) arrayList.get(i);
                // Invalid items are skipped here and are also left out of the rebuilt map below.
                if (tileItem.valid) {
                    switch (tileItem.type) {
                        case 1:
                        case 3:
                        case 4:
                            j = makeKey(tileItem.keyHigh, tileItem.keyLow);
                            break;
                        case 2:
                            j = makeKey(tileItem.altKeyHigh, tileItem.altKeyLow);
                            break;
                    }
                    TileItem tileItem2 = (TileItem) hashMap.get(Long.valueOf(j));
                    // Items with no existing entry keep whatever timestamp they already carry.
                    if (tileItem2 != null) {
                        if (tileItem2.getMatchCode() == tileItem.getMatchCode()) {
                            tileItem.timestamp = tileItem2.timestamp;
                        } else {
                            tileItem.timestamp = b;
                        }
                    }
                }
                i++;
            }
            // The old map is dropped wholly, so only valid items in the list survive, and a later
            // item with the same key replaces an earlier one.
            hashMap.clear();
            int size2 = arrayList.size();

            long j2 = j;
            for (int index = 0; index < size2; index++) {
                TileItem tileItem3 = (TileItem) arrayList.get(index);
                if (tileItem3.valid) {
                    switch (tileItem3.type) {
                        case 1:
                        case 3:
                        case 4:
                            j2 = makeKey(tileItem3.getKeyHigh(), tileItem3.getKeyLow());
                            break;
                        case 2:
                            j2 = makeKey(tileItem3.getAltKeyHigh(), tileItem3.getAltKeyLow());
                            break;
                    }
                    hashMap.put(Long.valueOf(j2), tileItem3);
                }
            }
            this.lastRefreshTime = b;
        }
    }
}
