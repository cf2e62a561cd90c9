/*
 * Holds the list of dates on which a housework entry occurs, read from the occurrence_dates JSON
 * key. The no-argument constructor starts the list as Kotlin's empty list, and equals and hashCode
 * delegate to the list.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetHouseworkOccurrenceResp {
    @SerializedName("occurrence_dates")
    public final List<Date> occurrenceDateList;

    public GetHouseworkOccurrenceResp() {
        // Mask 1 sets the only bit, so the list defaults to CollectionsKt.emptyList(), a read-only
        // empty list that equals any other empty list.
        this(null, 1, null);
    }

    public GetHouseworkOccurrenceResp(List<? extends Date> occurrenceDateList) {
        // The unchecked cast narrows List<? extends Date> to List<Date> and keeps the same list
        // object.
        this.occurrenceDateList = (List<Date>) occurrenceDateList;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public GetHouseworkOccurrenceResp(List occurrenceDateList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) CollectionsKt.emptyList() : occurrenceDateList);
    }

    public final List<Date> getOccurrenceDateList() {
        return this.occurrenceDateList;
    }

    public int hashCode() {
        List<Date> dates = this.occurrenceDateList;
        // A null list hashes to 0, and an empty list hashes to 1 by the List contract.
        return dates != null ? dates.hashCode() : 0;
    }

    public String toString() {
        return "GetHouseworkOccurrenceResp(occurrenceDateList=" + this.occurrenceDateList + ")";
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof GetHouseworkOccurrenceResp) {
                GetHouseworkOccurrenceResp that = (GetHouseworkOccurrenceResp) other;
                if (Intrinsics.areEqual(this.occurrenceDateList, that.occurrenceDateList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
