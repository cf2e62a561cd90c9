/*
 * Hosts the phone number and verification code login pages and turns login results into
 * navigation. onCreate inflates the layout, adds the phone number page, then observes a
 * LoginViewModel scoped to this activity. A sign-in result triggers a fetch of the user's
 * operational data and app initialization; that data then decides between the setup screen and the
 * main screen. WeChat authorization results arrive on a LiveData held by LoginViewModel's
 * companion, show a loading indicator and feed weChatLogin. Login errors hide the indicator and
 * show a toast.
 */
package com.quaretro.tongwo.module.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.inject.AppInitializer;
import app.base.App;
import app.base.BaseActivity;
import app.network.ErrorEvent;
import app.login.request.LoginResp;
import app.user.state.UserOperationalModel;
import app.media.Toaster;
import app.auth.PhoneNumberActivityBase;
import app.auth.PhoneNumberFragment;
import app.auth.VerifyCodeFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PhoneNumberActivity extends PhoneNumberActivityBase {
    /**
     * Creates the LoginViewModel on the first getValue, not at construction, so the store and
     * factory are read only once the activity is set up.
     */
    public final Lazy loginViewModel$delegate;
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        showPhoneNumberPage();
        observeViewModel();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        setupStatusBar();
    }
    
    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) loginViewModel$delegate.getValue();
    }
    
    public final void setupStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_bg).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
    
    public final void showPhoneNumberPage() {
        PhoneNumberFragment fragment = new PhoneNumberFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added without a back stack entry, so pressing back on this page leaves the activity.
        transaction.add(R.id.flContent, fragment, "PhoneNumberFragment");
        transaction.commit();
    }
    
    public final void showVerifyCodePage() {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Using add rather than replace keeps the phone number page underneath, and the back stack
        // entry lets back pop this page to reveal it.
        transaction.add(R.id.flContent, fragment, "VerifyCodeFragment");
        transaction.addToBackStack("VerifyCodeFragment");
        transaction.commit();
    }
    
    public final void observeViewModel() {
        getLoginViewModel().getSignInResult().observe(this, new Observer<LoginResp>() {
            @Override
            public final void onChanged(LoginResp resp) {
                // Login only starts the operational data fetch. The loading indicator stays up
                // until that data or an error arrives.
                getLoginViewModel().fetchUserOperationalData();
                AppInitializer.INSTANCE.initialize(TWApp.Companion.getInstance());
            }
        });
        getLoginViewModel().getLoginError().observeEvent(this, new Observer<ErrorEvent>() {
            @Override
            public final void onChanged(ErrorEvent event) {
                PhoneNumberActivity.this.hideLoading();
                Toaster.error(App.Companion.getContext(), event.getMessage()).show();
            }
        });
        getLoginViewModel().getUserOperationalData().observe(this, new Observer<UserOperationalModel>() {
            @Override
            public final void onChanged(UserOperationalModel model) {
                PhoneNumberActivity.this.hideLoading();
                Toaster.success(App.Companion.getContext(), R.string.login_success_tip).show();
                // unfinished setup goes to the operational page, everything else to the main page
                if (model != null && (!model.getHasSetupInitialAvatar() || !model.getHasSetupInitialName())) {
                    openOperationalActivity(model);
                } else {
                    openMainActivity();
                }
            }
        });
        // Observed through the companion, so the WeChat result is shared across instances rather
        // than owned by this activity's view model.
        LoginViewModel.Companion.getWechatAuthResult().observeEvent(this, new Observer<SendAuth.Resp>() {
            @Override
            public final void onChanged(SendAuth.Resp resp) {
                // Shows the loading indicator with its default arguments before the WeChat login
                // call.
                BaseActivity.showLoading$default(PhoneNumberActivity.this, 0, null, false, 7, null);
                getLoginViewModel().weChatLogin(resp);
            }
        });
    }
    
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    
    public final void openOperationalActivity(@org.jetbrains.annotations.NotNull()
    UserOperationalModel model) {
        Intent intent = new Intent(this, UserOperationalActivity.class);
        // The model travels as an intent extra under args_operational_model, and the receiving
        // activity must read it with the same key.
        intent.putExtra("args_operational_model", model);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    
    public PhoneNumberActivity() {
        super();
        // ViewModelLazy calls the factory and store providers only when first resolved, so
        // creating them in the constructor does not touch the activity's store yet.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        loginViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider);
    }
}
