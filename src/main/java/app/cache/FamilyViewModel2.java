/*
 * Keeps the user's families and the selected one in step across the remote source, the local store
 * and saved preferences. familyMap keeps every bundle seen, keyed by getSize(). FamilyCache keeps
 * only the families of the latest list, which FamilyListObserver rebuilds and then refreshes with
 * one fetch per family. Remote successes update familyMap, then the cache (only for listed ids,
 * except on creation), then the selection if it has the same id, and then the local store.
 * setSelectedFamily both publishes the selection and saves it as JSON, which the constructor reads
 * back.
 */
package app.cache;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LiveData;

import app.calendar.mapper.CalendarMappersKt;
import app.model.EventBundle;
import app.api.ItemFetcher;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;
import app.family.local.LocalFamilyDataSource;
import app.data.remote.housework.RemoteFamilyDataSource;
import app.network.model.FamilyModel;
import app.dto.user.UpdateFamilyMemberInfoReq;

import com.google.gson.Gson;
import com.quaretro.tongwo.data.source.local.PrefDataSource;

import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * It works as a facade for data sources.
 */
public final class FamilyViewModel2 implements ItemFetcher {
    /**
     * Every remote success ends with a local-store call; fetchFamily passes null, the other
     * methods pass the caller's callback.
     */
    public final LocalFamilyDataSource localDataSource;
    public final RemoteFamilyDataSource remoteDataSource;
    /**
     * Stores the selected family as JSON; read once in the constructor and written by every
     * setSelectedFamily call.
     */
    public final PrefDataSource prefDataSource;
    /**
     * Every bundle restored, fetched, created or updated, keyed by getSize(); only deleteFamily
     * removes entries, and cache.reset() leaves it intact.
     */
    public final HashMap<Integer, EventBundle> familyMap;
    /**
     * Families of the latest list only; fetch and update results enter it only for ids it already
     * has.
     */
    public final FamilyCache cache;
    public final MutableLiveData<EventBundle> selectedLiveData;
    /**
     * Handed to the list supplier; each call rebuilds the cache and may move the selection.
     */
    public final Function1<List<FamilyModel>, Unit> familyListListener;

