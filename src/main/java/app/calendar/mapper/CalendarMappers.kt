@file:JvmName("CalendarMappersKt")

package app.calendar.mapper

import app.calendar.model.CalendarDetailEvent
import app.calendar.model.CalendarSimpleEvent
import app.data.family.CreateFamilyResp
import app.data.family.CreateHouseworkReq
import app.data.family.HouseworkDetail
import app.data.family.HouseworkUserInfo
import app.housework.UpdateHouseworkReq
import app.housework.template.GetHouseworkTemplateResp
import app.model.EventBundle
import app.model.EventDetails
import app.model.EventSummary
import app.model.HouseworkTemplate
import app.model.TaskRecord
import app.network.model.FamilyDetailResp
import app.network.model.FamilyModel
import app.network.model.UserAvatar
import app.network.model.UserInfoResp

/**
 * Everything except the attendee ids and the weight comes from the current instance. Those two
 * come from the event collection.
 */
fun CalendarDetailEvent.toCalendarEvent(count: Int, priority: Int): EventDetails {
	val calendarEvent = EventDetails()
	val instance = currentInstance
	calendarEvent.name = instance.id
	calendarEvent.priority = priority
	calendarEvent.count = count
	calendarEvent.title = instance.title
	calendarEvent.index = instance.categoryId
	calendarEvent.isEnabled = instance.isRecurrent
	calendarEvent.note = instance.description
	calendarEvent.label = instance.location
	calendarEvent.isActive = instance.isAllDay
	calendarEvent.range = instance.start
	calendarEvent.end = instance.end
	calendarEvent.order = instance.eventCollectionId
	calendarEvent.duration = instance.versionNumber
	// Attendee ids keep the collection's order. An empty attendee list yields an empty list,
	// not null.
	calendarEvent.days = eventCollection.attendees.map { it.attendeeUserId }
	calendarEvent.weight = eventCollection.ownerUserId
	return calendarEvent
}

/**
 * The summary event already carries attendee ids, so no list is built here.
 */
fun CalendarSimpleEvent.toCalendarEventFromSummary(count: Int, priority: Int): EventDetails {
	val calendarEvent = EventDetails()
	calendarEvent.name = eventId
	calendarEvent.priority = priority
	calendarEvent.count = count
	calendarEvent.title = title
	calendarEvent.index = categoryId
	calendarEvent.isEnabled = isRecurrent
	calendarEvent.note = description
	calendarEvent.label = location
	calendarEvent.isActive = isAllDay
	calendarEvent.range = start
	calendarEvent.end = end
	calendarEvent.order = eventCollectionId
	calendarEvent.duration = versionNumber
	calendarEvent.days = attendeeUserIds
	calendarEvent.weight = ownerUserId
	return calendarEvent
}

/**
 * Only the id and name are set. Span and items keep the defaults of a new EventBundle.
 */
fun FamilyModel.toFamily(): EventBundle {
	val result = EventBundle()
	result.size = id
	result.title = name
	return result
}

fun FamilyDetailResp.toFamilyFromDetail(): EventBundle {
	val result = EventBundle()
	result.size = familyId
	result.title = familyName
	result.span = familyCalendar
	result.items = familyMembers
	return result
}

/**
 * Same field mapping as toFamilyFromDetail, read from a create response.
 */
fun CreateFamilyResp.toFamilyFromRecord(): EventBundle {
	val result = EventBundle()
	result.size = familyId
	result.title = familyName
	result.span = familyCalendar
	result.items = familyMembers
	return result
}

/**
 * No rank or minutes are set, so those keep TaskRecord defaults. The caller supplies repeat.
 */
fun CreateHouseworkReq.toHousework(repeat: Int): TaskRecord {
	val record = TaskRecord()
	record.repeat = repeat
	// No template: -1 marks the housework as custom.
	record.cost = templateId ?: -1
	record.tag = name
	record.kind = body
	record.isDone = isFinished
	record.position = durationMinutes
	record.sequence = rewardPoints
	record.slot = energy
	// Only the assignee's id is known here. Every other user field takes its default.
	record.meta = HouseworkUserInfo(assigneeUserId, "", "", "", UserAvatar(), "")
	record.created = scheduledTime
	record.deadline = finishedTime
	return record
}

/**
 * Unlike the request mappers, this also fills rank, minutes and the creator. The slot holds
 * the calorie value, where the request mappers put energy.
 */
fun HouseworkDetail.toHouseworkFromItem(repeat: Int): TaskRecord {
	val record = TaskRecord()
	record.rank = houseworkId
	record.repeat = repeat
	record.cost = houseworkTemplateId
	record.minutes = systemHouseworkTemplateId
	record.tag = houseworkName
	record.kind = body
	record.isDone = isFinished
	record.position = durationMinutes
	record.sequence = rewardPoints
	record.slot = calorie
	record.meta = assignee
	record.extra = creator
	record.created = scheduledTime
	record.deadline = finishedTime
	return record
}

/**
 * Neither a template id nor a name is set here; only the caller's rank identifies the record.
 */
fun UpdateHouseworkReq.toHouseworkFromTemplate(rank: Int, repeat: Int): TaskRecord {
	val record = TaskRecord()
	record.rank = rank
	record.repeat = repeat
	record.kind = body
	record.isDone = finished
	record.position = durationInMinutes
	record.sequence = rewardPoints
	record.slot = energy
	record.meta = HouseworkUserInfo(assigneeUserId, "", "", "", UserAvatar(), "")
	record.created = scheduleDatetime
	record.deadline = finishDatetime
	return record
}

/**
 * The caller chooses sortOrder. It is not read from the response.
 */
fun GetHouseworkTemplateResp.toHouseworkTemplate(sortOrder: Int): HouseworkTemplate {
	val template = HouseworkTemplate()
	template.sortOrder = sortOrder
	template.level = id
	template.memberId = systemHouseworkTemplateId
	template.name = name
	template.frequency = durationInMinutes
	template.interval = rewardPoints
	template.points = energy
	return template
}

fun UserInfoResp.toUser(): EventSummary {
	val result = EventSummary()
	result.count = id
	// A missing avatar is replaced by a default one, so the result never holds a null avatar.
	result.detail = avatar ?: UserAvatar()
	result.subtitle = email
	result.note = nickname
	result.footer = moodNote
	result.code = phoneNumber
	return result
}

/**
 * Tests the value stored by setIndex. For records from toCalendarEventFromSummary that value
 * is the category id, so category 1 counts as important.
 */
fun EventDetails.isImportantDay(): Boolean = index == 1
