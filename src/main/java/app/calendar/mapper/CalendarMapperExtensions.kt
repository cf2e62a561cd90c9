/*
 * Each wrapper passes its receiver and arguments unchanged to the matching static mapper in
 * CalendarMappersKt and returns that mapper's result, with the return type inferred from it.
 */
@file:JvmName("CalendarMapperExtensions")

package app.calendar.mapper

import app.calendar.model.CalendarSimpleEvent
import app.data.family.CreateFamilyResp
import app.data.family.HouseworkDetail
import app.housework.template.GetHouseworkTemplateResp
import app.network.model.FamilyDetailResp
import app.network.model.UserInfoResp

// The Kotlin callers' form of the mappers in CalendarMappersKt.

fun CalendarSimpleEvent.toCalendarEventFromSummary(calendarId: Int, familyId: Int) = CalendarMappersKt.toCalendarEventFromSummary(this, calendarId, familyId)

fun FamilyDetailResp.toFamilyFromDetail() = CalendarMappersKt.toFamilyFromDetail(this)

fun CreateFamilyResp.toFamilyFromRecord() = CalendarMappersKt.toFamilyFromRecord(this)

/**
 * familyId is not read from the detail; the caller supplies it and it is passed through.
 */
fun HouseworkDetail.toHouseworkFromItem(familyId: Int) = CalendarMappersKt.toHouseworkFromItem(this, familyId)

fun GetHouseworkTemplateResp.toHouseworkTemplate(familyId: Int) = CalendarMappersKt.toHouseworkTemplate(this, familyId)

/**
 * UserRepository.loadUser calls this on the user response to build the EventSummary it stores and
 * publishes.
 */
fun UserInfoResp.toUser() = CalendarMappersKt.toUser(this)
