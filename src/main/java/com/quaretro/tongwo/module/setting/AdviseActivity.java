/*
 * Feedback screen where the user types a suggestion and submits it. Submit is enabled only while
 * the text is not blank. A tap starts the loading indicator and hands the text to AdviseViewModel
 * as a Suggestion. The view model's success and error LiveData are observed here. Each one
 * dismisses the loading indicator. Success then toasts and closes the screen, while an error
 * toasts its message and leaves the text in place to resubmit. The view model is obtained lazily
 * through ViewModelLazy using this activity's store and default factory. Views are fetched through
 * findCachedView, which needs the layout set in onCreate.
 */
package com.quaretro.tongwo.module.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import app.settings.inject.AdviseActivityBase;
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
import kotlin.text.StringsKt;

/**
 * 意见反馈
 */
public final class AdviseActivity extends AdviseActivityBase {

    /**
     * Maps view ids to views already found; created on the first findCachedView call.
     */
    public HashMap viewCache;

    public final Lazy viewModel$delegate;

    public AdviseActivity() {
        DefaultFactoryGetter factoryGetter = new DefaultFactoryGetter(this);
        // ViewModelLazy calls the store and factory getters only on the first getValue, so
        // constructing it here, before the activity is attached, does not touch the activity's
        // store yet.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AdviseViewModel.class), new ViewModelStoreGetter(this), factoryGetter);
    }

    /**
     * Static accessor that the nested click listener uses to reach the lazily created view model.
     */
    public static final AdviseViewModel requireViewModel(AdviseActivity activity) {
        return activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call, because the lookups search this layout.
        setContentView(R.layout.activity_advise);
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the up arrow, and the next block hides the default title text; each step
            // re-reads the action bar and skips it when it is null.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: white status bar, dark status icons, and fitsSystemWindows
        // for the content.
        setupImmersionBar();
    }

    public final void setupImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    public final void setupListeners() {
        final EditText etAdvise = (EditText) findCachedView(ViewIds.etAdvise);
        Intrinsics.checkNotNullExpressionValue(etAdvise, "etAdvise");
        etAdvise.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                TextView tvSubmit = (TextView) AdviseActivity.this.findCachedView(ViewIds.tvSubmit);
                Intrinsics.checkNotNullExpressionValue(tvSubmit, "tvSubmit");
                // Null, empty or whitespace-only text disables submit. For example, "   " disables
                // it, while " a" enables it.
                tvSubmit.setEnabled(!(text == null || StringsKt.isBlank(text)));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvSubmit = (TextView) findCachedView(ViewIds.tvSubmit);
        Intrinsics.checkNotNullExpressionValue(tvSubmit, "tvSubmit");

        // Kotlin one-argument function object: invoke casts its argument to the tapped View and
        // returns Unit.
        final class SubmitClickListener extends Lambda implements Function1 {

            public SubmitClickListener() {
                super(1);
            }

            public final void handleClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Mask 7 sets the low three bits, so startLoading uses its own defaults for the
                // first three arguments and ignores the 0, null and false passed here.
                BaseActivity.startLoading$default(AdviseActivity.this, 0, null, false, 7, null);
                AdviseViewModel requireViewModel = AdviseActivity.requireViewModel(AdviseActivity.this);
                AdviseViewModel.FeedbackType suggestion = AdviseViewModel.FeedbackType.Suggestion;
                EditText etAdvise = (EditText) AdviseActivity.this.findCachedView(ViewIds.etAdvise);
                Intrinsics.checkNotNullExpressionValue(etAdvise, "etAdvise");
                // The raw text is sent untrimmed, so leading or trailing spaces reach the request
                // as typed.
                requireViewModel.sendFeedback(suggestion, etAdvise.getText().toString());
            }

            @Override
            public Object invoke(Object obj) {
                handleClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        viewUtils.setThrottledClickAction(tvSubmit, new SubmitClickListener());
    }

    public final void observeViewModel() {
        // The view model posts to exactly one of the two streams per request, and either observer
        // ends the loading indicator started by the click.
        getViewModel().getSuccessData().observe(this, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit t) {
                AdviseActivity.this.dismissLoading();
                Toaster.createSuccessToastFromRes(App.Companion.getInstance(), R.string.send_advise_success).show();
                // Closing the screen after success means a second submit of the same text cannot
                // come from this instance.
                AdviseActivity.this.finish();
            }
        });
        getViewModel().getErrorData().observe(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent event) {
                AdviseActivity.this.dismissLoading();
                // The activity is not finished here, so the typed text stays and the user can
                // submit again.
                Toaster.createNormalToast(App.Companion.getInstance(), event.getMessage()).show();
            }
        });
    }

    public final AdviseViewModel getViewModel() {
        return (AdviseViewModel) this.viewModel$delegate.getValue();
    }

    // Looks a view up once by id and keeps it for later calls.
    public View findCachedView(int id) {
        // The cache is built lazily, so lookups only work once onCreate has run.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null from findViewById is stored but still reads as a miss, so the next call searches
        // the layout again instead of keeping a stale null.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
