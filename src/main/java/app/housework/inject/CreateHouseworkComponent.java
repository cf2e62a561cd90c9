/*
 * Declares the one injection entry point for CreateHouseworkActivity.
 */
package app.housework.inject;

import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;

public interface CreateHouseworkComponent {
    void inject(CreateHouseworkActivity activity);
}
