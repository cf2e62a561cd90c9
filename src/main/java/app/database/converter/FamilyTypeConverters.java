/*
 * Converts a family's calendar and its member list to and from JSON text, so each can be stored in
 * a single text column. The writers serialize with a new Gson per call. The readers parse the text
 * back and, when any exception is raised during parsing, return a default value instead of
 * throwing. A corrupt column therefore yields a fallback object rather than a failed query.
 */
package app.database.converter;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;

import app.network.model.FamilyCalendar;
import app.network.model.FamilyMember;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 家庭数据类型转换器
 * Family data type converters for Room database
 */
public final class FamilyTypeConverters {

    public final String familyCalendarToJson(FamilyCalendar familyCalendar) {
        Intrinsics.checkNotNullParameter(familyCalendar, "familyCalendar");
        String value = new Gson().toJson(familyCalendar);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(familyCalendar)");
        return value;
    }


    /**
     * The not-null check sits inside the try, so JSON text that parses to null also ends in the
     * default FamilyCalendar rather than an exception.
     */
    public final FamilyCalendar jsonToFamilyCalendar(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        try {
            Object fromJson = new Gson().fromJson(jsonString, FamilyCalendar.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(jsonStri\u2026milyCalendar::class.java)");
            return (FamilyCalendar) fromJson;
        } catch (Exception e) {
            return new FamilyCalendar(0, 1, null);
        }
    }

    /**
     * The input must be non-null; an empty list serializes to the JSON text "[]".
     */
    public final String familyMemberListToJson(List<FamilyMember> familyMember) {
        Intrinsics.checkNotNullParameter(familyMember, "familyMember");
        String value = new Gson().toJson(familyMember);
        Intrinsics.checkNotNullExpressionValue(value, "Gson().toJson(familyMember)");
        return value;
    }


    /**
     * A plain Class would lose the element type, so FamilyMemberListType supplies it. On any
     * failure this returns CollectionsKt.emptyList() instead of throwing.
     */
    public final List<FamilyMember> jsonToFamilyMemberList(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        try {
            Object fromJson = new Gson().fromJson(jsonString, new FamilyMemberListType().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(jsonStri\u2026FamilyMember>>() {}.type)");
            // The cast is unchecked; Gson builds the elements as FamilyMember because the type
            // token carries the element type.
            return (List) fromJson;
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }
}
