/*
 * Holds app-wide settings in static fields with getters; instance and Companion refer to the same
 * single object.
 */
package app.inject;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();
    public static final AppConfig Companion = instance;

    public static boolean debug;
    public static String versionName = "1.1.0";
    public static String baseUrl = "https://api.service.example/api/v1/";
    /**
     * This is fixed when the class initialises, from the value debug has at that moment; later
     * writes to debug leave it unchanged.
     */
    public static final String wechatAppId = debug ? "YOUR_WECHAT_APP_ID_DEBUG" : "YOUR_WECHAT_APP_ID";

    public static String getVersionName() {
        return versionName;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getWechatAppId() {
        return wechatAppId;
    }
}
