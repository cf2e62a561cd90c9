/*
 * Declares a fetch of the EventBundle for a family id, delivered through a ResultCallback, plus a
 * static bridge that passes a null callback when the caller left it out.
 */
package app.api;

import app.callback.ResultCallback;
import app.model.EventBundle;

public interface ItemFetcher {
    void fetchFamily(int familyId, ResultCallback<EventBundle> resultCallback);

    // Bridge for the default (null) callback argument
    final class ItemFetcherDefaultsKt {
        public static void fetchFamily(ItemFetcher itemFetcher, int familyId, ResultCallback resultCallback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFamily");
            }
            // A mask of 2 passes null in place of resultCallback, and a mask of 0 forwards it.
            itemFetcher.fetchFamily(familyId, (mask & 2) != 0 ? null : resultCallback);
        }
    }
}
