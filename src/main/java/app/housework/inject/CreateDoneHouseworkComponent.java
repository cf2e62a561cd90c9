/*
 * Declares the one injection entry point for CreateDoneHouseworkActivity.
 */
package app.housework.inject;

import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;

public interface CreateDoneHouseworkComponent {
    void inject(CreateDoneHouseworkActivity activity);
}