    public FamilyViewModel2(LocalFamilyDataSource localDataSource, RemoteFamilyDataSource remoteDataSource, PrefDataSource prefDataSource) {
        Intrinsics.checkNotNullParameter(localDataSource, "localFamilyDataSource");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteFamilyDataSource");
        Intrinsics.checkNotNullParameter(prefDataSource, "prefDataSource");
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
        this.prefDataSource = prefDataSource;
        this.familyMap = new HashMap<>();
        this.cache = new FamilyCache();
        this.selectedLiveData = new MutableLiveData<>();
        this.familyListListener = new FamilyListObserver();

        // Restores the last selection. For missing or unreadable text, fromJson returns null or
        // throws; either way the catch leaves familyMap and the selection empty.
        String json = this.prefDataSource.getSelectedFamilyData();
        try {
            EventBundle historySelectedFamily = new Gson().fromJson(json, EventBundle.class);
            // Also put into familyMap, so selectFamily and the list observer can reuse it before
            // any fetch.
            this.familyMap.put(historySelectedFamily.getSize(), historySelectedFamily);
            this.selectedLiveData.setValue(historySelectedFamily);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Static accessors to fields for the inner classes.
     */
    public static final /* synthetic */ FamilyCache access$getCache$p(FamilyViewModel2 familyViewModel2) {
        return familyViewModel2.cache;
    }

    public static final /* synthetic */ LocalFamilyDataSource access$getLocalDataSource$p(FamilyViewModel2 familyViewModel2) {
        return familyViewModel2.localDataSource;
    }

    public static final /* synthetic */ HashMap access$getFamilyMap$p(FamilyViewModel2 familyViewModel2) {
        return familyViewModel2.familyMap;
    }

    @Override
    public void fetchFamily(int id, ResultCallback<EventBundle> callback) {
        // Each success stores the bundle first, so the caller's callback sees the maps and the
        // selection already updated.
        this.remoteDataSource.fetchFamily(id, new ResultCallback<EventBundle>() {
            @Override
            public void onSuccess(EventBundle family) {
                Intrinsics.checkNotNullParameter(family, "t");
                familyMap.put(family.getSize(), family);
                // A fetched family that is not listed stays out of the cache, so getFamilies()
                // does not grow from fetches.
                if (cache.hasFamily(family.getSize())) {
                    cache.putFamily(family.getSize(), family);
                }

                EventBundle selected = getSelectedFamily();
                if (selected != null && selected.getSize() == family.getSize()) {
                    // Replaced so observers get the fresh bundle and the saved preference follows
                    // it.
                    setSelectedFamily(family);
                }

                // The local write gets a null callback, and the caller is notified right after it.
                localDataSource.updateFamily(family, null);
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(family);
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

    public void createFamily(final EventBundle family, ResultCallback<EventBundle> callback) {
        Intrinsics.checkNotNullParameter(family, "family");

        this.remoteDataSource.createFamily(family, new ResultCallback<EventBundle>() {
            @Override
            public void onSuccess(EventBundle t) {
                Intrinsics.checkNotNullParameter(t, "t");
                familyMap.put(t.getSize(), t);
                // Unlike fetch and update, creation always adds to the cache and makes the new
                // family the selection.
                cache.putFamily(t.getSize(), t);
                setSelectedFamily(t);

                // The caller's callback goes to the local store instead of being called here, so
                // success reaches the caller only through that call.
                localDataSource.createFamily(t, callback);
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
     * Snapshot of the cache's values in HashMap order, not list order.
     */
    public final List<EventBundle> getFamilies() {
        return this.cache.getFamilies();
    }

    public final Function1<List<FamilyModel>, Unit> getFamilyListListener() {
        return this.familyListListener;
    }

    /**
     * May be null: nothing was restored, or it was set to null after a delete or an empty list.
     */
    public final EventBundle getSelectedFamily() {
        return this.selectedLiveData.getValue();
    }

    public final LiveData<EventBundle> getSelectedLiveData() {
        return this.selectedLiveData;
    }

    /**
     * The caller hears of success only through quitFamily.
     */
    public void deleteFamily(final EventBundle family, final CompletionCallback callback) {
        Intrinsics.checkNotNullParameter(family, "family");

        this.remoteDataSource.deleteFamily(family, new CompletionCallback() {
            @Override
            public void onComplete() {
                // Both removals happen before the selection step, so getFamilies() no longer
                // offers the deleted family. Example: deleting selected id 3 when ids 3 and 8 are
                // listed moves the selection to 8.
                familyMap.remove(family.getSize());
                cache.removeFamily(family.getSize());

                int id = family.getSize();
                EventBundle selected = getSelectedFamily();
                if (selected != null && id == selected.getSize()) {
                    // The new selection is what firstOrNull picks from the remaining families. It is
                    // persisted like any other selection.
                    setSelectedFamily(CollectionsKt.firstOrNull(getFamilies()));
                }

                localDataSource.quitFamily(family, callback);
            }

            @Override
            public void onError(Throwable exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                CompletionCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(exception);
                }
            }
        });
    }

    public final void setSelectedFamily(EventBundle eventBundle) {
        // Must run on the main thread, as LiveData.setValue requires. A null selection is stored
        // as the JSON text null, which the constructor reads back as no selection.
        this.selectedLiveData.setValue(eventBundle);

        PrefDataSource prefDataSource = this.prefDataSource;
        String json = new Gson().toJson(eventBundle);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(family)");
        prefDataSource.setSelectedFamilyData(json);
    }

    public final void selectFamily(int id) {
        // The fetch starts first but answers later, so the selection comes from familyMap, or else
        // the listed copy, as it is now. It is null for an id neither seen nor listed, and a null
        // selection is not filled in when the fetch succeeds.
        ItemFetcher.ItemFetcherDefaultsKt.fetchFamily(this, id, null, 2, null);
        EventBundle family = this.familyMap.get(id);
        if (family == null) {
            family = this.cache.familyData.get(id);
        }
        setSelectedFamily(family);
    }

    /**
     * Same order as fetchFamily, but the caller's callback goes to the local store's update.
     */
    public void updateFamily(final EventBundle family, ResultCallback<EventBundle> callback) {
        Intrinsics.checkNotNullParameter(family, "family");
        this.remoteDataSource.updateFamily(family, new ResultCallback<EventBundle>() {
            @Override
            public void onSuccess(EventBundle t) {
                Intrinsics.checkNotNullParameter(t, "t");
                familyMap.put(t.getSize(), t);
                if (cache.hasFamily(t.getSize())) {
                    cache.putFamily(t.getSize(), t);
                }

                EventBundle selected = getSelectedFamily();
                if (selected != null && selected.getSize() == t.getSize()) {
                    setSelectedFamily(t);
                }

                localDataSource.updateFamily(t, callback);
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
     * The reply carries no family, so success triggers fetchFamily for the same id, and the caller
     * receives that fetch's result or its error.
     */
    public final void updateMemberInfo(final int familyId, UpdateFamilyMemberInfoReq req, final ResultCallback<EventBundle> callback) {
        Intrinsics.checkNotNullParameter(req, "req");
        this.remoteDataSource.updateFamilyMemberInfo(familyId, req, new CompletionCallback() {
            @Override
            public void onComplete() {
                FamilyViewModel2.this.fetchFamily(familyId, callback);
            }

            @Override
            public void onError(Throwable exception) {
                Intrinsics.checkNotNullParameter(exception, "e");
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // The Throwable is wrapped because ResultCallback.onError takes an Exception.
                    resultCallback.onError(new Exception(exception));
                }
            }
        });
    }

    /**
     * Inner class, so it exists only with a view model; every change that alters it publishes the
     * whole list.
     */
    public final class FamilyCache {
        public final HashMap<Integer, EventBundle> familyData = new HashMap<>();
        public final MutableLiveData<List<EventBundle>> familiesLiveData = new MutableLiveData<>();

        public FamilyCache() {
        }

        /**
         * Emits an empty list once; applyFamilies follows with one more emission per putFamily.
         */
        public final void reset() {
            this.familyData.clear();
            notifyChanged();
        }

        public final boolean hasFamily(int familyId) {
            return this.familyData.containsKey(Integer.valueOf(familyId));
        }

        /**
         * toList copies the values, so callers cannot change familyData through the result.
         */
        public final List<EventBundle> getFamilies() {
            Collection<EventBundle> values = this.familyData.values();
            Intrinsics.checkNotNullExpressionValue(values, "familyData.values");
            return CollectionsKt.toList(values);
        }

        public final void notifyChanged() {
            this.familiesLiveData.setValue(getFamilies());
        }

        /**
         * Notifies even when the same bundle is put again.
         */
        public final void putFamily(int familyId, EventBundle value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.familyData.put(Integer.valueOf(familyId), value);
            notifyChanged();
        }

        public final void removeFamily(int familyId) {
            // No emission when the id was absent.
            if (this.familyData.remove(Integer.valueOf(familyId)) != null) {
                notifyChanged();
            }
        }
    }

    /**
     * Function1 wrapper: invoke casts its argument to a list of FamilyModel and passes it to
     * applyFamilies.
     */
    public final class FamilyListObserver extends Lambda implements Function1 {
        public FamilyListObserver() {
            super(1);
        }

        public final void applyFamilies(List<FamilyModel> familyModels) {
            Intrinsics.checkNotNullParameter(familyModels, "familyModels");
            // Everything from the previous list is dropped, so a family missing from the new list
            // leaves getFamilies(). With three models, familiesLiveData gets four values here: the
            // empty list and one per put.
            cache.reset();
            Iterator<FamilyModel> it = familyModels.iterator();
            while (it.hasNext()) {
                FamilyModel familyModel = it.next();
                // familyMap is keyed by getSize(), so a hit has getSize() equal to the model id
                // and both branches key the cache by model id. A known bundle is preferred over
                // the toFamily copy.
                EventBundle cacheFamily = (EventBundle) familyMap.get(Integer.valueOf(familyModel.getId()));
                if (cacheFamily != null) {
                    cache.putFamily(cacheFamily.getSize(), cacheFamily);
                } else {
                    cache.putFamily(familyModel.getId(), CalendarMappersKt.toFamily(familyModel));
                }

                // One request per listed family; replies come later and in any order.
                fetchFamily(familyModel.getId(), new ResultCallback<EventBundle>() {
                    @Override
                    public void onSuccess(EventBundle eventBundle) {
                        Intrinsics.checkNotNullParameter(eventBundle, "t");
                        // By now fetchFamily's own success path has stored this bundle and updated
                        // the selection, so these steps write the same values again.
                        familyMap.put(eventBundle.getSize(), eventBundle);
                        if (cache.hasFamily(eventBundle.getSize())) {
                            cache.putFamily(eventBundle.getSize(), eventBundle);

                            EventBundle selected = getSelectedFamily();
                            if (selected != null && selected.getSize() == eventBundle.getSize()) {
                                setSelectedFamily(eventBundle);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        Intrinsics.checkNotNullParameter(exception, "e");
                        // Failures use the callback's default error handling; the listed copy
                        // stays in the cache.
                        ResultCallback.ResultCallbackDefaultsKt.handleError(this, exception);
                    }
                });
            }

            // Keep the current selection if it is still listed, otherwise select the first family
            EventBundle selectedFamily = getSelectedFamily();
            if (selectedFamily != null) {
                Iterator<FamilyModel> modelIterator = familyModels.iterator();
                FamilyModel selectedModel;
                while (true) {
                    if (!modelIterator.hasNext()) {
                        selectedModel = null;
                        break;
                    }
                    FamilyModel model = modelIterator.next();
                    // The selection is matched by getSize() against model ids.
                    if (model.getId() == selectedFamily.getSize()) {
                        selectedModel = model;
                        break;
                    }
                }

                if (selectedModel != null) {
                    return;
                }

                FamilyModel firstModel = CollectionsKt.firstOrNull(familyModels);
                if (firstModel != null) {
                    // Taken from the listed copy, which exists for every listed id; its fetch
                    // refreshes the selection when it returns.
                    setSelectedFamily(cache.familyData.get(firstModel.getId()));
                    return;
                }
            }

            // Reached with no selection, or with a selection when the list is empty; an empty list
            // sets the selection to null.
            FamilyModel first = CollectionsKt.firstOrNull(familyModels);
            if (first != null) {
                setSelectedFamily(cache.familyData.get(first.getId()));
            } else {
                setSelectedFamily(null);
            }
        }

        @Override
        public Object invoke(Object obj) {
            applyFamilies((List) obj);
            return Unit.INSTANCE;
        }
    }
}
