/*
 * Accepts a family application by id with POST or rejects it with PUT, each as a Call of Unit that
 * the caller must execute.
 */
package app.api2;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FamilyApplicationApi {

    @POST("family_applications/{apply_id}/accept")
    Call<Unit> acceptFamilyApplication(@Path("apply_id") int applyId);

    @PUT("family_applications/{apply_id}/reject")
    Call<Unit> rejectFamilyApplication(@Path("apply_id") int applyId);
}
