package app.inject;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

// Hilt component for views attached to fragments.
public abstract class WidgetBase implements ViewWithFragmentComponent, GeneratedComponent {
}
