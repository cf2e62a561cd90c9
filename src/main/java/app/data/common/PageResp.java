/*
 * Holds one page of a paged JSON list, with Gson filling the page counters and the items from the
 * keys named in each SerializedName. The no-argument constructor goes through the mask
 * constructor, so every field starts at a default. equals and hashCode compare all five fields by
 * value.
 */
package app.data.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson can only build items as T when it is given the full parameterized type, for example through
 * a TypeToken. With PageResp.class alone, the elements come back as Gson's generic map objects.
 */
public final class PageResp<T> {
    @SerializedName("page")
    public final int page;
    @SerializedName("pages")
    public final int pages;
    @SerializedName("per_page")
    public final int perPage;
    @SerializedName("total")
    public final int total;
    @SerializedName("items")
    public final List<T> items;

    public PageResp() {
        // Mask 31 is binary 11111, so all five defaults apply: page 0, pages 0, perPage 20, total
        // 0 and a new empty ArrayList.
        this(0, 0, 0, 0, null, 31, null);
    }

    public PageResp(final int page, final int pages, final int perPage, final int total, final List<? extends T> items) {
        this.page = page;
        this.pages = pages;
        this.perPage = perPage;
        this.total = total;
        this.items = (List<T>) items;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public PageResp(final int page, final int pages, final int perPage, final int total, final List items, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : page,
                (mask & 2) != 0 ? 0 : pages,
                (mask & 4) != 0 ? 20 : perPage,
                (mask & 8) != 0 ? 0 : total,
                (mask & 16) != 0 ? (List) (new ArrayList()) : items);
    }

    public final List<T> getItems() {
        return this.items;
    }

    public String toString() {
        return "PageResp(page=" + this.page + ", pages=" + this.pages + ", per_page=" + this.perPage + ", total=" + this.total + ", items=" + this.items + ")";
    }

    public int hashCode() {
        // Null items add 0. For example, page 1, pages 2, perPage 20, total 30 and an empty list
        // (hash 1) give ((((1*31+2)*31+20)*31+30)*31+1) = 1003254.
        return ((((this.page * 31 + this.pages) * 31 + this.perPage) * 31 + this.total) * 31 + (this.items != null ? this.items.hashCode() : 0));
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof PageResp) {
                PageResp that = (PageResp) other;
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
