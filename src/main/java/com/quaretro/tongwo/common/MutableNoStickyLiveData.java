/*
 * Counts every setValue, including values that postValue later delivers through it, and each
 * observeEvent wrapper compares that count with the one taken when it subscribed. Observers added
 * with plain observe still get the stored value replayed.
 */
package com.quaretro.tongwo.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for one-off events: an observer added with observeEvent gets only the values set after
 * it subscribed, not a replay of the last one.
 */
public class MutableNoStickyLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeEvent(LifecycleOwner owner, Observer<? super T> observer) {
        int since = version;
        observe(owner, value -> {
            // For example, a subscription at version 3 drops the replay of the current value, and
            // the next setValue makes version 4, which is delivered.
            if (version > since) {
                observer.onChanged(value);
            }
        });
    }
}
