/*
 * Applies the same remote-first pattern to a family's household templates. loadTemplates replaces
 * the family's stored templates with the remote list and fills the map. Save, update and delete
 * reach local storage and the map only after the remote call succeeds. Save and update key the map
 * by the template the remote returned, while delete keys by the template passed in. Remote
 * failures reach the caller when a callback is given and change nothing else.
 */
package app.cache;

import app.model.HouseworkTemplate;
import app.callback.CompletionCallback;
import app.callback.ResultCallback;
import app.api.HouseworkStore;
import app.family.local.LocalHouseworkTemplateDataSource;
import app.data.remote.housework.RemoteHouseworkTemplateDataSource;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HouseworkTemplateRepository implements HouseworkStore {
    public final LocalHouseworkTemplateDataSource localSource;
    public final RemoteHouseworkTemplateDataSource remoteSource;
    /**
     * Keyed by level and sort order through cacheKey, with no locking. This class puts into it on
     * load, save and update, and removes from it on delete.
     */
    public final HashMap<String, HouseworkTemplate> cache;

    public HouseworkTemplateRepository(LocalHouseworkTemplateDataSource localHouseworkTemplateDataSource, RemoteHouseworkTemplateDataSource remoteHouseworkTemplateDataSource) {
        Intrinsics.checkNotNullParameter(localHouseworkTemplateDataSource, "localHouseworkTemplateDataSource");
        Intrinsics.checkNotNullParameter(remoteHouseworkTemplateDataSource, "remoteHouseworkTemplateDataSource");
        this.localSource = localHouseworkTemplateDataSource;
        this.remoteSource = remoteHouseworkTemplateDataSource;
        this.cache = new HashMap();
    }

    public void loadTemplates(final int familyId, final ResultCallback<List<HouseworkTemplate>> callback) {
        // On success the family's local templates are deleted, the list is saved, and each
        // template is mapped; then the caller gets the list. The map is not cleared, so entries
        // for templates absent from the new list remain.
        this.remoteSource.getHouseworkTemplate(familyId, new ResultCallback<List<HouseworkTemplate>>() {
            public void onSuccess(List<HouseworkTemplate> item) {
                Intrinsics.checkNotNullParameter(item, "t");
                // Replace the stored templates with the remote result; both local calls go without a callback.
                HouseworkTemplateRepository.this.localSource.deleteFamilyTemplates(familyId, null);
                HouseworkTemplateRepository.this.localSource.saveHouseworkTemplate(item, null);
                // A later template with the same level and sort order replaces an earlier one in
                // the map.
                Iterator iterator = item.iterator();

                while(iterator.hasNext()) {
                    HouseworkTemplate template = (HouseworkTemplate)iterator.next();
                    HouseworkTemplateRepository.this.cache.put(HouseworkTemplateRepository.this.cacheKey(template), template);
                }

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
     * A local read only; the map is not consulted.
     */
    public final void loadLocalTemplates(int familyId, ResultCallback<List<HouseworkTemplate>> callback) {
        this.localSource.getHouseworkTemplate(familyId, callback);
    }

    public void saveTemplate(final HouseworkTemplate houseworkTemplate, final ResultCallback<HouseworkTemplate> callback) {
        Intrinsics.checkNotNullParameter(houseworkTemplate, "houseworkTemplate");
        this.remoteSource.createHouseworkTemplate(houseworkTemplate, new ResultCallback<HouseworkTemplate>() {
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }

            public void onSuccess(HouseworkTemplate t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Unlike HouseworkRepository, the key is taken from the returned template t, so
                // the entry follows any level or sort order the remote assigned.
                HouseworkTemplateRepository.this.cache.put(HouseworkTemplateRepository.this.cacheKey(t), t);
                // The caller's callback goes to the local create, so its success value comes from
                // the local store.
                HouseworkTemplateRepository.this.localSource.createHouseworkTemplate(t, callback);
            }
        });
    }

    public void updateTemplate(final HouseworkTemplate houseworkTemplate, final ResultCallback<HouseworkTemplate> callback) {
        Intrinsics.checkNotNullParameter(houseworkTemplate, "houseworkTemplate");
        this.remoteSource.updateHouseworkTemplate(houseworkTemplate, new ResultCallback<HouseworkTemplate>() {
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ResultCallback listener = callback;
                if (listener != null) {
                    listener.onError(e);
                }

            }

            public void onSuccess(HouseworkTemplate t) {
                Intrinsics.checkNotNullParameter(t, "t");
                HouseworkTemplateRepository.this.cache.put(HouseworkTemplateRepository.this.cacheKey(t), t);
                HouseworkTemplateRepository.this.localSource.updateHouseworkTemplate(t, callback);
            }
        });
    }

    @Override
    public void deleteTemplate(final HouseworkTemplate template, final CompletionCallback callback) {
        Intrinsics.checkNotNullParameter(template, "template");
        this.remoteSource.deleteTemplate(template, new CompletionCallback() {
            public void onComplete() {
                // The local delete is started through the HouseworkStore default-argument helper
                // with no callback. Local failures are therefore not reported, and the caller does
                // not wait for the delete.
                HouseworkStore.HouseworkStoreDefaultsKt.deleteTemplate(HouseworkTemplateRepository.this.localSource, template, (CompletionCallback)null, 2, (Object)null);
                HouseworkTemplateRepository.this.cache.remove(HouseworkTemplateRepository.this.cacheKey(template));
                CompletionCallback listener = callback;
                if (listener != null) {
                    // The caller gets onComplete as soon as the remote delete succeeded, whatever
                    // becomes of the local delete.
                    listener.onComplete();
                }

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
     * cacheKey passes the sort order as rank. Example: level 2 with sort order 5 gives "2_5". The
     * leading "" keeps both + operations string concatenation.
     */
    public final String buildKey(int level, int rank) {
        return "" + level + '_' + rank;
    }

    public final String cacheKey(HouseworkTemplate houseworkTemplate) {
        return this.buildKey(houseworkTemplate.getLevel(), houseworkTemplate.getSortOrder());
    }
}
