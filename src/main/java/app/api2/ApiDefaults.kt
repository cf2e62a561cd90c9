/*
 * Exposes three suspend calls that need only their required arguments. Each captures the caller's
 * continuation without interception and passes it to the interface's DefaultImpls bridge, which
 * either returns its value directly or suspends and later resumes the caller.
 */
@file:JvmName("ApiDefaults")

package app.api2

import app.data.common.PageResp
import app.housework.template.GetHouseworkTemplateResp
import app.reward.HouseworkVoucher
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The calls Kotlin callers make with the default arguments, through the interfaces' DefaultImpls bridges.

suspend fun FamilyApi.joinFamily(familyId: Int): Unit =
    suspendCoroutineUninterceptedOrReturn { FamilyApi.DefaultImpls.`joinFamily$default`(this, familyId, null, it, 2, null) }

/**
 * The two zeros after familyId are placeholders; the mask after the continuation marks which
 * arguments take the interface's defaults.
 */
suspend fun HouseworkTemplateApi.getHouseworkTemplates(familyId: Int): PageResp<GetHouseworkTemplateResp> =
    suspendCoroutineUninterceptedOrReturn { HouseworkTemplateApi.DefaultImpls.`getHouseworkTemplates$default`(this, familyId, 0, 0, it, 6, null) }

suspend fun HouseworkRewardApi.getVouchers(): List<HouseworkVoucher> =
    suspendCoroutineUninterceptedOrReturn { HouseworkRewardApi.DefaultImpls.`getVouchers$default`(this, false, it, 1, null) }
