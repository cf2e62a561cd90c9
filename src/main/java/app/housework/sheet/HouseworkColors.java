/*
 * Maps a user's position to a color resource id from two six-entry lists, a strong set and a light
 * set. The primary colors are the fallback when the position has no entry.
 */
package app.housework.sheet;

import com.quaretro.tongwo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HouseworkColors {
    /**
     * The entries are resource ids, not color values, so callers must resolve them through a
     * Context.
     */
    public static final List<Integer> userColors = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.color.user_one_color), Integer.valueOf(R.color.user_two_color), Integer.valueOf(R.color.user_three_color), Integer.valueOf(R.color.user_four_color), Integer.valueOf(R.color.user_five_color), Integer.valueOf(R.color.user_six_color)});
    public static final List<Integer> userLightColors = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.color.user_one_light_color), Integer.valueOf(R.color.user_two_light_color), Integer.valueOf(R.color.user_three_light_color), Integer.valueOf(R.color.user_four_light_color), Integer.valueOf(R.color.user_five_light_color), Integer.valueOf(R.color.user_six_light_color)});
    public static final int primaryColor = R.color.primary_color;
    public static final int primaryDisableColor = R.color.primary_color_disable;
    public static final HouseworkColors INSTANCE = new HouseworkColors();

    // Falls back to the primary color when the index is outside the list.
    public final int getUserColor(int i) {
        Integer num = CollectionsKt.getOrNull(userColors, i);
        return num != null ? num.intValue() : primaryColor;
    }

    /**
     * Index 6 or a negative index returns primaryDisableColor. Index 2, for example, gives the
     * third light color.
     */
    public final int getUserLightColor(int i) {
        Integer num = CollectionsKt.getOrNull(userLightColors, i);
        return num != null ? num.intValue() : primaryDisableColor;
    }
}
