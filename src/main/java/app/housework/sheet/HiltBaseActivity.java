/*
 * Gives HouseworkStatisticActivity its Hilt wiring. The constructor registers a context listener,
 * and when the context becomes available inject() asks the ActivityComponentManager for its
 * component and has it fill the activity's fields. The manager is shared state, built at most once
 * under componentLock. The ViewModel factory handed out wraps the superclass default with Hilt's.
 */
package app.housework.sheet;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked read in getComponentManager never sees a partly built manager
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltBaseActivity() {
    // Registering in the constructor means injection runs on the first context callback without
    // any call from a subclass.
    registerInjectionListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjectionListener() {
    this.addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Inject as soon as a context is available.
            inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated context callbacks do nothing and an
      // injection that throws is not retried.
      injected = true;
      // Both casts must hold: the component must implement StatisticActivityInjector and this
      // object must be a HouseworkStatisticActivity, otherwise a ClassCastException is thrown.
      StatisticActivityInjector injector = (StatisticActivityInjector) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.injectActivity((HouseworkStatisticActivity) this);
    }
  }
}
