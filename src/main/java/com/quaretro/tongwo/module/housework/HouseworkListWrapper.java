/*
 * Binds housework task records for one tab to a two-column RecyclerView grid. The constructor
 * creates the adapter over the items list and installs the layout manager. Each updateList call
 * builds the rows on an IO thread. It keeps the tab's records, sorts them with
 * HouseworkOrderComparator and wraps each in a keyed HouseworkStateHolder. On the main thread it
 * then diffs the new rows against items, refills items in place and dispatches the changes to the
 * adapter. The adapter is built over the same items list object, so items must change in step with
 * each dispatched diff.
 */
package com.quaretro.tongwo.module.housework;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.FamilyViewModel2;
import app.housework.state.HouseworkStateHolder;
import app.housework.state.HouseworkStateKt;
import app.housework.state.HouseworkTabModel;
import app.housework.ui.HouseworkDiffCallback;
import app.housework.ui.HouseworkListAdapter;
import app.model.TaskRecord;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HouseworkListWrapper {
    public final Context context;
    public final RecyclerView recyclerView;
    public final HouseworkTabModel tabModel;
    public final HouseworkListAdapter adapter;
    /**
     * This is the same list object the adapter is constructed with, so updateList refills it
     * rather than replacing the field.
     */
    public final ArrayList<HouseworkStateHolder> items;
    public final FamilyViewModel2 familyRepository;

    public HouseworkListWrapper(Context context, RecyclerView recyclerView, HouseworkTabModel tabModel, FamilyViewModel2 familyRepository) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.tabModel = tabModel;
        this.familyRepository = familyRepository;
        this.items = new ArrayList<>();
        this.adapter = new HouseworkListAdapter(context, items, familyRepository);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An IndexOutOfBoundsException thrown during layout is swallowed, so that layout
                // pass is dropped instead of crashing the view.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    // do nothing...
                }
            }
        });
        recyclerView.setAdapter(this.adapter);
    }

    final public HouseworkTabModel getTabModel() {
        return tabModel;
    }

    // Filters by the current tab (0 shows all) and sorts off the main thread, then diffs against the shown items on it.
    final public void updateList(List<TaskRecord> list) {
        // Declared outside the chain so the mapping step can fill it and the success step can copy
        // it into items.
        ArrayList<HouseworkStateHolder> result = new ArrayList<>();
        // toList takes a copy, so later changes to the caller's list do not reach the background
        // work.
        Single.just(CollectionsKt.toList(list))
            .map(new Function<List<TaskRecord>, ArrayList<HouseworkStateHolder>>() {
                @Override
                public final ArrayList<HouseworkStateHolder> apply(List<TaskRecord> houseworkList) {
                    // Tab id 0 keeps every record; any other id keeps only records whose meta user
                    // id equals it, e.g. tab 3 keeps only user 3's records.
                    if (getTabModel().getTabID() != 0) {
                        ArrayList filtered = new ArrayList();
                        Iterator item = houseworkList.iterator();
                        while (item.hasNext()) {
                            Object element = item.next();
                            if (((TaskRecord) element).getMeta().getUserId() == getTabModel().getTabID()) {
                                filtered.add(element);
                            }
                        }
                        houseworkList = filtered;
                    }

                    ArrayList target = result;
                    // Undone tasks come first, and each group is ordered by creation time.
                    Iterable sorted = CollectionsKt.sortedWith((Iterable<? extends TaskRecord>)houseworkList, (Comparator<? super TaskRecord>)((Comparator<?>)HouseworkOrderComparator.INSTANCE));
                    // Presized to the sorted count, or 10 when that count is not known.
                    Collection mapped = (Collection)(new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(sorted, 10)));
                    Iterator item =  sorted.iterator();
                    while (item.hasNext()) {
                        TaskRecord element = (TaskRecord)item.next();
                        // The key is the prefix plus the rank, e.g. rank 4 gives housework_list_4,
                        // and records with equal ranks get equal keys.
                        StringBuilder keyBuilder = new StringBuilder();
                        keyBuilder.append("housework_list_");
                        keyBuilder.append(element.getRank());
                        String key = keyBuilder.toString();
                        HouseworkStateHolder stateHolder = new HouseworkStateHolder(key);
                        HouseworkStateKt.setHousework(stateHolder, element);
                        mapped.add(stateHolder);
                    }

                    target.addAll((Collection<Object>)mapped);
                    return result;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Function<ArrayList<HouseworkStateHolder>, DiffUtil.DiffResult>() {
                @Override
                public final DiffUtil.DiffResult apply(ArrayList<HouseworkStateHolder> it) {
                    // The snapshot of items is the current contents before the swap, and passing
                    // false turns off DiffUtil move detection.
                    return DiffUtil.calculateDiff(new HouseworkDiffCallback(it, CollectionsKt.toList(items)), false);
                }
            })
            .doOnSuccess(new Consumer<DiffUtil.DiffResult>() {
                @Override
                public final void accept(DiffUtil.DiffResult it) {
                    // Items are refilled before dispatching, so the adapter reads the new contents
                    // while it handles the change notifications.
                    items.clear();
                    items.addAll(result);
                    it.dispatchUpdatesTo(adapter);
                }
            })
            .doOnError(ErrorPrinter.INSTANCE)
            .subscribe(new BiConsumer<DiffUtil.DiffResult, Throwable>() {
                @Override
                public final void accept(DiffUtil.DiffResult it, Throwable error) {
                }
            });
    }

    /**
     * Forwards the item click listener to the adapter.
     */
    public final void setCallback(HouseworkListAdapter.OnHouseworkClickListener callback) {
        this.adapter.setCallback(callback);
    }
}
