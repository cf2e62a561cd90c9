package app.di.provider;

import app.network.ApiModule;
import app.api2.FeedbackApi;
import h.b.e_2;

public final class FeedbackApiFactory implements j.a.a {
   /**
    * Gets the FeedbackApi from the given ApiModule through SenderModule.
    */
   public static FeedbackApi get(SenderModule instance, ApiModule senderManager) {
      FeedbackApi api = instance.provideFeedbackApi(senderManager);
      e_2.d(api);
      return api;
   }
}
