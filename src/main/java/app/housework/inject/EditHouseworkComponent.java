/*
 * Declares the one injection entry point for EditHouseworkActivity.
 */
package app.housework.inject;

import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;

public interface EditHouseworkComponent {
    void inject(EditHouseworkActivity activity);
}
