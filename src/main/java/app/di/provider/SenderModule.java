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
     * Each call creates a new ApiModule; the providers below read services from whichever instance
     * they are given.
     */
    public final ApiModule provideSenderManager() {
        return new ApiModule();
    }

    /**
     * Each API provider only forwards one getter of the ApiModule it receives.
     */
    public final FamilyApi provideFamilyApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getFamilyService();
    }

    public final HouseworkApi provideHouseworkApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getHouseworkService();
    }

    public final UserApi provideUserApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getUserService();
    }

    /**
     * Returns the UserOperationalApi from getUserExtraService; UserOperationalApiFactory calls it
     * by this name.
     */
    public final UserOperationalApi provideSenderReceiver(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getUserExtraService();
    }

    public final HouseworkRewardApi provideHouseworkRewardApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getRewardService();
    }

    public final FamilyApplicationApi provideFamilyApplicationApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getFamilyApplyService();
    }

    /**
     * Returns the AuthApi from getAuthService; AuthApiFactory depends on this method name.
     */
    public final AuthApi provideSenderSetting(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getAuthService();
    }

    public final EntertainmentApi provideEntertainmentApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getEntertainService();
    }

    /**
     * The template API comes from getHousePlateService.
     */
    public final HouseworkTemplateApi provideHouseworkTemplateApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getHousePlateService();
    }

    public final CalendarApi provideCalendarApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getCalendarService();
    }

    public final FeedbackApi provideFeedbackApi(ApiModule senderManager) {
        Intrinsics.checkNotNullParameter(senderManager, "senderManager");
        return senderManager.getFeedbackService();
    }
}
