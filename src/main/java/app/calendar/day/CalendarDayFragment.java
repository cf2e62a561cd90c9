/*
 * Day page of the calendar pager, which hosts a CalendarDayView and links it to a
 * CalendarViewModel taken from the host activity's store. initView installs a callback that
 * forwards attend, cancel and day-change events from the view to the ViewModel. It then calls
 * observeViewModel, which subscribes to the scroll-to-today and refresh signals and drives the
 * view. View lookups go through a per-fragment id cache that onDestroyView empties.
 */
package app.calendar.day;

import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.inject.ViewIds;
import app.base.BaseFragment;
import app.model.EventDetails;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.CalendarViewModel;
import com.quaretro.tongwo.module.calendar.day.CalendarDayView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CalendarDayFragment extends BaseFragment {
    public final Lazy viewModelDelegate;
    public HashMap viewCache3;

    public CalendarDayFragment() {
        ActivityViewModelFactoryProvider viewModelFactoryProvider = new ActivityViewModelFactoryProvider(this);
        ActivityViewModelStoreProvider viewModelStoreProvider = new ActivityViewModelStoreProvider(this);

        // This only builds the lazy. The ViewModel is fetched on the first getViewModel call,
        // which must come after attachment because both providers call requireActivity.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalendarViewModel.class), viewModelStoreProvider, viewModelFactoryProvider);
    }

    /**
     * Static forwarder that the anonymous callback in initView uses to reach getViewModel.
     */
    public static final CalendarViewModel access$getViewModel(CalendarDayFragment calendarDayFragment) {
        return calendarDayFragment.getViewModel();
    }

    public final CalendarViewModel getViewModel() {
        return (CalendarViewModel) viewModelDelegate.getValue();
    }

    /**
     * 加载 observation 获取 model 更新
     */
    public final void observeViewModel() {
        // The observers are tied to the fragment's own lifecycle, so LiveData delivers values to
        // them only while the fragment is at least started.
        getViewModel().getScrollToToday().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean smooth) {
                CalendarDayView dayView = (CalendarDayView) CalendarDayFragment.this._$_findCachedViewById(ViewIds.calendarDayView);
                // A null value fails here instead of reaching scrollToToday.
                Intrinsics.checkNotNullExpressionValue(smooth, "it");
                dayView.scrollToToday(smooth);
            }
        });
        getViewModel().getRefreshSignal().observe(this, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                ((CalendarDayView) CalendarDayFragment.this._$_findCachedViewById(ViewIds.calendarDayView)).refresh();
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_day;
    }

    @Override
    public void initView() {
        ((CalendarDayView) _$_findCachedViewById(ViewIds.calendarDayView)).setCallback(new CalendarDayView.DayCallback() {
            @Override
            public void onAttend(EventDetails event) {
                Intrinsics.checkNotNullParameter(event, "event");
                // The view reports the whole event, but only its name and order reach the
                // ViewModel, both for attending and for cancelling.
                CalendarDayFragment.access$getViewModel(CalendarDayFragment.this).attendEvent(event.getName(), event.getOrder());
            }

            @Override
            public void onCancelAttend(EventDetails event) {
                Intrinsics.checkNotNullParameter(event, "event");
                CalendarDayFragment.access$getViewModel(CalendarDayFragment.this).cancelAttendance(event.getName(), event.getOrder());
            }

            @Override
            public void onDayChanged(long j) {
                CalendarDayFragment.access$getViewModel(CalendarDayFragment.this).setSelectedMillis(j);
            }
        });
        observeViewModel();
    }

    /**
     * Returns the view with id i from this fragment's view and caches hits by id. It returns null
     * while getView is null, which is before the view is created or after it is destroyed. A
     * lookup that finds nothing stores null, and the next call treats that as a miss and searches
     * again.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache3 == null) {
            viewCache3 = new HashMap();
        }
        View view = (View) viewCache3.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache3.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops it from handing back views from the
        // old hierarchy once a new view is created.
        _$_clearFindViewByIdCache();
    }
}
