/*
 * Drives the verification-code step of login. It shows the number the code went to, enables login
 * once any code is typed, submits it through LoginViewModel.login and allows a resend after the
 * countdown. Both LoginViewModel and AuthViewModel come from the hosting activity, so the phone
 * and country code are shared with other fragments there. initView sets the subtitle and listeners
 * and then calls observeViewModel. Its observers follow the view lifecycle: they hide loading on a
 * send result and drive the resend label from the countdown. Debug builds add a path that asks
 * AuthViewModel for an SMS code and copies the code message into the input.
 */
package app.auth;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseFragment;
import app.inject.AppConfig;
import app.network.ErrorEvent;
import app.media.Toaster;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.login.LoginViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class VerifyCodeFragment extends ProfileFragmentBase {

    /**
     * Scoped to the activity through the producer classes at the bottom of this class.
     */
    public final Lazy loginViewModelLazy;

    /**
     * A plain Kotlin lazy around a ViewModelProvider on the activity, so it is also
     * activity-scoped. In this class it is read only inside debug-build branches.
     */
    public final Lazy verifyViewModelLazy;

    /**
     * View cache filled by findView and cleared in onDestroyView.
     */
    public HashMap viewCache;

    public VerifyCodeFragment() {
        // The LoginViewModel is shared with the hosting activity.
        this.loginViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ActivityViewModelStoreProducer(this), new ActivityViewModelFactoryProducer(this));

        final class VerifyViewModelProducer extends Lambda<AuthViewModel> implements Function0<AuthViewModel> {
            public VerifyViewModelProducer() {
                super(0);
            }

            @Override
            public final AuthViewModel invoke() {
                // Uses the activity's default factory, so the instance is created on the first
                // call and reused after that.
                ViewModel viewModel = new ViewModelProvider(VerifyCodeFragment.this.requireActivity()).get(AuthViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026bugViewModel::class.java]");
                return (AuthViewModel) viewModel;
            }
        }
        this.verifyViewModelLazy = LazyKt.lazy(new VerifyViewModelProducer());
    }

    public static final AuthViewModel verifyViewModelOf(VerifyCodeFragment fragment) {
        return fragment.getVerifyViewModel();
    }

    public static final LoginViewModel loginViewModelOf(VerifyCodeFragment fragment) {
        return fragment.getLoginViewModel();
    }

    public final void observeViewModel() {
        // Bound to the view lifecycle owner, so these observers stop with the view and are added
        // again when initView runs for a new view.
        getLoginViewModel().getVerifyCodeSent().observe(getViewLifecycleOwner(), new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                // A successful resend ends the loading and restarts the countdown.
                hideLoading();
                loginViewModelOf(VerifyCodeFragment.this).startCountdown();

                // Debug builds only. AuthViewModel.requestSmsCode receives the selected country
                // code's code, or, when no code is set, the phone turned into a string.
                if (AppConfig.isDebug()) {
                    AuthViewModel verifyViewModel = verifyViewModelOf(VerifyCodeFragment.this);
                    CountryCode s = loginViewModelOf(VerifyCodeFragment.this).getCountryCode().getValue();
                    String str = s != null ? s.getCode() : null;

                    if (str == null) {
                        str = "" + loginViewModelOf(VerifyCodeFragment.this).getPhone();
                    }
                    verifyViewModel.requestSmsCode(str);
                }
            }
        });
        getLoginViewModel().getVerifyCodeError().observeEvent(getViewLifecycleOwner(), new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent errorEvent) {
                hideLoading();
                Toaster.createNormalToast(App.companion.getInstance(), errorEvent.getMessage()).show();
            }
        });
        LoginViewModel.Companion.getCountdownSeconds().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public final void onChanged(Long left) {
                // At zero or below the label returns to the plain text and becomes clickable.
                // Otherwise, for example, a value of 30 is formatted into the count string and the
                // label stays disabled, so no resend is possible during a countdown.
                if (left <= 0L) {
                    ((TextView) findView(ViewIds.tvCountDown)).setText(R.string.login_get_verify_code_simple);
                    TextView tvCountDown = (TextView) findView(ViewIds.tvCountDown);
                    Intrinsics.checkNotNullExpressionValue(tvCountDown, "tvCountDown");
                    tvCountDown.setEnabled(true);
                    return;
                }
                TextView tvCountDown2 = (TextView) findView(ViewIds.tvCountDown);
                Intrinsics.checkNotNullExpressionValue(tvCountDown2, "tvCountDown");
                tvCountDown2.setText(getString(R.string.login_get_verify_code_simple_count, left));
                TextView tvCountDown3 = (TextView) findView(ViewIds.tvCountDown);
                Intrinsics.checkNotNullExpressionValue(tvCountDown3, "tvCountDown");
                tvCountDown3.setEnabled(false);
            }
        });
        if (AppConfig.isDebug()) {
            // Debug builds fill in the received code automatically.
            getVerifyViewModel().getCodeMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public final void onChanged(String code) {
                    ((EditText) findView(ViewIds.etVerifyCode)).setText(code);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that a new view gets fresh lookups.
        clearViewCache();
    }

    // Looks views up once and caches them by id.
    public View findView(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(i);
        if (v == null) {
            View v2 = getView();

            // With no view there is nothing to search, so null is returned and nothing is cached.
            if (v2 == null) {
                return null;
            }
            v = v2.findViewById(i);
            this.viewCache.put(i, v);
        }

        return v;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    public void initView() {
        // The subtitle is formatted with the phone, and the first occurrence of the phone in it is
        // coloured. For example, in "Sent to 12345" with the phone "12345" the span covers 8 to
        // 13. If the phone is not found, the search gives -1 and no colour is applied.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.verify_code_subtitle, new Object[]{getLoginViewModel().getPhone()}));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color));
        int phoneIndex = StringsKt.indexOf(sb, getLoginViewModel().getPhone(), 0, false);
        if (phoneIndex != -1) {
            sb.setSpan(foregroundColorSpan, phoneIndex, getLoginViewModel().getPhone().length() + phoneIndex, 17);
        }

        TextView tvVerifyCodeSubtitle = (TextView) findView(ViewIds.tvVerifyCodeSubtitle);
        Intrinsics.checkNotNullExpressionValue(tvVerifyCodeSubtitle, "tvVerifyCodeSubtitle");
        tvVerifyCodeSubtitle.setText(sb);
        TextView etVerifyCode = (EditText) findView(ViewIds.etVerifyCode);
        Intrinsics.checkNotNullExpressionValue(etVerifyCode, "etVerifyCode");
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextView tvLogin = (TextView) findView(ViewIds.tvLogin);
                Intrinsics.checkNotNullExpressionValue(tvLogin, "tvLogin");
                boolean z = true;
                // Login is enabled for any non-empty code. No length check is made here.
                if (editable == null || editable.length() == 0) {
                    z = false;
                }
                tvLogin.setEnabled(z);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        final ViewUtils viewUtils = ViewUtils.INSTANCE;

        TextView tvLogin = (TextView) findView(ViewIds.tvLogin);
        Intrinsics.checkNotNullExpressionValue(tvLogin, "tvLogin");

        final class SubmitClickAction extends Lambda implements Function1 {
            public SubmitClickAction() {
                super(1);
            }

            public final void onSubmitClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginViewModel loginViewModel = loginViewModelOf(VerifyCodeFragment.this);
                EditText etVerifyCode = (EditText) findView(ViewIds.etVerifyCode);
                Intrinsics.checkNotNullExpressionValue(etVerifyCode, "etVerifyCode");
                // The typed code goes to LoginViewModel.login before the loading indicator
                // appears.
                loginViewModel.login(etVerifyCode.getText().toString());
                BaseFragment.showLoading$default(VerifyCodeFragment.this, 0, null, false, 7, null);
            }

            @Override
            public Object invoke(Object obj) {
                onSubmitClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(tvLogin, new SubmitClickAction());


        TextView tvCountDown = (TextView) findView(ViewIds.tvCountDown);
        Intrinsics.checkNotNullExpressionValue(tvCountDown, "tvCountDown");

        final class ResendClickAction extends Lambda implements Function1 {
            public ResendClickAction() {
                super(1);
            }

            public final void onResendClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The resend shows loading and calls sendVerifyCode. The verifyCodeSent or
                // verifyCodeError observer hides that loading.
                BaseFragment.showLoading$default(VerifyCodeFragment.this, 0, null, false, 7, null);
                loginViewModelOf(VerifyCodeFragment.this).sendVerifyCode();
            }

            @Override
            public Object invoke(Object obj) {
                onResendClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(tvCountDown, new ResendClickAction());
        // Observers are registered last, after the views they update have been looked up and
        // wired.
        observeViewModel();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final AuthViewModel getVerifyViewModel() {
        return (AuthViewModel) this.verifyViewModelLazy.getValue();
    }

    public final LoginViewModel getLoginViewModel() {
        Lazy lazy = this.loginViewModelLazy;
        return (LoginViewModel) lazy.getValue();
    }

    public static final class ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        /**
         * Returns the activity's ViewModelStore, and requireActivity throws if the fragment is
         * detached.
         */
        public ActivityViewModelStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            ComponentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    public static final class ActivityViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ActivityViewModelFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ComponentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return activity.getDefaultViewModelProviderFactory();
        }
    }
}
