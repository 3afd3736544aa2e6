/*
 * Wraps one shared Random so callers get a bounded int without checking for non-positive bounds.
 */
package com.mitera.directhires.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * [0, bound) 里的随机数; bound 不大于 0 时是 0
     */
    public static int nextInt(int bound) {
        // Random.nextInt throws for bound <= 0, so these bounds return 0.
        if (bound <= 0) {
            return 0;
        }
        return RANDOM.nextInt(bound);
    }
}
