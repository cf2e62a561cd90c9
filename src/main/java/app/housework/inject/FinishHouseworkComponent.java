/*
 * Declares the one injection entry point for FinishHouseworkActivity.
 */
package app.housework.inject;

import com.quaretro.tongwo.module.housework.edit.FinishHouseworkActivity;

public interface FinishHouseworkComponent {
    void inject(FinishHouseworkActivity activity);
}
