package hilt.builder;

import android.view.View;

import hilt.component.ViewComponent;

/**
 * Builder for view components.
 */
public interface ViewComponentBuilder {

    /**
     * Creates a new ViewComponent
     */
    ViewComponent build();

    /**
     * Sets the view for a new ViewComponent
     */
    ViewComponentBuilder view(View view);
}
