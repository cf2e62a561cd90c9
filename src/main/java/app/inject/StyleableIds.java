package app.inject;

import com.quaretro.tongwo.R;

public final class StyleableIds {

    /**
     * Order is significant: reordering changes what each index position refers to. The ids rise in
     * this order (attrs_calendar.xml declares them so), as obtainStyledAttributes needs.
     */
    public static final int[] styleableAttrs = {
            R.attr.endYear,
            R.attr.endDay,
            R.attr.endMonth,
            R.attr.startYear,
            R.attr.startDay,
            R.attr.startMonth,
            R.attr.scrollThreshold
    };
}
