/*
 * Turns an ApiModule into the individual service interfaces. provideApiModule makes the module.
 * Every other method takes a module, rejects null through Kotlin's parameter check, and returns
 * the service from the matching getter. Services drawn from two different ApiModule instances come
 * from separate modules, so callers that want shared services must pass the same module.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.AuthApi;
import app.api2.CalendarApi;
import app.api2.EntertainmentApi;
import app.api2.FamilyApi;
import app.api2.FamilyApplicationApi;
import app.api2.FeedbackApi;
import app.api2.HouseworkApi;
import app.api2.HouseworkRewardApi;
import app.api2.HouseworkTemplateApi;
import app.api2.UserApi;
import app.api2.UserOperationalApi;
import kotlin.jvm.internal.Intrinsics;

public final class SenderModule {
    /**
     * Creates a fresh ApiModule on every call; nothing here keeps or reuses it.
     */
    public final ApiModule provideApiModule() {
        return new ApiModule();
    }

    /**
     * Throws on a null apiModule before any service is read; the same check opens every provider
     * below.
     */
    public final FamilyApi provideFamilyApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getFamilyService();
    }

    public final HouseworkApi provideHouseworkApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getHouseworkService();
    }

    public final UserApi provideUserApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getUserService();
    }

    /**
     * Returns the UserOperationalApi from getUserOperationalService; UserOperationalApiFactory calls it
     * by this name.
     */
    public final UserOperationalApi provideUserOperationalApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getUserOperationalService();
    }

    /**
     * The reward API comes from getRewardService.
     */
    public final HouseworkRewardApi provideHouseworkRewardApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getRewardService();
    }

    /**
     * The family application API comes from getFamilyApplyService.
     */
    public final FamilyApplicationApi provideFamilyApplicationApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getFamilyApplyService();
    }

    public final AuthApi provideAuthApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getAuthService();
    }

    /**
     * The entertainment API comes from getEntertainService.
     */
    public final EntertainmentApi provideEntertainmentApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getEntertainService();
    }

    /**
     * The template API comes from getHouseworkTemplateService.
     */
    public final HouseworkTemplateApi provideHouseworkTemplateApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getHouseworkTemplateService();
    }

    public final CalendarApi provideCalendarApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getCalendarService();
    }

    public final FeedbackApi provideFeedbackApi(ApiModule apiModule) {
        Intrinsics.checkNotNullParameter(apiModule, "apiModule");
        return apiModule.getFeedbackService();
    }
}
