/*
 * Gives typed read and write access to the single untyped value held by a FamilyListItem. The
 * readers return that value when it has the expected type, and otherwise build a fresh default
 * object. The writers store their argument into the same slot, so setting one type replaces a
 * value of the other.
 */
package app.family.dialog;

import app.data.family.FamilyPendingApply;
import app.network.model.FamilyMember;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyStateKt {
    public static final FamilyPendingApply applyFamilyDataOrDefault(FamilyListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "$this$familyApply");
        Object value = listItem.getValue();
        // A value of the wrong type, or a null value, gives null here, which leads to the default
        // below.
        FamilyPendingApply familyApply = (FamilyPendingApply) (!(value instanceof FamilyPendingApply) ? null : value);
        // The default is not stored back, so each call on a mismatched item returns a new object,
        // and edits to it are lost.
        return familyApply != null ? familyApply : new FamilyPendingApply(0, null, null, null, null, 31, null);
    }

    public static final FamilyMember memberFamilyInfoOrDefault(FamilyListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "$this$familyMember");
        Object value = listItem.getValue();
        FamilyMember familyMember = (FamilyMember) (!(value instanceof FamilyMember) ? null : value);
        return familyMember != null ? familyMember : new FamilyMember();
    }

    public static final void setApplyFamilyData(FamilyListItem listItem, FamilyPendingApply value) {
        Intrinsics.checkNotNullParameter(listItem, "$this$familyApply");
        Intrinsics.checkNotNullParameter(value, "value");
        // This overwrites any FamilyMember held in the item.
        listItem.setValue(value);
    }

    public static final void setMemberFamilyInfo(FamilyListItem listItem, FamilyMember value) {
        Intrinsics.checkNotNullParameter(listItem, "$this$familyMember");
        Intrinsics.checkNotNullParameter(value, "value");
        // This overwrites any FamilyPendingApply held in the item.
        listItem.setValue(value);
    }
}
