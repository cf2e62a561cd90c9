/*
 * Sends user feedback through the Retrofit FeedbackApi and reports the outcome on two LiveData
 * streams. sendFeedback wraps the type's code and the content in a SendFeedbackReq and enqueues
 * the call asynchronously. A response with a successful status posts Unit to successData. Any
 * other status, and any transport failure, posts S_RET_SEND_FEEDBACK_FAILED to errorData.
 * postValue is used because the result is published from the callback, and it delivers on the main
 * thread.
 */
package com.quaretro.tongwo.module.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.ErrorEvent;
import app.api2.FeedbackApi;
import app.feedback.SendFeedbackReq;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdviseViewModel extends ViewModel {

    public final FeedbackApi feedbackService;

    public final MutableLiveData<Unit> successData = new MutableLiveData();

    public final MutableLiveData<ErrorEvent> errorData = new MutableLiveData();

    /**
     * Each constant carries the string code that goes into the request; the enum name itself is
     * never sent.
     */
    public enum FeedbackType {
        SignIn("sign_in"),
        Suggestion("suggestion");

        public final String code;

        FeedbackType(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }
    }

    public AdviseViewModel(FeedbackApi remoteFeedbackService) {
        super();

        Intrinsics.checkNotNullParameter(remoteFeedbackService, "remoteFeedbackService");
        this.feedbackService = remoteFeedbackService;
    }

    public final MutableLiveData<ErrorEvent> getErrorData() {
        return errorData;
    }

    public final MutableLiveData<Unit> getSuccessData() {
        return successData;
    }

    /**
     * Both arguments must be non-null, as checked below. Each call enqueues a separate request, so
     * two quick calls produce two requests and two results.
     */
    public final void sendFeedback(AdviseViewModel.FeedbackType type, String content) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(content, "content");

        SendFeedbackReq req = new SendFeedbackReq(type.getCode(), content);
        feedbackService.sendFeedback(req).enqueue(new Callback<Unit>() {
            @Override
            public void onResponse(Call<Unit> call, Response<Unit> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                MutableLiveData liveData;
                Object value;
                // isSuccessful covers HTTP 200 to 299. For example, a 500 still arrives in
                // onResponse but is reported as the feedback failure.
                if (response.isSuccessful()) {
                    liveData = getSuccessData();
                    value = Unit.INSTANCE;
                } else {
                    liveData = getErrorData();
                    value = ErrorEvent.S_RET_SEND_FEEDBACK_FAILED;
                }
                // With postValue, if several results are posted before the main thread runs,
                // observers receive only the latest one.
                liveData.postValue(value);
            }

            @Override
            public void onFailure(Call<Unit> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Network errors and unreadable responses end here and are reported exactly like a
                // non-2xx status.
                getErrorData().postValue(ErrorEvent.S_RET_SEND_FEEDBACK_FAILED);
            }
        });
    }
}
