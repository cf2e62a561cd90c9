package app.api2;

import java.util.List;

import app.reward.HouseworkVoucher;
import app.reward.RewardTemplateItem;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HouseworkRewardApi {

    @GET("housework-reward/resources")
    suspend fun getResources(): List<RewardTemplateItem>

    /**
     * random is a primitive boolean, so the parameter is always present, as true or false.
     */
    @GET("housework-reward/vouchers")
    suspend fun getVouchers(@Query("random") random: Boolean = true): List<HouseworkVoucher>
}
