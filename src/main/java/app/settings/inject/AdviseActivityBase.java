package app.settings.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.quaretro.tongwo.module.setting.AdviseActivity;

/**
 * Base for AdviseActivity. It injects members once, when the activity first gets a context,
 * through the object returned by generatedComponent().
 */
public abstract class AdviseActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public AdviseActivityBase() {
    // The listener is registered in the constructor so it is in place before the context becomes
    // available.
    super();
    registerInjector();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from super rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjector() {
    // Register to get notified for #onContextAvailable
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
   * and the lock ensures only one is created.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock){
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

  public void injectActivity() {
    // The flag is set first, so a repeated or re-entrant call does nothing. If generatedComponent() does not return
    // an AdviseInjector, the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      AdviseInjector injector = (AdviseInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.inject((AdviseActivity)this);
    }
  }
}
