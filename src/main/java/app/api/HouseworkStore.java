/*
 * Declares a template deletion that reports through a CompletionCallback, plus a static bridge
 * that passes a null callback when the caller left that argument out.
 */
package app.api;

import app.callback.CompletionCallback;
import app.model.HouseworkTemplate;

public interface HouseworkStore {
    void deleteTemplate(HouseworkTemplate houseworkTemplate, CompletionCallback voidCallback);

    // Bridge for the default (null) callback argument
    final class HouseworkStoreDefaultsKt {
        public static void deleteTemplate(HouseworkStore houseworkStore, HouseworkTemplate item, CompletionCallback voidCallback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteHouseworkTemplate");
            }
            // Bit 2 of mask marks the callback as omitted, so a mask of 2 passes null and a mask
            // of 0 forwards voidCallback.
            houseworkStore.deleteTemplate(item, (mask & 2) != 0 ? null : voidCallback);
        }
    }
}
