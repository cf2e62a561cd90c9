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

    @POST("families")
    suspend fun createFamily(@Body createFamilyReq: CreateFamilyReq): CreateFamilyResp

    @POST("families/{family_id}/houseworks")
    suspend fun createHousework(@Path("family_id") familyId: Int, @Body createHouseworkReq: CreateHouseworkReq): HouseworkDetail

    @GET("families/{family_id}")
    suspend fun getFamily(@Path("family_id") familyId: Int): FamilyDetailResp

    @GET("families/{family_id}/applications")
    suspend fun getFamilyApplications(@Path("family_id") familyId: Int): GetFamilyPendingApplyResp

    @GET("families/{family_id}/houseworks/occurrence")
    suspend fun getHouseworkOccurrences(@Path("family_id") familyId: Int, @Query("start_date") startDate: String?, @Query("end_date") endDate: String?, @Query("timezone") timezone: String?): GetHouseworkOccurrenceResp

    @GET("families/{family_id}/housework_rewards")
    suspend fun getHouseworkRewards(@Path("family_id") familyId: Int): HouseworkRewards

    /**
     * Paging and filter keys come from the map as given. Retrofit throws if the map holds a null
     * key or value.
     */
    @GET("families/{family_id}/houseworks")
    suspend fun getHouseworks(@Path("family_id") familyId: Int, @QueryMap map: Map<String, String>): PageResp<HouseworkDetail>

    /**
     * Both bounds of the statistics period are sent unchanged as strings.
     */
    @GET("families/{family_id}/housework_statistics")
    suspend fun getHouseworkStatistics(@Path("family_id") familyId: Int, @Query("since") since: String?, @Query("before") before: String?): HouseworkStatistics

    @POST("families/{family_id}/applications")
    suspend fun joinFamily(@Path("family_id") familyId: Int, @Body joinFamilyReq: JoinFamilyReq = JoinFamilyReq("")): Unit

    /**
     * The id travels as a query parameter, not a path segment.
     */
    @GET("families/search")
    suspend fun searchFamily(@Query("id") id: Int): SearchFamilyResp

    /**
     * The response is typed Object, so callers get whatever the converter produces and should not
     * rely on its shape.
     */
    @PATCH("families/{family_id}")
    suspend fun updateFamily(@Path("family_id") familyId: Int, @Body updateFamilyInfoReq: UpdateFamilyInfoReq): Any
}
