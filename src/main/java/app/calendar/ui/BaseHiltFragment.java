/*
 * Base fragment that wires Hilt into a CalendarFragment. On attach it wraps the host context in a
 * Hilt context wrapper and injects the fragment once through CalendarFragmentInjector, using a
 * component manager created lazily under a lock. getContext, the layout inflater and the default
 * ViewModel factory all go through Hilt, so views and ViewModels created from this fragment can
 * reach its component.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attachment both values are null, so null is returned. Once a wrapper
        // exists it is returned even if the base context is later gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * 返回经 Hilt 包装的 ViewModel 工厂
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field lets later callers skip the lock. The second null check under
     * componentLock stops two threads from creating separate managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper from an earlier attachment exists, its activity must be the one now
        // attaching; otherwise checkState throws IllegalStateException with this message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when the host has an
     * activity, so both overloads can run for one attachment. The null check and the injected flag
     * keep wrapper creation and injection to a single time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    /**
     * 获取的布局加载器是基于hilt生成器处理的结果
     * @param savedInstanceState 暂存的数据
     * @return 返回
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment, such as
        // Hilt-injected custom views, find the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            CalendarFragmentInjector injector = (CalendarFragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Because of this cast, any subclass other than CalendarFragment fails here with
            // ClassCastException.
            injector.inject((CalendarFragment) this);
        }

    }
}
