package app.auth;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import e.p.h0;

public final class AvatarViewStoreOwnerLambda extends k.a0.c.i_2<h0> implements k.a0.b.a<h0> {
    public final Fragment fragment;

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the store
     * is requested.
     */
    @Override
    public final h0 b() {
        ComponentActivity activity = this.fragment.requireActivity();
        h0 viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    public AvatarViewStoreOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
