/*
 * Holds two fixed lists of duration choices, a short set from 1 to 10 and a long set from 10 to
 * 80, shared through static fields and singleton getters.
 */
package app.housework.sheet;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DurationOptions {
    public static final List<Integer> shortDurations = CollectionsKt.listOf(new Integer[]{1, 2, 3, 5, 10});
    public static final List<Integer> longDurations = CollectionsKt.listOf(new Integer[]{10, 20, 30, 60, 80});
    public static final DurationOptions INSTANCE = new DurationOptions();

    public final List<Integer> getShortDurations() {
        return shortDurations;
    }

    public final List<Integer> getLongDurations() {
        return longDurations;
    }
}
