/*
 * Looks up a drawable resource for a housework template id from a static map, falling back to a
 * default icon when the id has no entry.
 */
package app.housework.sheet;

import com.quaretro.tongwo.R;

import java.util.HashMap;

/**
 * Icons for housework templates with ids 1 to 11. The map is filled once when the class loads.
 */
public final class HouseworkTemplateIcons {
    /**
     * Public and mutable, so any entry put here elsewhere changes what getTemplateIcon returns for
     * every caller.
     */
    public static final HashMap<Integer, Integer> templateIcons = new HashMap<>();
    public static final HouseworkTemplateIcons INSTANCE = new HouseworkTemplateIcons();

    static {
        // Each key equals the template number in the drawable name, so id 3 maps to
        // ic_housework_template_3.
        templateIcons.put(Integer.valueOf(1), Integer.valueOf(R.drawable.ic_housework_template_1));
        templateIcons.put(Integer.valueOf(2), Integer.valueOf(R.drawable.ic_housework_template_2));
        templateIcons.put(Integer.valueOf(3), Integer.valueOf(R.drawable.ic_housework_template_3));
        templateIcons.put(Integer.valueOf(4), Integer.valueOf(R.drawable.ic_housework_template_4));
        templateIcons.put(Integer.valueOf(5), Integer.valueOf(R.drawable.ic_housework_template_5));
        templateIcons.put(Integer.valueOf(6), Integer.valueOf(R.drawable.ic_housework_template_6));
        templateIcons.put(Integer.valueOf(7), Integer.valueOf(R.drawable.ic_housework_template_7));
        templateIcons.put(Integer.valueOf(8), Integer.valueOf(R.drawable.ic_housework_template_8));
        templateIcons.put(Integer.valueOf(9), Integer.valueOf(R.drawable.ic_housework_template_9));
        templateIcons.put(Integer.valueOf(10), Integer.valueOf(R.drawable.ic_housework_template_10));
        templateIcons.put(Integer.valueOf(11), Integer.valueOf(R.drawable.ic_housework_template_11));
    }

    public final int getTemplateIcon(int i) {
        // Any other id, such as 0 or 12, yields the default template icon instead of failing.
        Integer num = templateIcons.get(Integer.valueOf(i));
        // The null check covers both an absent key and a key mapped to null, since HashMap.get
        // returns null for each.
        return num != null ? num.intValue() : R.drawable.ic_housework_template_default;
    }
}
