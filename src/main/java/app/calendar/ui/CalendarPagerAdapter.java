/*
 * Pager adapter with one page per CalendarMode constant, in the enum's declared order; each
 * position builds a new fragment for its mode.
 */
package app.calendar.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.calendar.day.CalendarDayFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarPagerAdapter extends FragmentStateAdapter {
    public final CalendarFragment.CalendarMode[] calendarTypes;

    public CalendarPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.calendarTypes = CalendarFragment.CalendarMode.values();
    }

	/**
     * 配置对应位置的 [Fragment] 实例化。
     */
    @Override
    public Fragment createFragment(int i) {
        // Only Day has a fragment, so a position whose mode is anything else throws
        // NoWhenBranchMatchedException. i must also be below getItemCount, or the array access
        // throws.
        CalendarFragment.CalendarMode calendarMode = this.calendarTypes[i];
        switch (calendarMode) {
            case Day:
                return new CalendarDayFragment();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getItemCount() {
        return this.calendarTypes.length;
    }
}
