package app.database.converter;

import com.google.gson.Gson;

import app.network.model.FamilyCalendar;
import app.network.model.FamilyMember;

import java.util.List;

import k.a0.c.h_2;
import k.v.j_2;

/**
 * 家庭数据类型转换器
 * Family data type converters for Room database
 */
public final class FamilyTypeConverters {

    public final String familyCalendarToJson(FamilyCalendar familyCalendar) {
        h_2.e(familyCalendar, "familyCalendar");
        String value = new Gson().toJson(familyCalendar);
        h_2.d(value, "Gson().toJson(familyCalendar)");
        return value;
    }


    /**
     * Any parse failure yields FamilyCalendar(0, 1, null) instead of throwing, so a corrupt stored
     * value loads as that default rather than failing the read.
     */
    public final FamilyCalendar jsonToFamilyCalendar(String jsonString) {
        h_2.e(jsonString, "jsonString");
        try {
            Object fromJson = new Gson().fromJson(jsonString, FamilyCalendar.class);
            h_2.d(fromJson, "Gson().fromJson(jsonStri\u2026milyCalendar::class.java)");
            return (FamilyCalendar) fromJson;
        } catch (Exception e) {
            return new FamilyCalendar(0, 1, null);
        }
    }

    public final String familyMemberListToJson(List<FamilyMember> familyMember) {
        h_2.e(familyMember, "familyMember");
        String value = new Gson().toJson(familyMember);
        h_2.d(value, "Gson().toJson(familyMember)");
        return value;
    }


    /**
     * A plain Class would lose the element type, so FamilyMemberListType supplies it. On any
     * failure this returns j_2.g() instead of throwing.
     */
    public final List<FamilyMember> jsonToFamilyMemberList(String jsonString) {
        h_2.e(jsonString, "jsonString");
        try {
            Object fromJson = new Gson().fromJson(jsonString, new FamilyMemberListType().getType());
            h_2.d(fromJson, "Gson().fromJson(jsonStri\u2026FamilyMember>>() {}.type)");
            return (List) fromJson;
        } catch (Exception e) {
            return j_2.g();
        }
    }
}
