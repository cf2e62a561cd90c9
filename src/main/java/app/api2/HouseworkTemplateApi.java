/*
 * Retrofit interface for a family's housework templates: create, list page by page, patch and
 * delete. Every call is keyed by family_id, and calls on a single template also take template_id.
 * Create, list and update are suspend calls that resume with GetHouseworkTemplateResp or a
 * PageResp of them, while delete returns a Call of Unit. DefaultImpls fills in page and per_page
 * when a caller leaves them out.
 */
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

    public static final class DefaultImpls {
        // Mask bits 2 and 4 select the default page (1) and page size (200).
        public static Object getHouseworkTemplates$default(HouseworkTemplateApi houseworkTemplateApi, int familyId, int page, int perPage, Continuation continuation, int mask, Object superCall) {
            // Super calls are refused, so only the given instance's method is ever invoked.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHouseworkTemplateList");
            }
            // The two bits are independent. Mask 6 replaces both values, giving page 1 and
            // per_page 200. Mask 4 keeps the caller's page, say 3, and sends page=3&per_page=200.
            // familyId has no default bit.
            if ((mask & 2) != 0) {
                page = 1;
            }
            if ((mask & 4) != 0) {
                perPage = 200;
            }
            // Delegates to the annotated method, so the request carries the filled values exactly
            // as a direct call would.
            return houseworkTemplateApi.getHouseworkTemplates(familyId, page, perPage, continuation);
        }
    }

    @POST("families/{family_id}/housework_templates")
    Object createHouseworkTemplate(@Path("family_id") int familyId, @Body CreateHouseworkTemplateReq createHouseworkTemplateReq, Continuation<? super GetHouseworkTemplateResp> continuation);

    @DELETE("families/{family_id}/housework_templates/{template_id}")
    Call<Unit> deleteHouseworkTemplate(@Path("family_id") int familyId, @Path("template_id") int templateId);

    /**
     * page and per_page are primitive ints, so both query parameters are always sent; with the
     * defaults this asks for the first page of 200 templates.
     */
    @GET("families/{family_id}/housework_templates")
    Object getHouseworkTemplates(@Path("family_id") int familyId, @Query("page") int page, @Query("per_page") int perPage, Continuation<? super PageResp<GetHouseworkTemplateResp>> continuation);

    @PATCH("families/{family_id}/housework_templates/{template_id}")
    Object updateHouseworkTemplate(@Path("family_id") int familyId, @Path("template_id") int templateId, @Body UpdateHouseworkTemplateReq updateHouseworkTemplateReq, Continuation<? super GetHouseworkTemplateResp> continuation);
}
