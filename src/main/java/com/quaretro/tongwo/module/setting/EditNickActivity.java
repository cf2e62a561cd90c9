/*
 * Nickname editing screen. The text field is prefilled from the repository user's note. A Save tap
 * starts loading and sends the field's text to SettingViewModel.updateNick. Observers on
 * nickUpdated and nickMessage each end the loading indicator. An update closes the screen with a
 * success toast, and an error shows its message and keeps the screen open. userRepository is a
 * public, non-final field that must be assigned before onCreate reaches setupViews. The view model
 * comes lazily from this activity's store, and views come through findCachedView.
 */
package com.quaretro.tongwo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseActivity;
import app.model.EventSummary;
import app.cache.UserRepository;
import app.settings.inject.EditNickActivityBase;
import app.network.ErrorEvent;
import app.media.Toaster;
import app.util.ViewUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * 编辑昵称
 */
public final class EditNickActivity extends EditNickActivityBase {

    public HashMap viewCache;

    /**
     * Assigned from outside after construction. If it is still null when setupViews runs, an
     * uninitialized-property exception is thrown.
     */
    public UserRepository userRepository;

    public final Lazy viewModel$delegate;

    public EditNickActivity() {
        DefaultFactoryGetter factoryGetter = new DefaultFactoryGetter(this);
        // Same lazy pattern as the feedback screen. The SettingViewModel is created or reused on
        // the first getViewModel call.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ViewModelStoreGetter(this), factoryGetter);
    }

    public static final SettingViewModel requireViewModel(EditNickActivity activity) {
        return activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede findCachedView, since every lookup searches this layout.
        setContentView(R.layout.activity_edit_nick);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        setupViews();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupImmersionBar();
    }

    public final void setupImmersionBar() {
        // Gray status bar with dark icons, reapplied on every resume.
        ImmersionBar.with(this).statusBarColor(R.color.gray_bg).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public final void setupViews() {
        EditText etNick = (EditText) findCachedView(ViewIds.etNick);
        UserRepository repository = userRepository;
        // The repository is set after construction; fail if it never was.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            throw null;
        }
        // The field is filled from the user's note, so pressing Save without editing sends that
        // same value back.
        etNick.setText(repository.getUser().getNote());
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvSave = (TextView) findCachedView(ViewIds.tvSave);
        Intrinsics.checkNotNullExpressionValue(tvSave, "tvSave");

        final class SaveClickListener extends Lambda implements Function1 {

            public SaveClickListener() {
                super(1);
            }

            public final void handleClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Mask 7 makes startLoading use its own defaults for its first three arguments.
                // The loading indicator is ended by whichever observer below fires.
                BaseActivity.startLoading$default(EditNickActivity.this, 0, null, false, 7, null);
                SettingViewModel requireViewModel = EditNickActivity.requireViewModel(EditNickActivity.this);
                EditText etNick = (EditText) EditNickActivity.this.findCachedView(ViewIds.etNick);
                Intrinsics.checkNotNullExpressionValue(etNick, "etNick");
                // The text is passed as typed, with no blank check here, so an empty field is sent
                // as an empty string.
                requireViewModel.updateNick(etNick.getText().toString());
            }

            @Override
            public Object invoke(Object obj) {
                handleClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        viewUtils.setThrottledClickAction(tvSave, new SaveClickListener());
    }

    public final void observeViewModel() {
        // Fires when the view model reports a successful nickname update: it ends loading, toasts,
        // and closes the screen.
        getViewModel().getNickUpdated().observe(this, new Observer<EventSummary>() {
            @Override
            public final void onChanged(EventSummary eventSummary) {
                EditNickActivity.this.dismissLoading();
                Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.edit_nick_success).show();
                EditNickActivity.this.finish();
            }
        });
        getViewModel().getNickMessage().observe(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent errorEvent) {
                EditNickActivity.this.dismissLoading();
                // The screen stays open so the user can change the text and save again.
                Toaster.createNormalToast(App.Companion.getInstance(), errorEvent.getMessage()).show();
            }
        });
    }

    public final SettingViewModel getViewModel() {
        return (SettingViewModel) this.viewModel$delegate.getValue();
    }

    // Looks a view up once by id and keeps it for later calls.
    public View findCachedView(int id) {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing view is stored as null but still counts as a miss, so later calls search the
        // layout again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
