package app.housework.sheet;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;

import e.p.g0;

/**
 * inject() casts this to HouseworkStatisticActivity, so only that class may extend this base.
 */
public abstract class HiltBaseActivity extends BaseActivity implements h.a.c.b {

  public volatile h.a.b.c.d.a componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registered in the constructor so the listener is in place before any context becomes
   * available.
   */
  public HiltBaseActivity() {
    registerInjectionListener();
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  @Override
  public g0.b getDefaultViewModelProviderFactory() {
    return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjectionListener() {
    this.addOnContextAvailableListener(
        new e.a.d.b() {
          @Override
          public void a(Context context) {
            // Inject as soon as a context is available.
            inject();
          }
        });
  }

  public final h.a.b.c.d.a getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Guarded by the flag, so repeated context callbacks inject only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      StatisticActivityInjector injector = (StatisticActivityInjector) this.c();
      h.a.c.d_2.a(this);
      injector.injectActivity((HouseworkStatisticActivity) this);
    }
  }
}
