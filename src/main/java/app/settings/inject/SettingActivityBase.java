package app.settings.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.setting.SettingActivity;

/**
 * Base for SettingActivity. It injects members once, when the activity first gets a context,
 * through the object returned by c().
 */
public abstract class SettingActivityBase extends BaseActivity implements h.a.c.b {
  public volatile h.a.b.c.d.a componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public SettingActivityBase() {
    // The listener is registered in the constructor so it is in place before the context becomes
    // available.
    super();
    registerInjector();
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from super rather than replacing it.
    return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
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
  public final h.a.b.c.d.a getComponentManager() {
    if (componentManager == null) {
      synchronized (lock){
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public h.a.b.c.d.a createComponentManager() {
    return new h.a.b.c.d.a(this);
  }

  public void injectActivity() {
    // The flag is set first, so a repeated or re-entrant call does nothing. If c() does not return
    // a SettingInjector, the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      SettingInjector injector = (SettingInjector) c();
      h.a.c.d_2.a(this);
      injector.inject((SettingActivity)this);
    }
  }
}
