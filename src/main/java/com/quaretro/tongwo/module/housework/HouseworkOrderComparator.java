/*
 * Orders task records with unfinished ones before finished ones, each group by ascending creation
 * time, e.g. an undone new task before a done old one.
 */
package com.quaretro.tongwo.module.housework;

import app.model.TaskRecord;

import java.util.Comparator;

public final class HouseworkOrderComparator<T> implements Comparator<TaskRecord> {
    public static final HouseworkOrderComparator INSTANCE = new HouseworkOrderComparator<>();

    @Override
    public final int compare(TaskRecord t1, TaskRecord t2) {
        if (t1.isDone() == t2.isDone()) {
            return t1.getCreated().compareTo(t2.getCreated());
        }

        return t1.isDone() ? 1 : -1;
    }
}
