/*
 * Mutable holder for the family data that ItemFetcher.fetchFamily delivers: a size, a title, a
 * FamilyCalendar span and a list of FamilyMember items. Fields start non-null and each object
 * setter throws at once on null, though the public fields can still be assigned directly.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import app.network.model.FamilyCalendar;
import app.network.model.FamilyMember;
import kotlin.jvm.internal.Intrinsics;

public final class EventBundle {
    public int size;
    public String title = "";
    public FamilyCalendar span = new FamilyCalendar(0, 1, null);
    /**
     * getItems returns this same list, so callers that add to it change the bundle.
     */
    public List<FamilyMember> items = new ArrayList();

    public final FamilyCalendar getSpan() {
        return this.span;
    }

    public final int getSize() {
        return this.size;
    }

    public final List<FamilyMember> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSpan(FamilyCalendar familyCalendar) {
        Intrinsics.checkNotNullParameter(familyCalendar, "<set-?>");
        this.span = familyCalendar;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setItems(List<FamilyMember> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
