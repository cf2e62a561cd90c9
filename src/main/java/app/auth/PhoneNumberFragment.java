/*
 * Drives the phone-number login screen. The user picks a country code, types a number, ticks the
 * agreement box and then asks for an SMS code or starts the WXEntryActivity login. initView wires
 * the agreement links, the input watcher, the click handlers and the LiveData observers, and all
 * of them reach views through the findView cache, so it must run after the layout exists. Each
 * edit goes to LoginViewModel.validatePhone, and the validity comes back through getPhoneValid to
 * enable the send button. A successful send starts the countdown and asks a hosting
 * PhoneNumberActivity to show the verify-code page. The LoginViewModel is taken from the activity,
 * so fragments of the same activity that resolve it the same way share its phone and country code.
 */
package app.auth;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseFragment;
import app.network.ErrorEvent;
import app.media.Toaster;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.base.BaseWebActivity;
import com.quaretro.tongwo.module.login.LoginViewModel;
import com.quaretro.tongwo.module.login.PhoneNumberActivity;
import com.quaretro.tongwo.wxapi.WXEntryActivity;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PhoneNumberFragment extends OperationalFragmentBase {

    /**
     * Resolved on the first getLoginViewModel call from the activity's ViewModelStore and default
     * factory, using the two producer classes below. requireActivity in those producers throws if
     * this happens while the fragment is detached.
     */
    public final Lazy loginViewModelLazy;

    /**
     * Kept only in this fragment and mirrored by the checkbox icon. It starts false, so the
     * send-code and WXEntryActivity clicks show the agree-policy toast until the box is ticked.
     */
    public boolean agreeChecked;

    /**
     * Last validity passed to setSendCodeEnabled. The countdown observer re-applies it on every
     * tick so the button can come back once the countdown stops.
     */
    public boolean phoneValid;

    /**
     * Id-to-view map created lazily by findView and emptied in onDestroyView, so views from a
     * destroyed layout are not reused.
     */
    public HashMap viewCache;


    public PhoneNumberFragment() {
        // The LoginViewModel is shared with the hosting activity.
        this.loginViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ActivityViewModelStoreProducer(this), new ActivityViewModelFactoryProducer(this));
    }

    public static final LoginViewModel loginViewModelOf(PhoneNumberFragment fragment) {
        return fragment.getLoginViewModel();
    }

    public static final boolean isAgreeChecked(PhoneNumberFragment fragment) {
        return fragment.agreeChecked;
    }

    public static final boolean isPhoneValid(PhoneNumberFragment fragment) {
        return fragment.phoneValid;
    }

    /**
     * Goes through setAgreeChecked, so the checkbox drawable changes together with the flag.
     */
    public static final void applyAgreeChecked(PhoneNumberFragment fragment, boolean checked) {
        fragment.setAgreeChecked(checked);
    }

    /**
     * Routed through setSendCodeEnabled, so a valid number still leaves the button disabled while
     * a countdown is running.
     */
    public static final void applyPhoneValid(PhoneNumberFragment fragment, boolean valid) {
        fragment.setSendCodeEnabled(valid);
    }

    // Looks views up once and caches them by id.
    public View findView(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(i);
        if (v == null) {
            View v2 = getView();

            // With no view yet or any more, there is nothing to search, so null is returned and
            // nothing is cached. Callers using checkNotNullExpressionValue then throw.
            if (v2 == null) {
                return null;
            }
            v = v2.findViewById(i);
            // A null result from findViewById is stored too, but a null entry counts as a miss, so
            // the next call searches again.
            this.viewCache.put(i, v);
        }

        return v;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_number;
    }

    public final LoginViewModel getLoginViewModel() {
        Lazy lazy = this.loginViewModelLazy;
        // The first access creates or fetches the activity-scoped instance, and later calls return
        // that same object.
        return (LoginViewModel) lazy.getValue();
    }

    @Override
    public void initView() {
        // Every step below looks views up through findView, so this only works once the view has
        // been inflated.
        setupAgreementText();
        watchPhoneInput();
        bindClickListeners();
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that a re-created view gets fresh lookups instead of the old
        // views.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void setupAgreementText() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.login_agreement));
        // Opens BaseWebActivity with a title and a page address passed as intent extras.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("key_title", PhoneNumberFragment.this.getString(R.string.user_agreement));
                intent.putExtra("key_url", "https://app.example/user_agreement.html");
                PhoneNumberFragment.this.startActivity(intent);
            }
        };
        String userAgreementText = getString(R.string.user_agreement);
        Intrinsics.checkNotNullExpressionValue(userAgreementText, "getString(R.string.user_agreement)");
        String agreementText = getString(R.string.login_agreement);
        Intrinsics.checkNotNullExpressionValue(agreementText, "getString(R.string.login_agreement)");
        int agreementIndex = StringsKt.indexOf(agreementText, userAgreementText, 0, false);
        if (agreementIndex != -1) {
            spannableStringBuilder.setSpan(userAgreementSpan, agreementIndex, agreementIndex + userAgreementText.length(), 17);
        }
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("key_title", PhoneNumberFragment.this.getString(R.string.privacy_policy));
                intent.putExtra("key_url", "https://app.example/privacy_policy.html");
                PhoneNumberFragment.this.startActivity(intent);
            }
        };
        String privacyPolicyText = getString(R.string.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyPolicyText, "getString(R.string.privacy_policy)");
        String agreementText2 = getString(R.string.login_agreement);
        Intrinsics.checkNotNullExpressionValue(agreementText2, "getString(R.string.login_agreement)");
        // Searched from the start independently of the first link, so the two titles may appear in
        // either order.
        int privacyIndex = StringsKt.indexOf(agreementText2, privacyPolicyText, 0, false);
        if (privacyIndex != -1) {
            spannableStringBuilder.setSpan(privacyPolicySpan, privacyIndex, privacyIndex + privacyPolicyText.length(), 17);
        }
        TextView textView = (TextView) findView(ViewIds.tvAgreement);
        Intrinsics.checkNotNullExpressionValue(textView, "tvAgreement");
        // LinkMovementMethod is what delivers taps to ClickableSpan.onClick. Without it the text
        // shows but the links do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView2 = (TextView) findView(ViewIds.tvAgreement);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvAgreement");
        textView2.setText(spannableStringBuilder);
    }

    public final void observeViewModel() {
        getLoginViewModel().getCountryCode().observe(this, new Observer<CountryCode>() {
            @Override
            public final void onChanged(CountryCode countryCode) {
                TextView tvLocalNumber = (TextView) findView(ViewIds.tvLocalNumber);
                Intrinsics.checkNotNullExpressionValue(tvLocalNumber, "tvLocalNumber");
                tvLocalNumber.setText(countryCode.getCode());
            }
        });
        getLoginViewModel().getPhoneValid().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean valid) {
                // The state of the button depends on both this validity and whether the countdown
                // is running.
                applyPhoneValid(PhoneNumberFragment.this, valid);
            }
        });
        getLoginViewModel().getVerifyCodeSent().observe(this, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit unit) {
                // Ends the loading started by the send click and starts the countdown. The page
                // changes only when the host is a PhoneNumberActivity; any other host stays on
                // this screen.
                hideLoading();
                loginViewModelOf(PhoneNumberFragment.this).startCountdown();
                FragmentActivity activity = getActivity();
                PhoneNumberActivity phoneNumberActivity = (PhoneNumberActivity) (!(activity instanceof PhoneNumberActivity) ? null : activity);
                if (phoneNumberActivity != null) {
                    phoneNumberActivity.showVerifyCodePage();
                }
            }
        });
        // Send errors end the loading and show the event's message as a toast.
        getLoginViewModel().getVerifyCodeError().observeEvent(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent errorEvent) {
                hideLoading();
                Toaster.createNormalToast(App.companion.getInstance(), errorEvent.getMessage()).show();
            }
        });
        // The countdown LiveData belongs to the LoginViewModel companion, not to this instance.
        // Each tick re-applies the stored validity. At zero or below the plain label comes back;
        // otherwise, for example, 42 is formatted into the count-time string.
        LoginViewModel.Companion.getCountdownSeconds().observe(this, new Observer<Long>() {
            @Override
            public final void onChanged(Long left) {
                setSendCodeEnabled(isPhoneValid(PhoneNumberFragment.this));
                if (left <= 0L) {
                    ((TextView) findView(ViewIds.tvGetVerifyCode)).setText(R.string.login_get_verify_code);
                } else {
                    TextView tvGetVerifyCode = (TextView) findView(ViewIds.tvGetVerifyCode);
                    Intrinsics.checkNotNullExpressionValue(tvGetVerifyCode, "tvGetVerifyCode");
                    tvGetVerifyCode.setText(getString(R.string.login_get_verify_code_with_count_time, left));
                }
            }
        });
    }

    public final void bindClickListeners() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView tvLocalNumber = (TextView) findView(ViewIds.tvLocalNumber);
        Intrinsics.checkNotNullExpressionValue(tvLocalNumber, "tvLocalNumber");

        // Each handler below is registered through ViewUtils.setThrottledClickAction, not a plain
        // click listener.
        viewUtils.setThrottledClickAction(tvLocalNumber, new RegionMenuAction());
        ImageView ivCheckAgreement = (ImageView) findView(ViewIds.ivCheckAgreement);
        Intrinsics.checkNotNullExpressionValue(ivCheckAgreement, "ivCheckAgreement");

        final class AgreementClickAction extends Lambda implements Function1 {
            public AgreementClickAction() {
                super(1);
            }

            public final void onAgreementClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Flips the current flag, updating both the icon and the state.
                applyAgreeChecked(PhoneNumberFragment.this, !isAgreeChecked(PhoneNumberFragment.this));
            }

            @Override
            public Object invoke(Object obj) {
                onAgreementClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(ivCheckAgreement, new AgreementClickAction());
        TextView tvGetVerifyCode = (TextView) findView(ViewIds.tvGetVerifyCode);
        Intrinsics.checkNotNullExpressionValue(tvGetVerifyCode, "tvGetVerifyCode");

        final class SendCodeClickAction extends Lambda implements Function1 {
            public SendCodeClickAction() {
                super(1);
            }

            public final void onSendCodeClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A code can only be sent after the agreement is ticked. Otherwise only a toast
                // appears and no loading starts.
                if (!isAgreeChecked(PhoneNumberFragment.this)) {
                    Toaster.createNormalToastFromRes(App.companion.getInstance(), R.string.should_agree_policy_tip).show();
                    return;
                }
                // Loading is shown before the request, and the verifyCodeSent or verifyCodeError
                // observer hides it.
                BaseFragment.showLoading$default(PhoneNumberFragment.this, 0, null, false, 7, null);
                LoginViewModel loginViewModel = loginViewModelOf(PhoneNumberFragment.this);
                EditText etPhoneNumber = (EditText) findView(ViewIds.etPhoneNumber);
                Intrinsics.checkNotNullExpressionValue(etPhoneNumber, "etPhoneNumber");
                // The number is passed as typed. Any use of the selected country code happens in
                // the ViewModel.
                loginViewModel.sendVerifyCodeWithCountryCode(etPhoneNumber.getText().toString());
            }

            @Override
            public Object invoke(Object obj) {
                onSendCodeClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(tvGetVerifyCode, new SendCodeClickAction());
        ImageView ivWeChatLogin = (ImageView) findView(ViewIds.ivWeChat);
        Intrinsics.checkNotNullExpressionValue(ivWeChatLogin, "ivWeChat");

        final class WeChatClickAction extends Lambda implements Function1 {
            public WeChatClickAction() {
                super(1);
            }

            public final void onWeChatClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same agreement check as the send-code click, applied before
                // WXEntryActivity.Companion.login.
                if (!isAgreeChecked(PhoneNumberFragment.this)) {
                    Toaster.createNormalToastFromRes(App.companion.getInstance(), R.string.should_agree_policy_tip).show();
                    return;
                }
                WXEntryActivity.Companion.login();
            }

            @Override
            public Object invoke(Object obj) {
                onWeChatClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(ivWeChatLogin, new WeChatClickAction());
    }

    public final void watchPhoneInput() {
        TextView etPhoneNumber = (EditText) findView(ViewIds.etPhoneNumber);
        Intrinsics.checkNotNullExpressionValue(etPhoneNumber, "etPhoneNumber");
        etPhoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Validates after every edit. The result is not returned here but arrives through
                // the getPhoneValid observer.
                loginViewModelOf(PhoneNumberFragment.this).validatePhone(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    public final void setAgreeChecked(boolean checked) {
        ((ImageView) findView(ViewIds.ivCheckAgreement)).setImageResource(checked ? R.drawable.ic_check_box_selected : R.drawable.ic_check_box_normal);
        this.agreeChecked = checked;
    }

    public final void setSendCodeEnabled(boolean enabled) {
        boolean enable;
        TextView textView = (TextView) findView(ViewIds.tvGetVerifyCode);
        Intrinsics.checkNotNullExpressionValue(textView, "tvGetVerifyCode");
        // Enabled only when the number is valid and no countdown is running. For example,
        // valid=true during a countdown leaves the button disabled, but phoneValid still becomes
        // true, so a later countdown tick can enable it.
        if (!enabled || getLoginViewModel().isCountingDown()) {
            enable = false;
        } else {
            enable = true;
        }
        textView.setEnabled(enable);
        this.phoneValid = enabled;
    }

    // Shows the country code picker.
    public final class RegionMenuAction extends Lambda implements Function1 {
        public RegionMenuAction() {
            super(1);
        }

        public final void showRegionMenu(View it) {
            Intrinsics.checkNotNullParameter(it, "it");

            AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();

            // Adds one menu row per CountryCode constant, labelled with the code, a space and the
            // region name. Each row has its own RegionSelectedAction.
            for (final CountryCode countryCode : CountryCode.values()) {
                builder.addMenuItems(new MenuItem(countryCode.getCode() + " " + countryCode.getRegionName(), 0, new RegionSelectedAction(countryCode), 2, null));
            }
            AttendeesMenuSheet menuSheet;
            menuSheet = builder.build();
            // Uses the child fragment manager, so the sheet is owned by this fragment.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            menuSheet.show(childFragmentManager, "BottomMenuDialog");
        }

        @Override
        public Object invoke(Object obj) {
            showRegionMenu((View) obj);
            return Unit.INSTANCE;
        }

        // Applies the picked country code and re-validates the entered number.
        public final class RegionSelectedAction extends Lambda implements Function0 {
            public final CountryCode countryCode;

            public RegionSelectedAction(CountryCode countryCode) {
                super(0);
                this.countryCode = countryCode;
            }

            public final void onRegionSelected() {
                // Stores the chosen code and then validates the current text again, so the send
                // button reflects the new code without waiting for another edit.
                loginViewModelOf(PhoneNumberFragment.this).setCountryCode(countryCode);
                LoginViewModel loginViewModel = loginViewModelOf(PhoneNumberFragment.this);
                EditText etPhoneNumber = (EditText) findView(ViewIds.etPhoneNumber);
                Intrinsics.checkNotNullExpressionValue(etPhoneNumber, "etPhoneNumber");
                loginViewModel.validatePhone(etPhoneNumber.getText().toString());
            }

            @Override
            public Object invoke() {
                onRegionSelected();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Returns the hosting activity's ViewModelStore, which scopes the LoginViewModel to the
     * activity instead of this fragment.
     */
    public static final class ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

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

    /**
     * Works with the store producer above: the activity's default factory builds the
     * LoginViewModel on the first request.
     */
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
