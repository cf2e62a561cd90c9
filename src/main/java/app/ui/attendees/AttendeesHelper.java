/*
 * Gives a CalendarAttendeesView its FamilyViewModel2 by writing that view's familyRepository field
 * directly.
 */
package app.ui.attendees;

import app.cache.FamilyViewModel2;
import com.quaretro.tongwo.common.view.CalendarAttendeesView;

public final class AttendeesHelper {

	public static void setFamilyRepository(CalendarAttendeesView calendarAttendeesView, FamilyViewModel2 viewModel) {
		calendarAttendeesView.familyRepository = viewModel;
	}
}
