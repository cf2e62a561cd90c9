/*
 * Declares the one call a component offers to inject a HouseworkSubFragment.
 */
package app.housework.ui;

/**
 * HouseworkSubFragmentBase casts its component to this type before injecting the fragment.
 */
public interface HouseworkSubFragmentInjector {
    void inject(HouseworkSubFragment fragment);
}
