/*
 * Keeps the login token string, the current user id and a selected-family string in a private
 * SharedPreferences file named "auth_preference". Setters save each value under its own key, and
 * getters read it back with a fallback when the key is missing.
 */
package com.quaretro.tongwo.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefDataSource {
    public final Context context;
    public final SharedPreferences preferences;

    public PrefDataSource(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("auth_preference", Context.MODE_PRIVATE);
    }

    public final void setAuthorization(String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after already sees the new value.
        preferences.edit().putString("authorization", value).apply();
    }

    public final void setCurrentUserId(int value) {
        preferences.edit().putInt("current_user_id", value).apply();
    }

    public final void setSelectedFamilyData(String value) {
        preferences.edit().putString("selected_family_data", value).apply();
    }

    public final String getAuthorization() {
        String value = preferences.getString("authorization", "");
        // Callers always get a non-null string, and a missing key yields the empty string.
        return value != null ? value : "";
    }

    public final String getSelectedFamilyData() {
        String value = preferences.getString("selected_family_data", "");
        return value != null ? value : "";
    }

    public final int getCurrentUserId(int defaultUserId) {
        // The caller chooses the fallback that is returned while no user id has been stored.
        return preferences.getInt("current_user_id", defaultUserId);
    }
}
