/*
 * Holds the signed-in user's profile for the "mine" screen and updates its mood note through
 * UserRepository. updateMoodNote reads the cached user and builds an update request. The request
 * keeps the user's subtitle and note and swaps in only the new mood note. The repository callback
 * then publishes either the returned EventSummary to userInfo or a fixed error event to errorData.
 * Observers read these two streams through their getters.
 */
package com.quaretro.tongwo.module.mine;

import androidx.lifecycle.ViewModel;

import com.quaretro.tongwo.common.MutableNoStickyLiveData;

import app.model.EventSummary;
import app.callback.ResultCallback;
import app.cache.UserRepository;
import app.network.ErrorEvent;
import app.dto.user.UpdateUserInfoReq;

import kotlin.jvm.internal.Intrinsics;

/**
 * 个人信息VM
 */
public final class MineViewModel extends ViewModel {

    public final UserRepository userRepository;

    public final MutableNoStickyLiveData<EventSummary> userInfo = new MutableNoStickyLiveData<>();

    public final MutableNoStickyLiveData<ErrorEvent> errorData = new MutableNoStickyLiveData<>();

    public MineViewModel(UserRepository userRepository) {
        super();

        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    public final MutableNoStickyLiveData<ErrorEvent> getErrorData() {
        return errorData;
    }

    public final MutableNoStickyLiveData<EventSummary> getUserInfo() {
        return userInfo;
    }

    public final void updateMoodNote(String moodNote) {
        Intrinsics.checkNotNullParameter(moodNote, "moodNote");

        EventSummary eventSummary = userRepository.getUser();
        // The subtitle and note are copied from the current user so that the update leaves them as
        // they are and changes only the mood note.
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq(
                eventSummary.getSubtitle(), eventSummary.getNote(), moodNote);
        userRepository.updateUser(updateUserInfoReq, new ResultCallback<EventSummary>() {
            @Override
            public void onSuccess(EventSummary t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // The repository's returned user, not the request, becomes the new value, so
                // observers see whatever the repository reports back.
                getUserInfo().setValue(t);
            }

            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // The exception itself is dropped; observers only ever receive the mood-note
                // failure event, whatever the cause.
                getErrorData().setValue(ErrorEvent.S_RET_EDIT_MOOD_NOTE_FAILED);
            }
        });
    }
}
