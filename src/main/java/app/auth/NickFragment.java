/*
 * Drives the nickname step of a login flow. The action is enabled only while the nickname field
 * holds non-blank text. A tap shows a hint toast when the nickname has 10 or more characters.
 * Otherwise it shows loading and passes the text to saveNick on the shared
 * UserOperationalViewModel. Any nickSaveResult value ends the loading state. Views are found
 * through a per-id cache that onDestroyView empties.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.inject.ViewIds;
import app.base.App;
import app.base.BaseFragment;
import app.media.Toaster;
import app.util.ViewUtils;
import com.quaretro.tongwo.module.login.UserOperationalViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class NickFragment extends NickFragmentBase {
    /**
     * Maps a view id to its View; findViewCached creates the map on first use.
     */
    public HashMap viewCache14;

    /**
     * Both lambdas point at the host activity, so this view model is the instance kept in the
     * activity's ViewModelStore and is shared with any fragment there that requests
     * UserOperationalViewModel from that store.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserOperationalViewModel.class),
            new NickViewStoreOwnerLambda(this), new NickViewModelFactoryLambda(this));

    public static final UserOperationalViewModel access$getViewModel$p(NickFragment fragment) {
        return fragment.getViewModel();
    }

    public void clearViewCache() {
        if (this.viewCache14 != null) {
            this.viewCache14.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return com.quaretro.tongwo.R.layout.fragment_login_flow_nick;
    }

    @Override
    public void initView() {
        TextView nickView = (EditText)this.findViewCached(ViewIds.etNick);
        nickView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextView actionView = (TextView)NickFragment.this.findViewCached(ViewIds.tvAction);
                // Enabled only when s is non-null and StringsKt.isBlank(s) is false: 1 ^ 0 = 1 gives
                // true, 1 ^ 1 = 0 gives false.
                boolean enabled = (1 ^ ((s == null || (StringsKt.isBlank((CharSequence)s))) ? 1 : 0)) != 0 ? true : false;
                // Example: "   " is blank, so the action is disabled; " a" is not blank, so it is
                // enabled.
                actionView.setEnabled(enabled);
            }
        });
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        TextView actionView = (TextView)this.findViewCached(ViewIds.tvAction);
        viewUtils.setThrottledClickAction(actionView, new NickFragment.NickClickListener());
        this.observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied so a recreated view never gets Views from the destroyed hierarchy.
        this.clearViewCache();
    }

    public View findViewCached(int id) {
        View result;
        if (this.viewCache14 == null) {
            this.viewCache14 = new HashMap();
        }

        View view = (View)this.viewCache14.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists this returns null and caches nothing, so a later call can
            // retry.
            if (root == null) {
                result = null;
                return result;
            }

            result = root.findViewById(id);
            // A null result is stored but reads back as a miss, so it is looked up again next
            // time.
            this.viewCache14.put(id, result);
        } else {
            result = view;
        }

        return result;
    }

    public final UserOperationalViewModel getViewModel() {
        return (UserOperationalViewModel)this.viewModelDelegate.getValue();
    }

    public final void observeViewModel() {
        this.getViewModel().getNickSaveResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // Runs for true and false alike, closing the loading that NickClickListener
                // opened.
                NickFragment.this.hideLoading();
            }
        });
    }

    private final class NickClickListener extends Lambda<Unit> implements Function1<View, Unit> {
        public final void onClick(View it) {
            EditText nickView = (EditText)NickFragment.this.findViewCached(ViewIds.etNick);
            // The length counts untrimmed characters. "abcdefghij" (10) gets the hint and is not
            // saved, while "abcdefghi" (9) is saved. Leading and trailing spaces count toward the
            // limit and are sent as typed.
            if (nickView.getText().toString().length() >= 10) {
                Toaster.createNormalToastFromRes(App.Companion.getInstance(), com.quaretro.tongwo.R.string.login_flow_update_nick_hint).show();
            } else {
                BaseFragment.showLoading$default(NickFragment.this, 0, null, false, 7, null);
                UserOperationalViewModel viewModel = NickFragment.access$getViewModel$p(NickFragment.this);
                // The field is read again just before saving, so the text sent is what it holds at
                // this moment.
                nickView = (EditText)NickFragment.this.findViewCached(ViewIds.etNick);
                viewModel.saveNick(nickView.getText().toString());
            }
        }

        @Override
        public Unit invoke(View value) {
            this.onClick(value);
            return Unit.INSTANCE;
        }

        NickClickListener() {
            // Arity 1 matches Function1; invoke forwards the View to onClick and returns Unit.
            super(1);
        }
    }
}
