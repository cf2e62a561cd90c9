/*
 * Retrofit interface that acts on one housework by its integer id. Deletion and reminders return a
 * Call of Unit to execute, while the PATCH update is a suspend call that resumes with the updated
 * HouseworkDetail.
 */
package app.api2;

import app.data.family.HouseworkDetail;
import app.housework.UpdateHouseworkReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HouseworkApi {

    @DELETE("houseworks/{housework_id}")
    Call<Unit> deleteHousework(@Path("housework_id") int houseworkId);

    @PATCH("houseworks/{housework_id}")
    Object updateHousework(@Path("housework_id") int houseworkId, @Body UpdateHouseworkReq updateHouseworkReq, Continuation<? super HouseworkDetail> continuation);

    /**
     * Sends no body, so the caller learns whether the reminder succeeded only from the response
     * status.
     */
    @POST("houseworks/{housework_id}/send-reminder")
    Call<Unit> sendHouseworkReminder(@Path("housework_id") int houseworkId);
}
