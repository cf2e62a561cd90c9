package app.di.provider;

import app.network.ApiModule;
import app.api2.FeedbackApi;
import dagger.internal.Preconditions;

public final class FeedbackApiFactory {
   /**
    * Gets the FeedbackApi from the given ApiModule through SenderModule.
    */
   public static FeedbackApi get(SenderModule instance, ApiModule senderManager) {
      FeedbackApi api = instance.provideFeedbackApi(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
