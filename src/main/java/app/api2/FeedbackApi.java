/*
 * Retrofit interface that posts a SendFeedbackReq to feedbacks as a Call whose response body is
 * dropped.
 */
package app.api2;

import app.feedback.SendFeedbackReq;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("feedbacks")
    Call<Unit> sendFeedback(@Body SendFeedbackReq sendFeedbackReq);
}
