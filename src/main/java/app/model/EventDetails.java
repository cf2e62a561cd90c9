/*
 * Mutable record of one calendar event, read by CalendarCache: getName() is its key in every cache
 * map, and getRange() and getEnd() supply the first and last day it is indexed under. The String
 * and CalendarDate setters throw at once on null, while the setters for ints and booleans accept
 * any value.
 */
package app.model;

import kotlin.collections.CollectionsKt;
import java.util.List;

import app.calendar.model.CalendarDate;
import kotlin.jvm.internal.Intrinsics;

public final class EventDetails {
    public int priority;
    public int count;
    public int index;
    public int order;
    public int duration;
    /**
     * Defaults to empty, so events added to CalendarCache without a name all share the empty key
     * and replace each other.
     */
    public String name = "";
    public String title = "";
    public boolean enabled = true;
    public String note = "";
    public String label = "";
    public boolean active = true;
    /**
     * CalendarCache calls toDate() on both range and end. Changing either after addEvent leaves
     * the cache indexed by the old days until the event is added again.
     */
    public CalendarDate range = new CalendarDate(null, null, 3, null);
    public CalendarDate end = new CalendarDate(null, null, 3, null);
    public int weight;
    /**
     * Starts as Kotlin's shared read-only empty list, which rejects additions, so replace it
     * through setDays rather than adding to getDays().
     */
    public List<Integer> days = CollectionsKt.emptyList();

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRange(CalendarDate range) {
        Intrinsics.checkNotNullParameter(range, "<set-?>");
        this.range = range;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final List<Integer> getDays() {
        return this.days;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getNote() {
        return this.note;
    }

    public final CalendarDate getEnd() {
        return this.end;
    }

    public final int getOrder() {
        return this.order;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final CalendarDate getRange() {
        return this.range;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setDays(List<Integer> days) {
        Intrinsics.checkNotNullParameter(days, "<set-?>");
        this.days = days;
    }

    /**
     * Set this before CalendarCache.addEvent, because the cache keys the event by the name it
     * reads at that moment.
     */
    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setNote(String note) {
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final void setEnd(CalendarDate end) {
        Intrinsics.checkNotNullParameter(end, "<set-?>");
        this.end = end;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }
}
