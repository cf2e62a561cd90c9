/*
 * Holds one page of pending family applications, using the same page, pages, per_page, total and
 * items keys as PageResp. The element type is fixed to FamilyPendingApply, so Gson can build the
 * items from the class alone. The no-argument constructor sets every counter to 0 and items to a
 * new empty list, and equals and hashCode compare all five fields.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetFamilyPendingApplyResp {
    @SerializedName("page")
    public final int page;
    @SerializedName("pages")
    public final int pages;
    @SerializedName("per_page")
    public final int perPage;
    @SerializedName("total")
    public final int total;
    @SerializedName("items")
    public final List<FamilyPendingApply> items;

    public GetFamilyPendingApplyResp() {
        // Mask 31 sets all five bits. Here perPage defaults to 0, whereas PageResp defaults it to
        // 20.
        this(0, 0, 0, 0, null, 31, null);
    }

    public GetFamilyPendingApplyResp(int page, int pages, int perPage, int total, List<FamilyPendingApply> items) {
        this.page = page;
        this.pages = pages;
        this.perPage = perPage;
        this.total = total;
        this.items = items;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public GetFamilyPendingApplyResp(int page, int pages, int perPage, int total, List items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : page,
                (mask & 2) != 0 ? 0 : pages,
                (mask & 4) != 0 ? 0 : perPage,
                (mask & 8) != 0 ? 0 : total,
                (mask & 16) != 0 ? (List) (new ArrayList()) : items);
    }

    public final List<FamilyPendingApply> getItems() {
        return this.items;
    }

    public String toString() {
        return "GetFamilyPendingApplyResp(page=" + this.page + ", pages=" + this.pages + ", perPage=" + this.perPage + ", total=" + this.total + ", items=" + this.items + ")";
    }

    public int hashCode() {
        // Folds the counters in order with multiplier 31 and adds items last. All zeros with an
        // empty list (hash 1) give 1.
        return ((((this.page * 31 + this.pages) * 31 + this.perPage) * 31 + this.total) * 31 + (this.items != null ? this.items.hashCode() : 0));
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof GetFamilyPendingApplyResp) {
                GetFamilyPendingApplyResp that = (GetFamilyPendingApplyResp) other;
                if (this.page == that.page && this.pages == that.pages && this.perPage == that.perPage && this.total == that.total && Intrinsics.areEqual(this.items, that.items)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
