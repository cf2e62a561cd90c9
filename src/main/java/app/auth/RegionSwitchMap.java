package app.auth;

/**
 * Maps each {@link CountryCode} to its case number in a switch over regions.
 */
public final class RegionSwitchMap {
    /**
     * Regions not assigned below stay 0, which matches no case.
     */
    public static final int[] REGION_CASES = new int[CountryCode.values().length];

    static {
        REGION_CASES[CountryCode.CN.ordinal()] = 1;
        REGION_CASES[CountryCode.US.ordinal()] = 2;
    }
}
