/*
 * Gson type token that keeps the full generic type of a list of family members.
 */
package app.database.converter;

import com.google.gson.reflect.TypeToken;

import app.network.model.FamilyMember;

import java.util.List;

public final class FamilyMemberListType extends TypeToken<List<? extends FamilyMember>> {
}
