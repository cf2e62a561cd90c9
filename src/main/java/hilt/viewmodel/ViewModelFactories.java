/*
 * Turns an activity or fragment into a ViewModelProvider.Factory in two stages. The static methods
 * get a Factory from the host through EntryPoints, so the host must be a GeneratedComponent or a
 * GeneratedComponentManager. That Factory picks the host's default arguments, fills in a delegate
 * when none is given, and wraps everything in a ViewModelProviderFactory, which routes each
 * request by class name. The application, key set and component builder are shared by every
 * factory it produces.
 */
package hilt.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import hilt.EntryPoints;
import hilt.builder.ViewModelComponentBuilder;

import java.util.Set;

/**
 * Creates {@link ViewModelProvider.Factory} instances for activities and fragments.
 *
 * <p>See {@link Factory#createInternal} for the actual creation.
 */
public final class ViewModelFactories {
  /**
   * Returns a {@link ViewModelProvider.Factory} for a particular {@link ComponentActivity} instance.
   *
   * @param activity The activity that should be used to create the ViewModels
   * @param delegateFactory The delegate factory to be used for ViewModels that are not in the key
   *     set, or {@code null} for a default one.
   */
  public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    // The entry point's accessor for the Factory is named build, and each call returns a new
    // ViewModelProviderFactory.
    return EntryPoints.get(activity, ActivityFactoryEntryPoint.class)
        .build()
        .createForActivity(activity, delegateFactory);
  }

  /**
   * Returns a {@link ViewModelProvider.Factory} for a particular {@link Fragment} instance.
   *
   * @param fragment The fragment that should be used to create the ViewModels
   * @param delegateFactory The delegate factory to be used for ViewModels that are not in the key
   *     set, or {@code null} for a default one.
   */
  public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    // Follows the same path as forActivity, but the accessor is factory and the fragment's
    // arguments become the default args.
    return EntryPoints.get(fragment, FragmentFactoryEntryPoint.class)
        .factory()
        .createForFragment(fragment, delegateFactory);
  }

  /**
   * Entry point that provides the {@link Factory} used by {@link #forActivity}.
   */
  public interface ActivityFactoryEntryPoint {

    Factory build();
  }

  /**
   * Entry point that provides the {@link Factory} used by {@link #forFragment}.
   */
  public interface FragmentFactoryEntryPoint {
    Factory factory();
  }

  /**
   * Creates ViewModel factories that know the application's ViewModel keys.
   */
  public static final class Factory {
    /**
     * These three values are passed unchanged to every ViewModelProviderFactory created here, so
     * all of them share the same builder instance.
     */
    public final Application application;
    public final Set<String> viewModelKeys;
    public final ViewModelComponentBuilder viewModelComponentBuilder;

    /**
     * @param application The application passed to the default delegate factory.
     * @param viewModelKeys Set of names for ViewModels in this application.
     * @param viewModelComponentBuilder The builder for the ViewModel component.
     */
    public Factory(
        Application application,
        Set<String> viewModelKeys,
        ViewModelComponentBuilder viewModelComponentBuilder) {
      this.application = application;
      this.viewModelKeys = viewModelKeys;
      this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    /** Returns a {@link ViewModelProvider.Factory} given an {@link ComponentActivity}. */
    public ViewModelProvider.Factory createForActivity(
        ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
      // An activity with no intent passes null default args, and so does one whose intent carries
      // no extras.
      return createInternal(
          activity,
          activity.getIntent() != null ? activity.getIntent().getExtras() : null,
          delegateFactory);
    }

    /** Returns a {@link ViewModelProvider.Factory} given a {@link Fragment}. */
    public ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
      // getArguments is null when the fragment was given none, and then both the saved-state
      // factory and the default delegate get no default args.
      return createInternal(fragment, fragment.getArguments(), delegateFactory);
    }

    /**
     * Creates a {@link ViewModelProvider.Factory} that takes ViewModels whose names are in the key
     * set from the ViewModel component and all others from the delegate, which is a
     * {@link SavedStateViewModelFactory} when none is given.
     */
    public final ViewModelProvider.Factory createInternal(
        SavedStateRegistryOwner navHostEntry, Bundle defaultArgs, ViewModelProvider.Factory delegateFactory) {
      // The default delegate uses the same owner and default args as the saved-state factory, so
      // ViewModels outside the key set can still receive a SavedStateHandle.
      delegateFactory =
          delegateFactory != null ? delegateFactory : new SavedStateViewModelFactory(application, navHostEntry, defaultArgs);
      return new ViewModelProviderFactory(
          navHostEntry,
          defaultArgs,
          viewModelKeys,
          delegateFactory,
          viewModelComponentBuilder);
    }
  }
}
