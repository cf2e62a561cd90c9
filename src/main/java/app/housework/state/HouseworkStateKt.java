/*
 * Typed access to a HouseworkStateHolder's value as a TaskRecord: the getter falls back to a fresh
 * TaskRecord, and the setter stores a non-null one.
 */
package app.housework.state;

import app.model.TaskRecord;

import kotlin.jvm.internal.Intrinsics;

public final class HouseworkStateKt {
    // Returns the stored housework, or a new empty one if the holder keeps another type
    public static final TaskRecord getHousework(HouseworkStateHolder housework) {
        TaskRecord v;
        Intrinsics.checkNotNullParameter(housework, "$this$housework");
        Object value = housework.getValue();
        if (!(value instanceof TaskRecord)) {
            value = null;
        }
        TaskRecord TaskRecord = (TaskRecord) value;
        if (TaskRecord != null) {
            v = TaskRecord;
        } else {
            // The fallback is not stored back, so edits to it are lost unless it is passed to
            // setHousework. Before any set, each call returns a different instance.
            v = new TaskRecord();
        }
        return v;
    }

    public static final void setHousework(HouseworkStateHolder housework, TaskRecord v) {
        Intrinsics.checkNotNullParameter(housework, "$this$housework");
        Intrinsics.checkNotNullParameter(v, "value");
        housework.setValue(v);
    }
}
