/*
 * Fills a TWApp's injected fields; HiltApplication.onCreate calls it.
 */
package app.inject;

import com.quaretro.tongwo.TWApp;

public interface ApplicationInjector {
    void injectApplication(TWApp app);
}
