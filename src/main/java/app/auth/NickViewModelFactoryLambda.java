package app.auth;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e.p.g0;

public final class NickViewModelFactoryLambda extends k.a0.c.i_2<g0.b> implements k.a0.b.a<g0.b> {
    public final Fragment fragment;

    /**
     * Uses the activity's factory to match the activity-scoped store; requireActivity throws if
     * the fragment is detached.
     */
    @Override
    public final g0.b b() {
        ComponentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public NickViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
