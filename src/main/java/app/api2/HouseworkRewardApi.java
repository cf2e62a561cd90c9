/*
 * Retrofit interface that lists reward templates and housework vouchers, both as suspend calls
 * resuming with lists. DefaultImpls supplies random = true when the caller omits it, so the
 * default request is housework-reward/vouchers?random=true.
 */
package app.api2;

import java.util.List;

import app.reward.HouseworkVoucher;
import app.reward.RewardTemplateItem;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HouseworkRewardApi {

    public static final class DefaultImpls {
        // Bit 1 of the mask selects the default random = true.
        public static Object getVouchers$default(HouseworkRewardApi houseworkRewardApi, boolean random, Continuation continuation, int mask, Object superCall) {
            // Super calls are refused, so the helper dispatches only through the given instance.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVoucher");
            }
            // For example, mask 1 with random set to false still sends random=true, while mask 0
            // sends the caller's own value.
            if ((mask & 1) != 0) {
                random = true;
            }
            return houseworkRewardApi.getVouchers(random, continuation);
        }
    }

    @GET("housework-reward/resources")
    Object getResources(Continuation<? super List<RewardTemplateItem>> continuation);

    @GET("housework-reward/vouchers")
    Object getVouchers(@Query("random") boolean random, Continuation<? super List<HouseworkVoucher>> continuation);
}
