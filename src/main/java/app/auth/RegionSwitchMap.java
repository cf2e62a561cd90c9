package app.auth;

/**
 * Maps each {@link Region} to its case number in a switch over regions.
 */
public final class RegionSwitchMap {
    /**
     * Regions not assigned below stay 0, which matches no case.
     */
    public static final int[] REGION_CASES = new int[Region.values().length];

    static {
        REGION_CASES[Region.CN.ordinal()] = 1;
        REGION_CASES[Region.US.ordinal()] = 2;
    }
}
