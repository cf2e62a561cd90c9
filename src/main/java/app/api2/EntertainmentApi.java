/*
 * Retrofit interface with one suspend call that fetches entertainments filtered by category; a
 * null category drops the query parameter.
 */
package app.api2;

import app.data.entertainment.GetEntertainmentResp;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EntertainmentApi {

    @GET("entertainments")
    Object getEntertainments(@Query("category") String category, Continuation<? super GetEntertainmentResp> continuation);
}
