/*
 * Keeps an in-memory event cache and a filter state for whichever calendar the current LiveData
 * source names, and sends every event change to the remote data source first. observeSource
 * attaches sourceObserver to one source at a time. Each emission sets calendarId and familyId,
 * empties the cache and rebuilds the filter from the bundle's members. Each request method copies
 * both ids before calling the remote source. Its success callback updates the cache only while
 * calendarId still matches the copy, writes the local store regardless, then notifies the caller.
 * Errors are only forwarded, and a null caller callback is allowed.
 */
package app.cache;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LiveData;

import app.calendar.mapper.CalendarMappersKt;
import app.model.EventBundle;
import app.model.EventDetails;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;
import app.family.local.LocalCalendarDataSource;
import app.data.remote.housework.RemoteCalendarDataSource;
import app.network.model.FamilyCalendar;
import app.network.model.FamilyMember;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CreateCalendarEventReq;
import app.calendar.model.UpdateCalendarEventReq;
import app.calendar.filter.FilterData;
import app.calendar.filter.FilterEventData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * It acts as a facade for the data sources.
 */
public final class CalendarViewModel2 {
    /**
     * Written from every success callback with a null completion callback, so local-store outcomes
     * never reach the caller.
     */
    public final LocalCalendarDataSource localDataSource;
    /**
     * Every request goes here first; the cache and local store change only after it reports
     * success.
     */
    public final RemoteCalendarDataSource remoteDataSource;

    /**
     * Events for the current calendar only: emptied on each source emission and written only when
     * a reply's saved calendar id matches calendarId.
     */
    public final CalendarCache cache;

    /**
     * Holds the filter rebuilt on each emission; it stays null until the first one, and getState
     * covers that case with an empty filter.
     */
    public final MutableLiveData<FilterData> stateLiveData;
    /**
     * Created once in the constructor and moved between sources by observeSource.
     */
    public final Observer<EventBundle> sourceObserver;

    /**
     * The source sourceObserver is attached to; null until the first observeSource call.
     */
    public LiveData<EventBundle> currentSource;

    /**
     * Set only by sourceObserver. Every request sends this calendar id and compares it again in its
     * callback.
     */
    public int calendarId;
    /**
     * Set together with calendarId from bundle.getSize(). Requests copy it into mapped events and
     * local-store calls, but no callback compares it.
     */
    public int familyId;

