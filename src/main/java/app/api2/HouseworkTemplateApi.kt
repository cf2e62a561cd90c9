package app.api2

import app.data.common.PageResp
import app.housework.template.CreateHouseworkTemplateReq
import app.housework.template.GetHouseworkTemplateResp
import app.housework.template.UpdateHouseworkTemplateReq
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HouseworkTemplateApi {

    @POST("families/{family_id}/housework_templates")
    suspend fun createHouseworkTemplate(@Path("family_id") familyId: Int, @Body createHouseworkTemplateReq: CreateHouseworkTemplateReq): GetHouseworkTemplateResp

    @DELETE("families/{family_id}/housework_templates/{template_id}")
    fun deleteHouseworkTemplate(@Path("family_id") familyId: Int, @Path("template_id") templateId: Int): Call<Unit>

    /**
     * Example: a call giving only familyId is sent with page=1 and per_page=200.
     */
    @GET("families/{family_id}/housework_templates")
    suspend fun getHouseworkTemplates(@Path("family_id") familyId: Int, @Query("page") page: Int = 1, @Query("per_page") perPage: Int = 200): PageResp<GetHouseworkTemplateResp>

    @PATCH("families/{family_id}/housework_templates/{template_id}")
    suspend fun updateHouseworkTemplate(@Path("family_id") familyId: Int, @Path("template_id") templateId: Int, @Body updateHouseworkTemplateReq: UpdateHouseworkTemplateReq): GetHouseworkTemplateResp
}
