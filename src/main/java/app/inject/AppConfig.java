package app.inject;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public static boolean debug;
    public static String versionName = "1.1.0";
    public static String baseUrl = "https://api.service.example/api/v1/";
    /**
     * Evaluated once at class initialization while debug still holds its default false, so this
     * always takes the second value.
     */
    public static final String wechatAppId = debug ? "YOUR_WECHAT_APP_ID_DEBUG" : "YOUR_WECHAT_APP_ID";

    public final String getVersionName() {
        return versionName;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final String getWechatAppId() {
        return wechatAppId;
    }
}
