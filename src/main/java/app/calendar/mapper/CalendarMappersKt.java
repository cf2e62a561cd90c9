/*
 * Converts network and request models for calendar events, families, housework, housework
 * templates and users into the app's local models (EventDetails, EventBundle, TaskRecord,
 * HouseworkTemplate, EventSummary). Each function is static and holds no state: it builds a fresh
 * object, copies fields one by one through setters and returns it, so the mappers can be called in
 * any order. Ids the source lacks, such as the family or calendar id, come in as arguments.
 * isImportantDay then reads a field back from a mapped EventDetails.
 */
package app.calendar.mapper;

import app.calendar.model.CalendarAttendee;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarSimpleEvent;
import app.data.family.CreateFamilyResp;
import app.data.family.CreateHouseworkReq;
import app.data.family.HouseworkDetail;
import app.data.family.HouseworkUserInfo;
import app.housework.UpdateHouseworkReq;
import app.housework.template.GetHouseworkTemplateResp;
import app.model.EventBundle;
import app.model.EventDetails;
import app.model.EventSummary;
import app.model.HouseworkTemplate;
import app.model.TaskRecord;
import app.network.model.FamilyDetailResp;
import app.network.model.FamilyModel;
import app.network.model.UserAvatar;
import app.network.model.UserInfoResp;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CalendarMappersKt {
	/**
	 * Event fields come from the current instance, but attendees and owner come from the event
	 * collection, so both must be non-null. The event id goes into name, the family id into
	 * priority and the calendar id into count, the same slots toCalendarEventFromSummary fills.
	 */
	public static final EventDetails toCalendarEvent(CalendarDetailEvent event, int calendarId, int familyId) {
		EventDetails calendarEvent = new EventDetails();
		calendarEvent.setName(event.getCurrentInstance().getId());
		calendarEvent.setPriority(familyId);
		calendarEvent.setCount(calendarId);
		calendarEvent.setTitle(event.getCurrentInstance().getTitle());
		calendarEvent.setIndex(event.getCurrentInstance().getCategoryId());
		calendarEvent.setEnabled(event.getCurrentInstance().isRecurrent());
		calendarEvent.setNote(event.getCurrentInstance().getDescription());
		calendarEvent.setLabel(event.getCurrentInstance().getLocation());
		calendarEvent.setActive(event.getCurrentInstance().isAllDay());
		calendarEvent.setRange(event.getCurrentInstance().getStart());
		calendarEvent.setEnd(event.getCurrentInstance().getEnd());
		calendarEvent.setOrder(event.getCurrentInstance().getEventCollectionId());
		calendarEvent.setDuration(event.getCurrentInstance().getVersionNumber());
		Iterable attendees = event.getEventCollection().getAttendees();
		// Presized to the attendee count when the iterable is a Collection and to 10 otherwise; an
		// empty attendee list gives an empty id list, not null.
		List<Integer> attendeeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attendees, 10));

		for (Object item : attendees) {
			CalendarAttendee attendee = (CalendarAttendee) item;
			attendeeIds.add(attendee.getAttendeeUserId());
		}

		calendarEvent.setDays(attendeeIds);
		calendarEvent.setWeight(event.getEventCollection().getOwnerUserId());
		return calendarEvent;
	}

	/**
	 * Fills the same slots as toCalendarEvent from a flat summary, so callers can treat both
	 * results alike; here the attendee id list is taken from the event as is instead of being
	 * built.
	 */
	public static final EventDetails toCalendarEventFromSummary(CalendarSimpleEvent event, int calendarId, int familyId) {
		EventDetails calendarEvent = new EventDetails();
		calendarEvent.setName(event.getEventId());
		calendarEvent.setPriority(familyId);
		calendarEvent.setCount(calendarId);
		calendarEvent.setTitle(event.getTitle());
		calendarEvent.setIndex(event.getCategoryId());
		calendarEvent.setEnabled(event.isRecurrent());
		calendarEvent.setNote(event.getDescription());
		calendarEvent.setLabel(event.getLocation());
		calendarEvent.setActive(event.isAllDay());
		calendarEvent.setRange(event.getStart());
		calendarEvent.setEnd(event.getEnd());
		calendarEvent.setOrder(event.getEventCollectionId());
		calendarEvent.setDuration(event.getVersionNumber());
		calendarEvent.setDays(event.getAttendeeUserIds());
		calendarEvent.setWeight(event.getOwnerUserId());
		return calendarEvent;
	}

	/**
	 * Only id and name are set; span and items keep EventBundle defaults, unlike the two mappers
	 * below.
	 */
	public static final EventBundle toFamily(FamilyModel family) {
		EventBundle result = new EventBundle();
		result.setSize(family.getId());
		result.setTitle(family.getName());
		return result;
	}

	public static final EventBundle toFamilyFromDetail(FamilyDetailResp detail) {
		EventBundle result = new EventBundle();
		result.setSize(detail.getFamilyId());
		result.setTitle(detail.getFamilyName());
		result.setSpan(detail.getFamilyCalendar());
		result.setItems(detail.getFamilyMembers());
		return result;
	}

	/**
	 * Same mapping as toFamilyFromDetail, applied to the response to family creation.
	 */
	public static final EventBundle toFamilyFromRecord(CreateFamilyResp resp) {
		EventBundle result = new EventBundle();
		result.setSize(resp.getFamilyId());
		result.setTitle(resp.getFamilyName());
		result.setSpan(resp.getFamilyCalendar());
		result.setItems(resp.getFamilyMembers());
		return result;
	}

	/**
	 * No rank or minutes are set, so those keep TaskRecord defaults. The caller supplies the family id.
	 */
	public static final TaskRecord toHousework(CreateHouseworkReq req, int familyId) {
		TaskRecord record = new TaskRecord();
		// The family id goes into repeat and the template id into cost, the same slots
		// toHouseworkFromItem uses.
		record.setRepeat(familyId);
		Integer templateId = req.getTemplateId();
		if (templateId == null) {
			// No template: -1 marks the housework as custom.
			templateId = -1;
		}

		record.setCost(templateId);
		record.setTag(req.getName());
		record.setKind(req.getBody());
		record.setDone(req.isFinished());
		record.setPosition(req.getDurationMinutes());
		record.setSequence(req.getRewardPoints());
		record.setSlot(req.getEnergy());
		// Only the assignee id comes from the request; the other user fields are passed as null.
		record.setMeta(new HouseworkUserInfo(req.getAssigneeUserId(), (String) null, (String) null, (String) null,
				(UserAvatar) null, (String) null, 62, (DefaultConstructorMarker) null));
		record.setCreated(req.getScheduledTime());
		record.setDeadline(req.getFinishedTime());
		return record;
	}

	/**
	 * The fullest housework mapping: unlike the request mappers it also sets rank from the
	 * housework id, minutes from the system template id and extra from the creator, and it keeps
	 * the assignee object as given. Calorie fills slot, the field energy fills in the request
	 * mappers.
	 */
	public static final TaskRecord toHouseworkFromItem(HouseworkDetail detail, int familyId) {
		TaskRecord record = new TaskRecord();
		record.setRank(detail.getHouseworkId());
		record.setRepeat(familyId);
		record.setCost(detail.getHouseworkTemplateId());
		record.setMinutes(detail.getSystemHouseworkTemplateId());
		record.setTag(detail.getHouseworkName());
		record.setKind(detail.getBody());
		record.setDone(detail.isFinished());
		record.setPosition(detail.getDurationMinutes());
		record.setSequence(detail.getRewardPoints());
		record.setSlot(detail.getCalorie());
		record.setMeta(detail.getAssignee());
		record.setExtra(detail.getCreator());
		record.setCreated(detail.getScheduledTime());
		record.setDeadline(detail.getFinishedTime());
		return record;
	}

	/**
	 * Neither a template id nor a name is set here; only the caller's housework id identifies the record.
	 */
	public static final TaskRecord toHouseworkFromUpdateReq(UpdateHouseworkReq req, int houseworkId, int familyId) {
		TaskRecord record = new TaskRecord();
		record.setRank(houseworkId);
		record.setRepeat(familyId);
		record.setKind(req.getBody());
		record.setDone(req.getFinished());
		record.setPosition(req.getDurationInMinutes());
		record.setSequence(req.getRewardPoints());
		record.setSlot(req.getEnergy());
		// As in toHousework, the assignee is rebuilt from its id alone.
		record.setMeta(new HouseworkUserInfo(req.getAssigneeUserId(), (String) null, (String) null, (String) null,
				(UserAvatar) null, (String) null, 62, (DefaultConstructorMarker) null));
		record.setCreated(req.getScheduleDatetime());
		record.setDeadline(req.getFinishDatetime());
		return record;
	}

	/**
	 * The caller gives the family id. It is not read from the response.
	 */
	public static final HouseworkTemplate toHouseworkTemplate(GetHouseworkTemplateResp resp, int familyId) {
		HouseworkTemplate template = new HouseworkTemplate();
		template.setSortOrder(familyId);
		// The response id goes into level and the system template id into memberId.
		template.setLevel(resp.getId());
		template.setMemberId(resp.getSystemHouseworkTemplateId());
		template.setName(resp.getName());
		template.setFrequency(resp.getDurationInMinutes());
		template.setInterval(resp.getRewardPoints());
		template.setPoints(resp.getEnergy());
		return template;
	}

	public static final EventSummary toUser(UserInfoResp user) {
		EventSummary result = new EventSummary();
		result.setCount(user.getId());
		UserAvatar avatar = user.getAvatar();
		if (avatar == null) {
			// A missing avatar is replaced by a fresh UserAvatar, so detail never receives null
			// from this mapper.
			avatar = new UserAvatar((String) null, (String) null, 3, (DefaultConstructorMarker) null);
		}

		result.setDetail(avatar);
		result.setSubtitle(user.getEmail());
		result.setNote(user.getNickname());
		result.setFooter(user.getMoodNote());
		result.setCode(user.getPhoneNumber());
		return result;
	}

	public static final boolean isImportantDay(EventDetails event) {
		// index holds the category id copied by both event mappers, so this is true only for
		// events whose category id is 1.
		return event.getIndex() == 1;
	}
}
