/*
 * Base RecyclerView that receives its dependencies through Hilt while it is constructed. Both
 * constructors call inject, which gets the generated component from a lazily created
 * ViewComponentManager, casts it to AttendeesInjector and passes this view to it; the injected
 * flag limits that to one time.
 */
package app.ui.attendees;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.common.view.CalendarAttendeesView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAttendeesView extends RecyclerView implements GeneratedComponentManager {
	public ViewComponentManager componentManager;
	public boolean injected = false;

	public BaseAttendeesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inject();
	}

	public BaseAttendeesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inject();
	}

	/**
	 * Created on first use and kept, so every later call returns the same manager.
	 */
	public final ViewComponentManager getComponentManager() {
		if (this.componentManager == null) {
			this.componentManager = this.createComponentManager();
		}

		return this.componentManager;
	}

	public ViewComponentManager createComponentManager() {
		return new ViewComponentManager(this, false);
	}

	@Override
	public final Object generatedComponent() {
		return this.getComponentManager().generatedComponent();
	}

	// Runs the member injection once, on first construction.
	public void inject() {
		if (!this.injected) {
			this.injected = true;
			AttendeesInjector injector = (AttendeesInjector) this.generatedComponent();
			UnsafeCasts.unsafeCast(this);
			// Casts this to CalendarAttendeesView, so a subclass of any other type fails here with
			// a ClassCastException.
			injector.injectAttendees((CalendarAttendeesView) this);
		}
	}
}