    /**
     * Both sources must be non-null; nothing is observed until observeSource is called.
     */
    public CalendarViewModel2(LocalCalendarDataSource localDataSource, RemoteCalendarDataSource remoteDataSource) {
        super();
        Intrinsics.checkNotNullParameter(localDataSource, "localCalendarDataSource");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteCalendarDataSource");
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
        this.cache = new CalendarCache();
        this.stateLiveData = new MutableLiveData<>();
        // Every bundle from the observed source resets this object. The calendar id comes from the calendar,
        // or 0 when the bundle or calendar is null. The family id comes from getSize(), or 0 when the
        // bundle is null. Then the cache is emptied and the filter is rebuilt. Requests still
        // pending compare their saved calendar id against the new value.
        this.sourceObserver = new Observer<EventBundle>() {
            @Override
            public final void onChanged(EventBundle bundle) {
                FamilyCalendar calendar;
                int calendarId;
                if (bundle != null && (calendar = bundle.getSpan()) != null) {
                    calendarId = calendar.getId();
                } else {
                    calendarId = 0;
                }
                CalendarViewModel2.access$setCalendarId$p(CalendarViewModel2.this, calendarId);
                CalendarViewModel2.access$setFamilyId$p(CalendarViewModel2.this, bundle != null ? bundle.getSize() : 0);
                // The cache is emptied on every emission, even when the calendar id stays the same, so
                // cached events never outlive the source they came from.
                CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).clear();

                // Rebuild the filter state from the members of the new source
                Iterable familyMembers;
                List members;
                if (bundle != null && (familyMembers = bundle.getItems()) != null) {
                    // Presized to the member collection's size, or 10 when it is not a Collection;
                    // one entry per member, keyed by member id, in the bundle's order.
                    members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(familyMembers, 10));
                    for (FamilyMember member : (Iterable<FamilyMember>) familyMembers) {
                        members.add(new FilterEventData(member.getId(), member, false, 4, null));
                    }
                } else {
                    members = CollectionsKt.emptyList();
                }
                // Built from scratch, so filter choices made for the previous source do not carry
                // over.
                FilterData filterData = new FilterData(members, false, 2, null);
                // setValue needs the main thread, and LiveData delivers onChanged there, so this
                // call is valid.
                CalendarViewModel2.this.getStateLiveData().setValue(filterData);
            }
        };
    }

    /**
     * Static accessors through which the observer and the anonymous callbacks read and write this
     * object's fields.
     */
    public static final /* synthetic */ CalendarCache access$getCache$p(CalendarViewModel2 $this) {
        return $this.cache;
    }

    public static final /* synthetic */ int access$getCalendarId$p(CalendarViewModel2 $this) {
        return $this.calendarId;
    }

    public static final /* synthetic */ int access$getFamilyId$p(CalendarViewModel2 $this) {
        return $this.familyId;
    }

    public static final /* synthetic */ LocalCalendarDataSource access$getLocalDataSource$p(CalendarViewModel2 $this) {
        return $this.localDataSource;
    }

    public static final /* synthetic */ void access$setCalendarId$p(CalendarViewModel2 $this, int n) {
        $this.calendarId = n;
    }

    public static final /* synthetic */ void access$setFamilyId$p(CalendarViewModel2 $this, int n) {
        $this.familyId = n;
    }

    public final void attendEvent(String calendarEventID, int eventCollectionId, ResultCallback<CalendarDetailEvent> callback) {
        Intrinsics.checkNotNullParameter(calendarEventID, "calendarEventID");

        // Both ids are copied before the call because sourceObserver may replace them before the
        // reply arrives; the copies go into the mapped event and the later comparison.
        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.attendCalendarEvent(currentCalendarId, calendarEventID, eventCollectionId, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Mapped with the copied ids, so the event carries the calendar and family the
                // request was sent for, even if the source has moved on.
                EventDetails calendarEvent = CalendarMappersKt.toCalendarEvent(t, savedCalendarId, savedFamilyId);

                // Only touch the cache if the source did not change meanwhile
                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    // removeEvent runs before addEvent so the fresh copy replaces an older one
                    // under the same name instead of being removed itself.
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).removeEvent(calendarEvent.getName());
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(calendarEvent);
                }

                // Saved to the local store even when the cache step was skipped, so a reply for an
                // old calendar still persists under its own ids.
                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvent(calendarEvent, null);

                // The caller gets the raw reply, not the mapped event; a null callback is allowed.
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(Exception exception) {
                // On failure neither the cache nor the local store changes.
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    /**
     * Same flow as attendEvent, differing only in the remote call.
     */
    public final void cancelAttendance(String calendarEventID, int eventCollectionId, ResultCallback<CalendarDetailEvent> callback) {
        Intrinsics.checkNotNullParameter(calendarEventID, "calendarEventID");

        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.cancelAttendance(currentCalendarId, calendarEventID, eventCollectionId, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent t) {
                Intrinsics.checkNotNullParameter(t, "t");
                EventDetails calendarEvent = CalendarMappersKt.toCalendarEvent(t, savedCalendarId, savedFamilyId);

                // Only the calendar id is compared. A source switch that keeps it does not skip the
                // cache.
                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).removeEvent(calendarEvent.getName());
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(calendarEvent);
                }

                // As in attendEvent, the local store is written whatever the comparison gave.
                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvent(calendarEvent, null);

                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    /**
     * checks if provided event is picked by the filter.
     */
    public final boolean isEventSelected(EventDetails event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // getState never returns null, so this works before any source emits; with no members,
        // every event that is not an important day counts as selected.
        FilterData state = getState();
        // Important days ignore the member entries entirely; one switch decides all of them.
        if (CalendarMappersKt.isImportantDay(event)) {
            return state.isImportantEventEnable();
        }

        // Searches for the first filter entry whose id equals the event's weight. Later
        // entries with the same id never count.
        Iterator it = state.getFamilyMember().iterator();
        Object obj2;
        while (true) {
            if (!it.hasNext()) {
                obj2 = null;
                break;
            }

            Object it2 = it.next();
            // The event's weight is compared with filter entry ids, which are member ids. Example:
            // entry 5 disabled and entry 7 enabled; weight 5 gives false, weight 7 gives true.
            if (((FilterEventData) it2).getId() == event.getWeight()) {
                obj2 = it2;
                break;
            }
        }

        FilterEventData familyEvent = (FilterEventData) obj2;
        if (familyEvent != null) {
            return familyEvent.isEnabled();
        }

        // An event whose weight matches no entry, such as weight 9 in the example above, is shown.
        return true;
    }

    public final void createEvent(CreateCalendarEventReq createCalendarEventReq, ResultCallback<CalendarDetailEvent> callback) {
        Intrinsics.checkNotNullParameter(createCalendarEventReq, "createCalendarEventReq");

        // The ids are copied now; the reply is mapped and checked against these copies.
        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.createCalendarEvent(currentCalendarId, createCalendarEventReq, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent t) {
                Intrinsics.checkNotNullParameter(t, "t");
                EventDetails event = CalendarMappersKt.toCalendarEvent(t, savedCalendarId, savedFamilyId);

                // Only adds. Unlike attendEvent, cancelAttendance and fetchEvent, nothing is removed by
                // name first.
                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(event);
                }

                // Stored locally whatever the comparison gave.
                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvent(event, null);

                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    /**
     * versionNumber and deleteOption only go to the remote call; the cache and local store delete
     * by eventID alone.
     */
    public final void removeEvent(final String eventID, int versionNumber, int deleteOption, final CompletionCallback callback) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");

        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.deleteCalendarEvent(currentCalendarId, eventID, versionNumber, deleteOption, new CompletionCallback() {
            @Override
            public void onComplete() {
                // Cache removal is by eventID. The local delete below uses the calendar and family ids saved
                // with the request.
                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).removeEvent(eventID);
                }

                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).deleteCalendarEvent(
                        savedCalendarId,
                        savedFamilyId,
                        eventID, null);

                CompletionCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onComplete();
                }
            }

            @Override
            public void onError(Throwable exception) {
                // onError here takes a Throwable and forwards it as is; nothing local changes.
                Intrinsics.checkNotNullParameter(exception, "e");
                CompletionCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    /**
     * Refreshes one date range: the reply replaces what the cache and local store held for that
     * range.
     */
    public final void loadEvents(Date startDate, Date endDate, ResultCallback<List<EventDetails>> callback) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");

        // Copied for the callback; the remote call itself reads familyId directly, which at that
        // moment equals the copy.
        final int savedCalendarId = this.calendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.getCalendarEvents(savedCalendarId, this.familyId, startDate, endDate,
                new ResultCallback<List<EventDetails>>() {
                    @Override
                    public void onSuccess(List<EventDetails> t) {
                        Intrinsics.checkNotNullParameter(t, "t");

                        if (CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this) == savedCalendarId) {
                            // Clearing the range before adding drops events the server no longer
                            // returns. Example: three cached events in the range and a reply of
                            // two leaves only those two.
                            CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).removeEventsBetween(startDate, endDate);
                            Iterator it = t.iterator();
                            while (it.hasNext()) {
                                // Reply items are already EventDetails and are cached as returned,
                                // without remapping with the saved ids.
                                EventDetails eventDetails = (EventDetails) it.next();
                                CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(eventDetails);
                            }
                        }

                        // Delete comes before save: the range is emptied for the saved ids and
                        // then the reply is written, so the reverse order would erase what was
                        // just saved.
                        CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).deleteCalendarEvents(
                                savedCalendarId,
                                savedFamilyId,
                                startDate, endDate, null);

                        CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvents(t, null);

                        ResultCallback resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        ResultCallback resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.onError(exception);
                        }
                    }
                });
    }

    /**
     * Same flow as attendEvent, for a single event detail request.
     */
    public final void fetchEvent(String eventID, ResultCallback<CalendarDetailEvent> callback) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");

        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.getCalendarEventDetail(currentCalendarId, eventID, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent t) {
                Intrinsics.checkNotNullParameter(t, "t");
                EventDetails calendarEvent = CalendarMappersKt.toCalendarEvent(t, savedCalendarId, savedFamilyId);

                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).removeEvent(calendarEvent.getName());
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(calendarEvent);
                }

                // Like attendEvent, a reply for an old calendar still reaches the local store.
                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvent(calendarEvent, null);

                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    /**
     * Reads only the cache and sends no request, so a range holds nothing until loadEvents or a
     * single-event reply has filled it since the last source emission.
     */
    public final List<EventDetails> getEventsBetween(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        return this.cache.getEventsBetween(startDate, endDate);
    }

    /**
     * The fallback filter is returned but not stored, so stateLiveData stays null until a source
     * emits.
     */
    public final FilterData getState() {
        FilterData state = this.stateLiveData.getValue();
        if (state == null) {
            state = new FilterData(CollectionsKt.emptyList(), false, 2, null);
        }
        return state;
    }

    public final MutableLiveData<FilterData> getStateLiveData() {
        return this.stateLiveData;
    }

    /**
     * Only one source feeds sourceObserver at a time. The previous source is passed the observer
     * through removeObserver before the new source gets it through observeForever. currentSource is set last so the next
     * call reaches this source.
     */
    public final void observeSource(LiveData<EventBundle> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        // If the new source already holds a value, observeForever delivers it at once, so the
        // cache is emptied and the filter rebuilt before this returns, even when the same source
        // is passed again.
        LiveData<EventBundle> previousSource = this.currentSource;
        if (previousSource != null) {
            previousSource.removeObserver(this.sourceObserver);
        }
        liveData.observeForever(this.sourceObserver);
        this.currentSource = liveData;
    }

    /**
     * Same flow as attendEvent, for an update request.
     */
    public final void editEvent(String eventID, UpdateCalendarEventReq req, ResultCallback<CalendarDetailEvent> callback) {
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        Intrinsics.checkNotNullParameter(req, "req");

        int currentCalendarId = this.calendarId;
        final int savedCalendarId = currentCalendarId;
        final int savedFamilyId = this.familyId;

        this.remoteDataSource.updateCalendarEvent(currentCalendarId, eventID, req, new ResultCallback<CalendarDetailEvent>() {
            @Override
            public void onSuccess(CalendarDetailEvent t) {
                Intrinsics.checkNotNullParameter(t, "t");
                EventDetails calendarEvent = CalendarMappersKt.toCalendarEvent(t, savedCalendarId, savedFamilyId);

                if (savedCalendarId == CalendarViewModel2.access$getCalendarId$p(CalendarViewModel2.this)) {
                    // Only added here, as in createEvent; nothing is removed by name first.
                    CalendarViewModel2.access$getCache$p(CalendarViewModel2.this).addEvent(calendarEvent);
                }

                // The local store is written whether or not the cache was.
                CalendarViewModel2.access$getLocalDataSource$p(CalendarViewModel2.this).saveCalendarEvent(calendarEvent, null);

                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }
}
