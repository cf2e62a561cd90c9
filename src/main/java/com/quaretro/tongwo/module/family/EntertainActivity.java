/*
 * Screen with two tabs, topic and game, where shaking the phone asks EntertainViewModel for an
 * entry of the selected tab and shows the result in a dialog. The view model is created lazily by
 * ViewModelLazy from this activity's store and default factory. onCreate must call setContentView
 * before the click and observer setup, because both look views up through getCachedView. A shake
 * passes currentTab and a callback that shows a fetching message, and both observers restore the
 * shake hint and clear the loading flag. The shake sensor is registered in onResume and released
 * in onPause.
 */
package com.quaretro.tongwo.module.family;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.inject.ViewIds;
import app.base.App;
import app.network.ErrorEvent;
import app.data.entertainment.GetEntertainmentResp;
import app.family.dialog.BaseFamilyActivity;
import app.util.DialogFactory;
import app.util.ViewUtils;
import app.media.Toaster;

import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.base.BaseWebActivity;
import com.quaretro.tongwo.common.SensorManagerHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EntertainActivity extends BaseFamilyActivity {

  /**
   * Built on first getValue; since the store comes from this activity, the same view model
   * instance is returned for the activity's whole lifetime.
   */
  public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EntertainViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
  /**
   * Lazily created by getCachedView; maps a view id to the view found for it.
   */
  public HashMap _$_findViewCache;
  public final SensorManagerHelper sensorHelper = new SensorManagerHelper(this);
  /**
   * Read by the shake handler to choose what to load; only selectTab changes it, and onCreate does
   * not call selectTab.
   */
  public EntertainActivity.TabType currentTab = EntertainActivity.TabType.Topic;

  /**
   * Static forwarders so the inner listener classes can reach the tab, the view model and tab
   * switching.
   */
  public static final EntertainActivity.TabType getCurrentTab(EntertainActivity activity) {
    return activity.currentTab;
  }

  public static final EntertainViewModel getActivityViewModel(EntertainActivity activity) {
    return activity.getViewModel();
  }

  public static final void setTabOf(EntertainActivity activity, EntertainActivity.TabType tab) {
    activity.selectTab(tab);
  }

  public final EntertainViewModel getViewModel() {
    return (EntertainViewModel)this.viewModel$delegate.getValue();
  }

  public final void applyStatusBar() {
    // Runs on every onResume so the white status bar with dark icons is applied again each time
    // the screen returns.
    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
  }

  public final void setupClickListeners() {
    ((TextView)this.getCachedView(ViewIds.tvGame))
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                EntertainActivity.setTabOf(EntertainActivity.this, EntertainActivity.TabType.Game);
              }
            });
    ((TextView)this.getCachedView(ViewIds.tvTopic))
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                EntertainActivity.setTabOf(EntertainActivity.this, EntertainActivity.TabType.Topic);
              }
            });
    ViewUtils viewUtils = ViewUtils.INSTANCE;
    TextView tvSubmitIdea = (TextView)this.getCachedView(ViewIds.tvSubmitIdea);
    final class SubmitIdeaClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
      }

      public final void onClick(View it) {
        // Opens the shared web screen with a title and a page address passed under the extras
        // key_title and key_url.
        Intent intent = new Intent(EntertainActivity.this, BaseWebActivity.class);
        intent.putExtra("key_title", EntertainActivity.this.getString(R.string.entertain_submit_title));
        intent.putExtra("key_url", "https://studio.example/join_early_access_group.html");
        EntertainActivity.this.startActivity(intent);
      }

      public SubmitIdeaClickAction() {
        super(1);
      }
    }
    viewUtils.setThrottledClickAction(tvSubmitIdea, new SubmitIdeaClickAction());
  }

  public final void observeViewModel() {
    // Bound to this activity's lifecycle, so updates arrive only while it is started and the
    // observer is removed on destroy.
    this.getViewModel().getEntertainments().observe(this, new Observer<GetEntertainmentResp>() {
      @Override
      public final void onChanged(GetEntertainmentResp resp) {
        ((TextView)EntertainActivity.this.getCachedView(ViewIds.tvShakeTip)).setText(R.string.shake_to_unlock_more);
        final class HideLoadingAction extends Lambda implements Function0 {
          @Override
          public Object invoke() {
            this.hideLoading();
            return Unit.INSTANCE;
          }

          public final void hideLoading() {
            EntertainActivity.getActivityViewModel(EntertainActivity.this).setLoading(false);
          }

          public HideLoadingAction() {
            super(0);
          }
        }
        // The loading flag is cleared only when the dialog factory calls HideLoadingAction, not
        // when the dialog is shown.
        DialogFactory.INSTANCE.createDialog(EntertainActivity.this, "", resp.getContent(), false, false, null, null, null, null, new HideLoadingAction(), null).show();
      }
    });
    this.getViewModel().getErrorCode().observe(this, new Observer<ErrorEvent>() {
      @Override
      public final void onChanged(ErrorEvent it) {
        ((TextView)EntertainActivity.this.getCachedView(ViewIds.tvShakeTip)).setText(R.string.shake_to_unlock_more);
        // Uses the application instance as the toast's context; unlike the success path, loading
        // is cleared at once.
        Toaster.createNormalToast(App.Companion.getInstance(), it.getMessage()).show();
        EntertainActivity.getActivityViewModel(EntertainActivity.this).setLoading(false);
      }
    });
  }

  public final void selectTab(EntertainActivity.TabType tab) {
    // Stored before restyling, so a shake right after a tap loads the newly chosen tab; the
    // default branch leaves the styling as it is.
    this.currentTab = tab;
    switch(tab) {
      case Topic:
        this.showTopicTab();
        return;
      case Game:
        this.showGameTab();
        return;
      default:
        return;
    }
  }

  /**
   * Mirror of showTopicTab. The selected tab gets white text and the selected drawables, and the
   * other tab gets black text and the normal ones.
   */
  public final void showGameTab() {
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setTextColor(Color.BLACK);
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setBackgroundResource(R.drawable.bg_topic_normal);
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic, 0, 0, 0);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setTextColor(Color.WHITE);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setBackgroundResource(R.drawable.bg_game_selected);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_game_selected, 0, 0, 0);
  }

  /**
   * Sets the same six properties as showGameTab, so switching in either direction leaves nothing
   * of the previous tab's style.
   */
  public final void showTopicTab() {
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setTextColor(Color.WHITE);
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setBackgroundResource(R.drawable.bg_topic_selected);
    ((TextView)this.getCachedView(ViewIds.tvTopic)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_topic_selected, 0, 0, 0);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setTextColor(Color.BLACK);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setBackgroundResource(R.drawable.bg_game_normal);
    ((TextView)this.getCachedView(ViewIds.tvGame)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_game, 0, 0, 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_entertain);
    // The toolbar must exist in the inflated layout; the two null checks below cover the case
    // where no action bar is returned.
    this.setSupportActionBar((Toolbar)this.getCachedView(ViewIds.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }

    this.setupClickListeners();
    this.observeViewModel();
    // The listener is only stored here; shakes are detected only between register in onResume and
    // unregister in onPause.
    this.sensorHelper.setShakeListener((SensorManagerHelper.ShakeListener)(new SensorManagerHelper.ShakeListener() {
      @Override
      public void onShake() {
        final class ShowFetchingAction extends Lambda implements Function0 {
          @Override
          public Object invoke() {
            this.setFetchingText();
            return Unit.INSTANCE;
          }

          public final void setFetchingText() {
            ((TextView)EntertainActivity.this.getCachedView(ViewIds.tvShakeTip)).setText(R.string.fetch_entertain_in_progress);
          }

          public ShowFetchingAction() {
            super(0);
          }
        }
        // Reads currentTab when the shake happens; the view model decides when to run
        // ShowFetchingAction.
        EntertainActivity.getActivityViewModel(EntertainActivity.this).loadEntertainment(EntertainActivity.getCurrentTab(EntertainActivity.this), new ShowFetchingAction());
      }
    }));
  }

  @Override
  public void onResume() {
    super.onResume();
    this.applyStatusBar();
    this.sensorHelper.register();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.sensorHelper.unregister();
  }

  /**
   * Each tab carries a fixed lowercase tag string, read through getTag.
   */
  public enum TabType {
    Topic("topic"),
    Game("game");

    public final String tag;

    public final String getTag() {
      return this.tag;
    }

    private TabType(String str) {
      this.tag = str;
    }
  }

  // Looks views up once and keeps them by id
  public View getCachedView(int id) {
    // The map is created on first use, so calls made before any lookup cost nothing.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(id);
    // A null result from findViewById is stored but reads back as null, so a missing id is looked
    // up again on every call instead of being cached.
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

}
