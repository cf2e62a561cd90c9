package app.inject;

public final class StyleableIds {

    /**
     * Order is significant: reordering changes what each index position refers to.
     */
    public static final int[] styleableAttrs = {
            2130969229,
            2130969230,
            2130969231,
            2130969242,
            2130969243,
            2130969244,
            2130969392
    };
}
