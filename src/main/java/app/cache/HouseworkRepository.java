/*
 * Keeps household task records in step across a remote source, a local store and an in-memory map.
 * Every write goes to the remote source first. Only when that succeeds is the map changed and the
 * matching local call made. For create, update and delete, that local call receives the caller's
 * callback, so the caller hears back only after the local step. A remote failure goes to the
 * caller when a callback is given, and it leaves local data and the map untouched.
 */
package app.cache;

import app.model.TaskRecord;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;
import app.family.local.LocalHouseworkDataSource;
import app.data.remote.housework.RemoteHouseworkDataSource;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HouseworkRepository {
    public final LocalHouseworkDataSource localSource;
    public final RemoteHouseworkDataSource remoteSource;
    /**
     * A plain HashMap with no locking. This class only puts into it and removes single entries
     * from it; it never reads it back or clears it.
     */
    public final HashMap<String, TaskRecord> cache;

    public HouseworkRepository(LocalHouseworkDataSource localHouseworkDataSource, RemoteHouseworkDataSource remoteHouseworkDataSource) {
        Intrinsics.checkNotNullParameter(localHouseworkDataSource, "localHouseworkDataSource");
        Intrinsics.checkNotNullParameter(remoteHouseworkDataSource, "remoteHouseworkDataSource");
        this.localSource = localHouseworkDataSource;
        this.remoteSource = remoteHouseworkDataSource;
        this.cache = new HashMap();
    }

    public void loadHouseworks(final int familyId, final Date startDate, final Date endDate, boolean sortByMod, final ResultCallback<List<TaskRecord>> callback) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // On success the period's stored rows are dropped, the fetched list is saved, and each
        // record is mapped before the caller gets the same list. The map is not cleared first, so
        // entries for records missing from the new list stay.
        this.remoteSource.getHousework(familyId, startDate, endDate, sortByMod, new ResultCallback<List<TaskRecord>>() {
            public void onSuccess(List<TaskRecord> item) {
                Intrinsics.checkNotNullParameter(item, "t");
                // Replace the stored period with the remote result; both local calls go without a callback.
                HouseworkRepository.this.localSource.deleteHouseworkInPeriod(familyId, startDate, endDate, null);
                HouseworkRepository.this.localSource.saveHouseworkList(item, null);
                // When two records share a key, the later one in the list wins. Example: two
                // records with rank 3 and repeat 1 both map to "3_1", and the map keeps the
                // second.
                Iterator iterator = item.iterator();

                while(iterator.hasNext()) {
                    TaskRecord record = (TaskRecord)iterator.next();
                    HouseworkRepository.this.cache.put(HouseworkRepository.this.cacheKey(record), record);
                }

                // With a null callback the data is still stored and mapped; only the notification
                // is skipped.
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onSuccess(item);
                }

            }

            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }
        });
    }

    /**
     * Reads straight from the local store and hands the callback over unchanged; the map is
     * neither read nor filled.
     */
    public final void loadLocalHouseworks(int familyId, Date startDate, Date endDate, boolean sortByMod, ResultCallback<List<TaskRecord>> callback) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.localSource.getHousework(familyId, startDate, endDate, sortByMod, callback);
    }

    public void saveHousework(final TaskRecord housework, final ResultCallback<TaskRecord> callback) {
        Intrinsics.checkNotNullParameter(housework, "housework");
        this.remoteSource.createHousework(housework, new ResultCallback<TaskRecord>() {
            public void onSuccess(TaskRecord t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // The key comes from the record passed in, while the value is the one the remote
                // returned. If the remote changed rank or repeat, the entry sits under the old
                // key.
                HouseworkRepository.this.cache.put(HouseworkRepository.this.cacheKey(housework), t);
                // The caller's callback goes to the local create, so the caller's success value is
                // whatever the local store reports.
                HouseworkRepository.this.localSource.createHousework(t, callback);
            }

            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }
        });
    }

    public void updateHousework(final TaskRecord housework, final ResultCallback<TaskRecord> callback) {
        Intrinsics.checkNotNullParameter(housework, "housework");
        this.remoteSource.updateHousework(housework, new ResultCallback<TaskRecord>() {
            public void onSuccess(TaskRecord t) {
                Intrinsics.checkNotNullParameter(t, "t");
                HouseworkRepository.this.cache.put(HouseworkRepository.this.cacheKey(housework), t);
                HouseworkRepository.this.localSource.updateHousework(t, callback);
            }

            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }
        });
    }

    public void deleteHousework(final TaskRecord housework, final CompletionCallback callback) {
        Intrinsics.checkNotNullParameter(housework, "housework");
        this.remoteSource.deleteHousework(housework, new CompletionCallback() {
            public void onComplete() {
                // The map entry is dropped before the local delete starts, so it is gone even if
                // that delete then reports an error.
                HouseworkRepository.this.cache.remove(HouseworkRepository.this.cacheKey(housework));
                HouseworkRepository.this.localSource.deleteHousework(housework, callback);
            }

            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                CompletionCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }
        });
    }

    /**
     * The leading "" makes every + a string concatenation; without it, rank + '_' would be int
     * addition. Example: rank 3 and repeat 1 give "3_1".
     */
    public final String buildKey(int rank, int repeat) {
        return "" + rank + '_' + repeat;
    }

    public final String cacheKey(TaskRecord housework) {
        return this.buildKey(housework.getRank(), housework.getRepeat());
    }
}
