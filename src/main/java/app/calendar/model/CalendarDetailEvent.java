/*
 * Groups an event collection, the list of its instances and the instance currently in focus,
 * mapped from the JSON keys event_collection, event_instances and current_event_instance. The
 * three-argument constructor rejects nulls. The no-argument one fills every slot through the mask
 * constructor with mask 7, giving a default collection, an empty list and a default instance. The
 * collection and the current instance have getters, but the instance list is read through its
 * public field, because no getter is declared for it.
 */
package app.calendar.model;

import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDetailEvent implements Serializable {
    @SerializedName("current_event_instance")
    public final CalendarEventInstance currentInstance;
    @SerializedName("event_collection")
    public final CalendarEventCollection eventCollection;
    @SerializedName("event_instances")
    public final List<CalendarEventInstance> eventInstances;

    public CalendarDetailEvent() {
        this(null, null, null, 7, null);
    }

    public CalendarDetailEvent(CalendarEventCollection eventCollection, List<CalendarEventInstance> eventInstances, CalendarEventInstance currentInstance) {
        // Null arguments throw here. These checks run only in this constructor, not on later reads
        // of the fields.
        Intrinsics.checkNotNullParameter(eventCollection, "eventCollection");
        Intrinsics.checkNotNullParameter(eventInstances, "eventInstances");
        Intrinsics.checkNotNullParameter(currentInstance, "currentInstance");
        this.eventCollection = eventCollection;
        this.eventInstances = eventInstances;
        this.currentInstance = currentInstance;
    }

    // Default-arguments constructor: bits set in mask select the default value
    public CalendarDetailEvent(CalendarEventCollection eventCollection, List eventInstances, CalendarEventInstance currentInstance, int mask, DefaultConstructorMarker marker) {
        // Each default is a fresh object. Mask 63 on the collection defaults all six of its
        // fields, and mask 2047 on the instance defaults all eleven of its fields, so every slot
        // ends up non-null.
        this((mask & 1) != 0 ? new CalendarEventCollection(0, false, 0, null, 0, null, 63, null) : eventCollection, (mask & 2) != 0 ? CollectionsKt.emptyList() : eventInstances, (mask & 4) != 0 ? new CalendarEventInstance(null, null, 0, false, null, null, false, null, null, 0, 0, 2047, null) : currentInstance);
    }

    public final CalendarEventInstance getCurrentInstance() {
        return this.currentInstance;
    }

    public final CalendarEventCollection getEventCollection() {
        return this.eventCollection;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarDetailEvent) || !Intrinsics.areEqual(this.eventCollection, ((CalendarDetailEvent) obj).eventCollection) || !Intrinsics.areEqual(this.eventInstances, ((CalendarDetailEvent) obj).eventInstances) || !Intrinsics.areEqual(this.currentInstance, ((CalendarDetailEvent) obj).currentInstance)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        CalendarEventCollection eventCollection = this.eventCollection;
        int currentInstanceHash = 0;
        // Fields fold in constructor order: (hash(collection) * 31 + hash(list)) * 31 +
        // hash(current), with each null counted as 0.
        int collectionHash = (eventCollection != null ? eventCollection.hashCode() : 0) * 31;
        List<CalendarEventInstance> eventInstances = this.eventInstances;
        int instancesHash = (collectionHash + (eventInstances != null ? eventInstances.hashCode() : 0)) * 31;
        CalendarEventInstance currentInstance = this.currentInstance;
        if (currentInstance != null) {
            currentInstanceHash = currentInstance.hashCode();
        }
        return instancesHash + currentInstanceHash;
    }

    @Override
    public String toString() {
        return "CalendarDetailEvent(eventCollection=" + this.eventCollection + ", eventInstances=" + this.eventInstances + ", currentInstance=" + this.currentInstance + ")";
    }
}
