/*
 * Gets the FeedbackApi from an ApiModule through SenderModule and rejects a null result with
 * Dagger's check.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.FeedbackApi;
import dagger.internal.Preconditions;

public final class FeedbackApiFactory {
   public static FeedbackApi get(SenderModule instance, ApiModule apiModule) {
      FeedbackApi api = instance.provideFeedbackApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
