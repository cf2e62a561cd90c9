package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.quaretro.tongwo.TWApp;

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
import app.inject.AppConfig;
import app.network.adapter.DateJsonAdapter;
import app.network.adapter.EmptyStringAdapter;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import k.g0.n_2;

import n.c0;
import n.e0;
import n.g0;
import n.z;

import r.s_2;

/**
 * Builds one HTTP client and one Retrofit instance, then creates every API interface from them in
 * the constructor. All of these are shared for the module's lifetime.
 */
public final class ApiModule {
  /**
   * Bound to the main looper, so the interceptor, which runs on network threads, can hand UI work
   * to the main thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final c0 httpClient;
  public final s_2 retrofit;
  public final AuthApi authService;
  public final UserApi userService;
  public final FeedbackApi feedbackService;
  public final FamilyApi familyService;
  public final EntertainmentApi entertainService;
  public final FamilyApplicationApi familyApplyService;
  public final HouseworkApi houseworkService;
  public final HouseworkTemplateApi housePlateService;
  public final HouseworkRewardApi rewardService;
  public final UserOperationalApi userExtraService;
  public final CalendarApi calendarService;

  public ApiModule() {
    super();
    c0.a httpClientBuilder = new c0.a();
    // Three separate timeouts, each 30000 ms, or 30 seconds.
    httpClientBuilder.e(30000L, TimeUnit.MILLISECONDS);
    httpClientBuilder.K(30000L, TimeUnit.MILLISECONDS);
    httpClientBuilder.J(30000L, TimeUnit.MILLISECONDS);
    httpClientBuilder.b(createAuthInterceptor());
    httpClientBuilder.a(createLoggingInterceptor());

    // This must be assigned before the Retrofit builder below reads httpClient.
    this.httpClient = httpClientBuilder.d();

    s_2.b retrofitBuilder = new s_2.b();
    retrofitBuilder.b(AppConfig.Companion.getBaseUrl());
    // Every Date and String in request and response bodies goes through the adapters registered
    // there.
    retrofitBuilder.a(createConverterFactory());
    retrofitBuilder.f(httpClient);
    this.retrofit = retrofitBuilder.d();

    // Each interface is created once here and reused for every call.
    Object authService = retrofit.b(AuthApi.class);
    this.authService = (AuthApi) authService;

    Object userService = retrofit.b(UserApi.class);
    this.userService = (UserApi) userService;

    Object feedbackService = retrofit.b(FeedbackApi.class);
    this.feedbackService = (FeedbackApi) feedbackService;

    Object familyService = retrofit.b(FamilyApi.class);
    this.familyService = (FamilyApi) familyService;

    Object entertainService = retrofit.b(EntertainmentApi.class);
    this.entertainService = (EntertainmentApi) entertainService;

    Object familyApplyService = retrofit.b(FamilyApplicationApi.class);
    this.familyApplyService = (FamilyApplicationApi) familyApplyService;

    Object houseworkService = retrofit.b(HouseworkApi.class);
    this.houseworkService = (HouseworkApi) houseworkService;

    Object housePlateService = retrofit.b(HouseworkTemplateApi.class);
    this.housePlateService = (HouseworkTemplateApi) housePlateService;

    Object rewardService = retrofit.b(HouseworkRewardApi.class);
    this.rewardService = (HouseworkRewardApi) rewardService;

    Object userExtraService = retrofit.b(UserOperationalApi.class);
    this.userExtraService = (UserOperationalApi) userExtraService;

    Object calendarService = retrofit.b(CalendarApi.class);
    this.calendarService = (CalendarApi) calendarService;
  }

  /**
   * Static accessor used by the anonymous interceptor to reach the handler.
   */
  public static final Handler getMainHandler(ApiModule module) {
    return module.mainHandler;
  }

  /**
   * A Date adapter and a String adapter replace Gson's defaults for those types in every body.
   */
  public final r.f_2.a createConverterFactory() {
    // create date adapter
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, new DateJsonAdapter());
    builder.registerTypeAdapter(String.class, new EmptyStringAdapter());

    r.x.a.a gsonConverterFactory = r.x.a.a.f(builder.create());
    r.f_2.a factory = gsonConverterFactory;
    return factory;
  }

  public final g.h.a.e_2 createLoggingInterceptor() {
    g.h.a.e_2.a httpLoggingBuilder = new g.h.a.e_2.a();
    // Uses the BASIC level.
    httpLoggingBuilder.l(g.h.a.c.BASIC);
    return httpLoggingBuilder.a();
  }

  /**
   * Adds auth headers when a token is present, reacts to 401 and 426 by posting work to the main
   * thread, and always returns the response unchanged.
   */
  public final z createAuthInterceptor() {
    return new z() {
      @Override
      public final g0 a(z.a chain) {
        // add request data
        e0 baseReq = chain.D();
        // The token is read on every request, so login or logout affects the next call without
        // rebuilding the client.
        String authKey = TWApp.Companion.getInstance().getAccount().getToken();
        // All three headers are added only when n_2.m returns false for the token. Otherwise the
        // request goes out with none of them.
        if (!n_2.m(authKey)) {
          e0.a builderForReq = baseReq.h();
          builderForReq.a("Authorization", authKey);
          builderForReq.a("app_version", AppConfig.Companion.getVersionName());
          builderForReq.a("platform", "Android");
          baseReq = builderForReq.b();
        }

        g0 response = chain.a(baseReq);
        int code = response.D();
        switch (code) {
          // The interceptor runs off the main thread, so the logout and redirect are posted rather
          // than run here.
          case HttpURLConnection.HTTP_UNAUTHORIZED:
            // if unauthorized, we logout to cleanup previous info
            Handler handler = ApiModule.getMainHandler(ApiModule.this);
            LoginRedirectRunnable arguement = LoginRedirectRunnable.instance;
            handler.post(arguement);
            break;
          // 426 is Upgrade Required. HttpURLConnection has no constant for it, hence the literal.
          case 426:
            // if update required, we prompt dialog to update
            Handler updateHandler = ApiModule.getMainHandler(ApiModule.this);
            UpdateDialogRunnable updateArgument = UpdateDialogRunnable.instance;
            updateHandler.post(updateArgument);
            break;
          default:
            // other status codes are passed through unchanged
        }

        // The response is returned even after a 401 or 426, so callers still see the error status.
        return response;
      }
    };
  }


  public final AuthApi getAuthService() {
    return this.authService;
  }

  public final CalendarApi getCalendarService() {
    return this.calendarService;
  }

  public final EntertainmentApi getEntertainService() {
    return this.entertainService;
  }

  public final FamilyApplicationApi getFamilyApplyService() {
    return this.familyApplyService;
  }

  public final FamilyApi getFamilyService() {
    return this.familyService;
  }

  public final FeedbackApi getFeedbackService() {
    return this.feedbackService;
  }

  public final HouseworkApi getHouseworkService() {
    return this.houseworkService;
  }

  public final HouseworkTemplateApi getHousePlateService() {
    return this.housePlateService;
  }

  public final HouseworkRewardApi getRewardService() {
    return this.rewardService;
  }

  public final UserOperationalApi getUserExtraService() {
    return this.userExtraService;
  }

  public final UserApi getUserService() {
    return this.userService;
  }
}
