/*
 * A RecyclerView base for the day view that gets its dependencies through Hilt as soon as it is
 * constructed. Both constructors call inject, which lazily creates a ViewComponentManager for this
 * view, asks it for the generated component and hands the view to
 * CalendarDayViewInjector.injectDayView.
 */
package app.calendar.day;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.module.calendar.day.CalendarDayView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * 由 Hilt 注入依赖的日视图基类
 */
public abstract class CalendarDayBaseView extends RecyclerView implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean componentInjected;

    public CalendarDayBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public CalendarDayBaseView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The componentInjected flag limits injection to once per instance. The cast to
     * CalendarDayView means only a CalendarDayView subclass can be injected; any other subclass
     * fails with ClassCastException.
     */
    public void inject() {
        if (!componentInjected) {
            componentInjected = true;
            CalendarDayViewInjector injector = (CalendarDayViewInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectDayView((CalendarDayView) this);
        }
    }
}
