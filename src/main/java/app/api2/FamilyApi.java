/*
 * Retrofit interface for families and the data attached to them: creating, searching, reading and
 * patching a family, join applications, and the family's houseworks, occurrences, statistics and
 * rewards. Every endpoint is a suspend call that resumes its Continuation with the parsed body.
 * DefaultImpls supplies the default request body for joinFamily by filling in an empty
 * JoinFamilyReq before it delegates to the annotated method.
 */
package app.api2;

import app.network.model.FamilyDetailResp;
import app.data.common.PageResp;
import app.data.family.CreateFamilyReq;
import app.data.family.CreateFamilyResp;
import app.data.family.CreateHouseworkReq;
import app.data.family.GetFamilyPendingApplyResp;
import app.data.family.GetHouseworkOccurrenceResp;
import app.data.family.HouseworkDetail;
import app.data.family.HouseworkRewards;
import app.data.family.HouseworkStatistics;
import app.data.family.JoinFamilyReq;
import app.data.family.SearchFamilyResp;
import app.data.family.UpdateFamilyInfoReq;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FamilyApi {

    /**
     * Static helpers that carry default argument values, because these interface methods cannot
     * declare them; callers pass a bit mask that says which arguments to replace.
     */
    public static final class DefaultImpls {
        // Bit 2 of the mask means the request was omitted and an empty one is used.
        public static Object joinFamily$default(FamilyApi familyApi, int familyId, JoinFamilyReq joinFamilyReq, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall is rejected outright, so the helper only ever dispatches
            // through the familyApi instance it is given.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinFamily");
            }
            // With mask 2 the caller's request is ignored even if it is non-null. For example,
            // mask 2 with request X sends JoinFamilyReq(""), while mask 0 passes X through
            // unchanged.
            if ((mask & 2) != 0) {
                joinFamilyReq = new JoinFamilyReq("");
            }
            // Only the request has a default, so familyId and the continuation are forwarded
            // exactly as given.
            return familyApi.joinFamily(familyId, joinFamilyReq, continuation);
        }
    }

    @POST("families")
    Object createFamily(@Body CreateFamilyReq createFamilyReq, Continuation<? super CreateFamilyResp> continuation);

    @POST("families/{family_id}/houseworks")
    Object createHousework(@Path("family_id") int familyId, @Body CreateHouseworkReq createHouseworkReq, Continuation<? super HouseworkDetail> continuation);

    @GET("families/{family_id}")
    Object getFamily(@Path("family_id") int familyId, Continuation<? super FamilyDetailResp> continuation);

    @GET("families/{family_id}/applications")
    Object getFamilyApplications(@Path("family_id") int familyId, Continuation<? super GetFamilyPendingApplyResp> continuation);

    @GET("families/{family_id}/houseworks/occurrence")
    Object getHouseworkOccurrences(@Path("family_id") int familyId, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("timezone") String timezone, Continuation<? super GetHouseworkOccurrenceResp> continuation);

    @GET("families/{family_id}/housework_rewards")
    Object getHouseworkRewards(@Path("family_id") int familyId, Continuation<? super HouseworkRewards> continuation);

    /**
     * Paging and filters go in the free-form map, and each entry becomes one query parameter; the
     * result is a PageResp of HouseworkDetail.
     */
    @GET("families/{family_id}/houseworks")
    Object getHouseworks(@Path("family_id") int familyId, @QueryMap Map<String, String> map, Continuation<? super PageResp<HouseworkDetail>> continuation);

    /**
     * since and before bound the statistics window and are sent as raw strings.
     */
    @GET("families/{family_id}/housework_statistics")
    Object getHouseworkStatistics(@Path("family_id") int familyId, @Query("since") String since, @Query("before") String before, Continuation<? super HouseworkStatistics> continuation);

    @POST("families/{family_id}/applications")
    Object joinFamily(@Path("family_id") int familyId, @Body JoinFamilyReq joinFamilyReq, Continuation<? super Unit> continuation);

    @GET("families/search")
    Object searchFamily(@Query("id") int id, Continuation<? super SearchFamilyResp> continuation);

    /**
     * The patched family comes back typed only as Object, so callers get no typed result from this
     * call.
     */
    @PATCH("families/{family_id}")
    Object updateFamily(@Path("family_id") int familyId, @Body UpdateFamilyInfoReq updateFamilyInfoReq, Continuation<? super Object> continuation);
}
