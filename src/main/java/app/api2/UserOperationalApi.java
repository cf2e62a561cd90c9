/*
 * Retrofit interface that reads a UserOperationalModel with a suspend call and writes the same
 * model back with PATCH as a Call of Unit.
 */
package app.api2;

import app.user.state.UserOperationalModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface UserOperationalApi {

    @GET("user-operational")
    Object getUserOperational(Continuation<? super UserOperationalModel> continuation);

    @PATCH("user-operational")
    Call<Unit> updateUserOperational(@Body UserOperationalModel userOperationalModel);
}
