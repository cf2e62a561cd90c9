/*
 * Maps housework user info to and from JSON text, and nullable dates to and from nullable epoch
 * milliseconds. The JSON methods require non-null input, but the date pair passes null straight
 * through in both directions. An absent date is therefore stored as a null column and read back as
 * null. Parsing failures produce a default info object rather than an exception.
 */
package app.database.converter;

import com.google.gson.Gson;

import app.data.family.HouseworkUserInfo;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * 家务用户信息转换器
 * WorkUser (HouseworkUser) data type converters for Room database
 */
public final class WorkUserInfoConverters {


    public final String workUserInfoToJson(HouseworkUserInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        String value = new Gson().toJson(info);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(info)");
        return value;
    }


    public final Date longToDate(Long value) {
        if (value != null) {
            return new Date(value.longValue());
        }
        return null;
    }

    public final HouseworkUserInfo jsonToWorkUserInfo(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        try {
            Object fromJson = new Gson().fromJson(string, HouseworkUserInfo.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(string, \u2026workUserInfo::class.java)");
            return (HouseworkUserInfo) fromJson;
        } catch (Exception e) {
            return new HouseworkUserInfo(0, null, null, null, null, null, 63, null);
        }
    }

    public final Long dateToLong(Date value) {
        if (value != null) {
            return Long.valueOf(value.getTime());
        }
        return null;
    }
}
