/*
 * Sends housework create and update requests to HouseworkRepository and publishes each outcome
 * through LiveData: the saved TaskRecord on success, an ErrorEvent on failure. Create and update
 * each have their own result and error streams, so an observer of one flow never receives the
 * other's outcome. Before each repository call, the request is mapped to a record with
 * CalendarMappersKt.
 */
package com.quaretro.tongwo.module.housework.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.calendar.mapper.CalendarMappersKt;
import app.model.TaskRecord;
import app.callback.ResultCallback;
import app.cache.HouseworkRepository;
import app.network.ErrorEvent;
import app.data.family.CreateHouseworkReq;
import app.housework.UpdateHouseworkReq;

import retrofit2.HttpException;

public final class EditHouseworkViewModel extends ViewModel {
    public final MutableLiveData<ErrorEvent> createError = new MutableLiveData<>();
    public final MutableLiveData<TaskRecord> createdHousework = new MutableLiveData<>();
    public final HouseworkRepository houseworkRepository;
    public final MutableLiveData<ErrorEvent> updateError = new MutableLiveData<>();
    public final MutableLiveData<TaskRecord> updatedHousework = new MutableLiveData<>();

    public EditHouseworkViewModel(HouseworkRepository houseworkRepository) {
        this.houseworkRepository = houseworkRepository;
    }

    public final MutableLiveData<ErrorEvent> getCreateError() {
        return this.createError;
    }

    public final MutableLiveData<TaskRecord> getCreatedHousework() {
        return this.createdHousework;
    }

    public final MutableLiveData<ErrorEvent> getUpdateError() {
        return this.updateError;
    }

    public final MutableLiveData<TaskRecord> getUpdatedHousework() {
        return this.updatedHousework;
    }

    /**
     * Maps the request together with the housework and family ids, then lets the repository report
     * the outcome through the callback.
     */
    public final void updateHousework(int familyId, int houseworkId, UpdateHouseworkReq updateHouseworkReq) {
        this.houseworkRepository.updateHousework(CalendarMappersKt.toHouseworkFromUpdateReq(updateHouseworkReq, houseworkId, familyId), new ResultCallback<TaskRecord>() {
            @Override
            public void onError(Exception e) {
                // Every update failure becomes the same event; the exception's details are
                // dropped.
                EditHouseworkViewModel.this.getUpdateError().setValue(ErrorEvent.S_RET_UPDATE_HOUSEWORK_FAILED);
            }

            @Override
            public void onSuccess(TaskRecord t) {
                // LiveData.setValue throws when called off the main thread, so the repository must
                // deliver this callback there.
                EditHouseworkViewModel.this.getUpdatedHousework().setValue(t);
            }
        });
    }

    public final void createHousework(int familyId, CreateHouseworkReq createHouseworkReq) {
        this.houseworkRepository.saveHousework(CalendarMappersKt.toHousework(createHouseworkReq, familyId), new ResultCallback<TaskRecord>() {
            @Override
            public void onError(Exception e) {
                // Any exception that is not an HttpException gives null here and falls through to
                // the generic failure event; an HTTP 500 also ends there, and only a 422 gives the
                // time error.
                HttpException httpException = (HttpException) (!(e instanceof HttpException) ? null : e);
                MutableLiveData<ErrorEvent> liveData;
                ErrorEvent errorEvent;
                // 422 means the server rejected the chosen time
                if (httpException != null && httpException.code() == 422) {
                    liveData = EditHouseworkViewModel.this.getCreateError();
                    errorEvent = ErrorEvent.S_RET_CREATE_HOUSEWORK_TIME_ERROR;
                } else {
                    liveData = EditHouseworkViewModel.this.getCreateError();
                    errorEvent = ErrorEvent.S_RET_CREATE_HOUSEWORK_FAILED;
                }
                liveData.setValue(errorEvent);
            }

            @Override
            public void onSuccess(TaskRecord t) {
                // Observers of createdHousework receive the record the repository returned, not
                // the request that was sent.
                EditHouseworkViewModel.this.getCreatedHousework().setValue(t);
            }
        });
    }
}
