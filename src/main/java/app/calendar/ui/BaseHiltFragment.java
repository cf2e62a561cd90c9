package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

/**
 * Base fragment that routes its context, layout inflater and view model factory through
 * componentManager, and injects fields once on attach.
 */
public abstract class BaseHiltFragment extends BaseFragment implements h.a.c.b {

    public ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    public volatile h.a.b.c.d.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context, so this returns null instead of wrapping null.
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
        return h.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the manager is created at most once, even with calls from several
     * threads.
     */
    public final h.a.b.c.d.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public h.a.b.c.d.f_2 createComponentManager() {
        return new h.a.b.c.d.f_2(this);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = h.a.b.c.d.f_2.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only to the same activity, because the wrapper keeps the
        // first context.
        h.a.c.c.c(
                wrapper == null || h.a.b.c.d.f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // The framework's onAttach(Context) also calls onAttach(Activity) when hosted by an
        // activity, so both overloads run; the injected flag keeps injection to one pass.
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
        return LayoutInflater.from(h.a.b.c.d.f_2.d(inflater, this));
    }

    public void inject() {
        // Set before injecting, so a repeated call during or after injection does nothing.
        if (!injected) {
            injected = true;
            CalendarFragmentInjector injector = (CalendarFragmentInjector) c();
            h.a.c.d_2.a(this);
            injector.inject((CalendarFragment) this);
        }

    }
}
