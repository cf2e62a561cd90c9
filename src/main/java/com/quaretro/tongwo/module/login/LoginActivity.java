/*
 * Shows the login landing screen: an animated GIF and a text button that opens the phone number
 * login screen. onCreate inflates the layout before wiring the views, which are fetched through a
 * per-activity cache. The status bar styling is applied again on every resume.
 */
package com.quaretro.tongwo.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.ViewIds;
import app.base.BaseActivity;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginActivity extends BaseActivity {
    public HashMap viewCache;
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quaretro.tongwo.R.layout.activity_login);
        params();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        setupStatusBar();
    }
    
    public final void setupStatusBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the content out from under it.
        ImmersionBar.with(this).statusBarColor(com.quaretro.tongwo.R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }
    
    public final void params() {
        int id = ViewIds.ivLogin;
        // Both lookups return the same cached ImageView: the first scopes Glide's request to it,
        // and the second is the target.
        Glide.with((ImageView) findCachedView(id)).asGif().load(com.quaretro.tongwo.R.mipmap.ic_login)
                .into((ImageView) findCachedView(id));
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView view = (TextView) findCachedView(ViewIds.tvLogin);
        // Wraps the click as a one-argument Kotlin function, the form ViewUtils.setOnClick takes.
        // invoke ignores the view and returns Unit.
        final class OpenPhoneNumberPageAction extends Lambda<Unit> implements Function1<View, Unit> {
            OpenPhoneNumberPageAction() {
                super(1);
            }

            public final void open(View it) {
                Intent intent = new Intent(LoginActivity.this, PhoneNumberActivity.class);
                LoginActivity.this.startActivity(intent);
            }

            @Override
            public Unit invoke(View it) {
                open(it);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setOnClick(view, new OpenPhoneNumberPageAction());
    }
    
    // looks up a view once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null lookup result is stored too, but a stored null reads the same as a miss, so such
        // ids are looked up again on each call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    public LoginActivity() {
        super();
    }
}
