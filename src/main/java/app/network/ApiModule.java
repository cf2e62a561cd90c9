/*
 * Builds one shared HTTP client and the Retrofit service proxies the app uses to call its backend.
 * The constructor sets up OkHttp, wraps it in Retrofit with a Gson converter and main-thread
 * callbacks, then creates one proxy per API interface, which the getters return. An auth
 * interceptor adds the token headers to each network request. On a 401 or 426 status it posts
 * LoginRedirectRunnable or UpdateDialogRunnable to the main-thread handler and still returns the
 * response.
 */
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

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule {
  /**
   * Bound to the main looper, so the Retrofit callbacks and the 401 and 426 reactions posted here
   * run on the UI thread. As a field initializer it is set before the constructor body runs.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final OkHttpClient httpClient;
  public final Retrofit retrofit;
  public final AuthApi authService;
  public final UserApi userService;
  public final FeedbackApi feedbackService;
  public final FamilyApi familyService;
  public final EntertainmentApi entertainService;
  public final FamilyApplicationApi familyApplyService;
  public final HouseworkApi houseworkService;
  public final HouseworkTemplateApi houseworkTemplateService;
  public final HouseworkRewardApi rewardService;
  public final UserOperationalApi userOperationalService;
  public final CalendarApi calendarService;

  public ApiModule() {
    super();
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    // Connect, read and write each time out after 30000 ms, that is 30 seconds.
    httpClientBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
    httpClientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
    httpClientBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
    // As a network interceptor, the auth step runs once per network attempt, including follow-ups
    // such as redirects. The logging application interceptor sees the request before these headers
    // are added.
    httpClientBuilder.addNetworkInterceptor(createAuthInterceptor());
    httpClientBuilder.addInterceptor(createLoggingInterceptor());

    this.httpClient = httpClientBuilder.build();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // The base URL is read only once, so later changes to AppConfig do not reach this instance.
    retrofitBuilder.baseUrl(AppConfig.getBaseUrl());
    retrofitBuilder.addConverterFactory(createConverterFactory());
    retrofitBuilder.client(httpClient);
    // Call callbacks run on the main thread, as Retrofit's Android platform runs them.
    retrofitBuilder.callbackExecutor(mainHandler::post);
    this.retrofit = retrofitBuilder.build();

    // Each proxy is created once here and shared through its getter.
    this.authService = retrofit.create(AuthApi.class);

    this.userService = retrofit.create(UserApi.class);

    this.feedbackService = retrofit.create(FeedbackApi.class);

    this.familyService = retrofit.create(FamilyApi.class);

    this.entertainService = retrofit.create(EntertainmentApi.class);

    this.familyApplyService = retrofit.create(FamilyApplicationApi.class);

    this.houseworkService = retrofit.create(HouseworkApi.class);

    this.houseworkTemplateService = retrofit.create(HouseworkTemplateApi.class);

    this.rewardService = retrofit.create(HouseworkRewardApi.class);

    this.userOperationalService = retrofit.create(UserOperationalApi.class);

    this.calendarService = retrofit.create(CalendarApi.class);
  }

  public static final Handler getMainHandler(ApiModule module) {
    return module.mainHandler;
  }

  /**
   * Registering a String adapter replaces Gson's built-in String handling, so every String field
   * in request and response bodies goes through EmptyStringAdapter.
   */
  public final Converter.Factory createConverterFactory() {
    // create date adapter
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(Date.class, new DateJsonAdapter());
    builder.registerTypeAdapter(String.class, new EmptyStringAdapter());

    return GsonConverterFactory.create(builder.create());
  }

  public final HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
    // BASIC logs only request and response lines, with no headers or bodies, so the token is not
    // logged.
    httpLogging.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return httpLogging;
  }

  public final Interceptor createAuthInterceptor() {
    return new Interceptor() {
      @Override
      public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // add request data
        Request baseReq = chain.request();
        // The token is read on every request, so a login or logout takes effect on the next call
        // without rebuilding the client.
        String authKey = TWApp.Companion.getInstance().getAccount().getToken();
        // All three headers are added only when the token is not blank. Otherwise the
        // request goes out with none of them.
        if (!StringsKt.isBlank(authKey)) {
          Request.Builder builderForReq = baseReq.newBuilder();
          // The raw token is the whole header value, with no scheme prefix.
          builderForReq.addHeader("Authorization", authKey);
          builderForReq.addHeader("app_version", AppConfig.getVersionName());
          builderForReq.addHeader("platform", "Android");
          baseReq = builderForReq.build();
        }

        Response response = chain.proceed(baseReq);
        int code = response.code();
        switch (code) {
          // intercept runs on an OkHttp worker thread, so the logout and redirect are posted to
          // the main thread. Each 401 response posts them again.
          case HttpURLConnection.HTTP_UNAUTHORIZED:
            // if unauthorized, we logout to cleanup previous info
            Handler handler = ApiModule.getMainHandler(ApiModule.this);
            LoginRedirectRunnable arguement = LoginRedirectRunnable.instance;
            handler.post(arguement);
            break;
          // HttpURLConnection has no constant for 426, so the literal is used here.
          case 426:
            // if update required, we prompt dialog to update
            Handler updateHandler = ApiModule.getMainHandler(ApiModule.this);
            UpdateDialogRunnable updateArgument = UpdateDialogRunnable.instance;
            updateHandler.post(updateArgument);
            break;
          default:
            // other status codes are passed through unchanged
        }

        // The caller's own callback still receives the 401 or 426 response.
        return response;
      }
    };
  }


  /**
   * Each getter returns the proxy built in the constructor, the same instance on every call.
   */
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

  public final HouseworkTemplateApi getHouseworkTemplateService() {
    return this.houseworkTemplateService;
  }

  public final HouseworkRewardApi getRewardService() {
    return this.rewardService;
  }

  public final UserOperationalApi getUserOperationalService() {
    return this.userOperationalService;
  }

  public final UserApi getUserService() {
    return this.userService;
  }
}
