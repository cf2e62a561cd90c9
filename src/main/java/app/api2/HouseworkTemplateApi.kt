package app.api2;

import app.data.common.PageResp;
import app.housework.template.CreateHouseworkTemplateReq;
import app.housework.template.GetHouseworkTemplateResp;
import app.housework.template.UpdateHouseworkTemplateReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HouseworkTemplateApi {

    @POST("families/{family_id}/housework_templates")
    suspend fun createHouseworkTemplate(@Path("family_id") familyId: Int, @Body createHouseworkTemplateReq: CreateHouseworkTemplateReq): GetHouseworkTemplateResp

    @DELETE("families/{family_id}/housework_templates/{template_id}")
    fun deleteHouseworkTemplate(@Path("family_id") familyId: Int, @Path("template_id") templateId: Int): Call<Unit>

    /**
     * Both paging values are required here; the defaults come only through DefaultImpls.
     */
    @GET("families/{family_id}/housework_templates")
    suspend fun getHouseworkTemplates(@Path("family_id") familyId: Int, @Query("page") page: Int = 1, @Query("per_page") perPage: Int = 200): PageResp<GetHouseworkTemplateResp>

    @PATCH("families/{family_id}/housework_templates/{template_id}")
    suspend fun updateHouseworkTemplate(@Path("family_id") familyId: Int, @Path("template_id") templateId: Int, @Body updateHouseworkTemplateReq: UpdateHouseworkTemplateReq): GetHouseworkTemplateResp
}
