/*
 * HiltActivity.inject casts its component to this type and calls it once.
 */
package app.inject;

import com.quaretro.tongwo.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
