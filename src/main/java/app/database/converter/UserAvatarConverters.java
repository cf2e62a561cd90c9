/*
 * Serializes a user avatar to JSON text and parses it back, using a new Gson instance on each
 * call. Parsing never throws: any exception, including a failed check on a null result, yields a
 * default avatar instead.
 */
package app.database.converter;

import com.google.gson.Gson;

import app.network.model.UserAvatar;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用户头像(UserAvatarModel)转换器
 * User avatar data type converters for Room database
 */
public final class UserAvatarConverters {


    public final String avatarToJson(UserAvatar avatar) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        String value = new Gson().toJson(avatar);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(avatar)");
        return value;
    }


    public final UserAvatar jsonToAvatar(String avatarString) {
        Intrinsics.checkNotNullParameter(avatarString, "avatarString");
        try {
            // JSON text "null" parses to null, which the check below turns into an exception and
            // so into the default avatar.
            Object fromJson = new Gson().fromJson(avatarString, UserAvatar.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson<UserAvat\u2026rAvatarModel::class.java)");
            return (UserAvatar) fromJson;
        } catch (Exception e) {
            return new UserAvatar(null, null, 3, null);
        }
    }
}
