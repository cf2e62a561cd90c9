/*
 * Declares the one method a component uses to inject a HouseworkFragment.
 */
package app.housework.ui;

/**
 * HouseworkFragmentBase casts its component to this type before injecting the fragment.
 */
public interface HouseworkFragmentInjector {
    void inject(HouseworkFragment fragment);
}
