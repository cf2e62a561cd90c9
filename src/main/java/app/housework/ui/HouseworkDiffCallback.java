/*
 * Tells RecyclerView's DiffUtil how two snapshots of housework list entries differ. Entries count
 * as the same item when their type strings are equal. For entries whose type starts with
 * "housework_list_", contents are then compared field by field on the wrapped TaskRecords through
 * isContentSame. Every other entry type is treated as unchanged. The constructor takes the new
 * list first and the old list second.
 */
package app.housework.ui;

import java.util.Date;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.model.TaskRecord;
import app.housework.state.HouseworkStateHolder;
import app.housework.state.HouseworkStateKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
  * Compares housework list items for DiffUtil.
  */
public final class HouseworkDiffCallback extends DiffUtil.Callback {
    public final List<HouseworkStateHolder> newList;
    public final List<HouseworkStateHolder> oldList;

    /**
     * Both lists are stored by reference, so they must not be changed while DiffUtil walks over
     * them.
     */
    public HouseworkDiffCallback(List<HouseworkStateHolder> newList, List<HouseworkStateHolder> oldList) {
        super();
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HouseworkStateHolder oldItem = this.newList.get(newItemPosition);
        HouseworkStateHolder newItem = this.oldList.get(oldItemPosition);
        // Identity rests only on the type string, so two entries with equal types pair up even if
        // their records differ; areContentsTheSame then decides whether the row is rebound.
        return Intrinsics.areEqual(oldItem.getType(), newItem.getType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean isContentSame;
        HouseworkStateHolder oldItem = this.newList.get(newItemPosition);
        HouseworkStateHolder newItem = this.oldList.get(oldItemPosition);
        // Only housework entries carry a TaskRecord worth comparing; any other type is reported
        // unchanged, so the diff never asks for it to be redrawn.
        if (StringsKt.startsWith(oldItem.getType(), "housework_list_", false)) {
            isContentSame = isContentSame(HouseworkStateKt.getHousework(newItem), HouseworkStateKt.getHousework(oldItem));
        } else {
            isContentSame = true;
        }
        return isContentSame;
    }

    /**
     * Returns false at the first field that differs. Created and deadline are compared as epoch
     * milliseconds, so two distinct Date objects for the same instant count as equal.
     * getCreated(), getMeta() and getExtra() must be non-null on both records.
     */
    public final boolean isContentSame(TaskRecord taskRecord, TaskRecord newTaskRecord) {
        if (newTaskRecord.isDone() != taskRecord.isDone() || !Intrinsics.areEqual(newTaskRecord.getTag(), taskRecord.getTag())) {
            return false;
        }
        if (newTaskRecord.getCreated().getTime() != taskRecord.getCreated().getTime()) {
            return false;
        }
        if (newTaskRecord.getSlot() != taskRecord.getSlot()) {
            return false;
        }
        if (newTaskRecord.getMeta().getUserId() != taskRecord.getMeta().getUserId() || !Intrinsics.areEqual(newTaskRecord.getKind(), taskRecord.getKind())) {
            return false;
        }
        if (newTaskRecord.getSequence() != taskRecord.getSequence() || newTaskRecord.getPosition() != taskRecord.getPosition() || newTaskRecord.getExtra().getUserId() != taskRecord.getExtra().getUserId()) {
            return false;
        }

        Date deadline = newTaskRecord.getDeadline();
        // A missing deadline maps to a null Long, so two records without deadlines match, while
        // one missing and one set do not.
        Long valueOf = deadline != null ? Long.valueOf(deadline.getTime()) : null;
        Date deadline2 = taskRecord.getDeadline();
        return Intrinsics.areEqual(valueOf, deadline2 != null ? Long.valueOf(deadline2.getTime()) : null);
    }
}
