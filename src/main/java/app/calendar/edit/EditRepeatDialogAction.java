/*
 * The zero-argument function object behind one repeat menu entry. invoke runs openRepeatOrSelect,
 * which either starts the custom-repeat screen or hands the entry's prebuilt rule to the
 * calendar-event fragment. The action reaches that fragment only through its parent
 * EditRepeatClickListener.
 */
package app.calendar.edit;

import android.content.Intent;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.ui.attendees.AttendeesMenuSheet;

import com.quaretro.tongwo.module.calendar.repeat.CustomRepeatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a repeat entry is chosen from the menu.
 */
public final class EditRepeatDialogAction extends Lambda implements Function0 {

    public final RepeatUnit repeatUnit;
    public final RepeatRule repeatRule;
    /**
     * The only route to the fragment, through parent.fragment.
     */
    public final EditRepeatClickListener parent;

    public EditRepeatDialogAction(RepeatUnit repeatUnit, RepeatRule repeatRule, EditRepeatClickListener parent, AttendeesMenuSheet.Builder builder) {
        super(0);
        this.repeatUnit = repeatUnit;
        this.repeatRule = repeatRule;
        this.parent = parent;
    }

    public final void openRepeatOrSelect() {
        // Custom opens CustomRepeatActivity, and its result comes back through the fragment's
        // repeatLauncher callback. Every other unit applies its prebuilt rule at once.
        if (repeatUnit == RepeatUnit.Custom) {
            // Both the launcher and the context come from the parent's fragment; the intent
            // carries no extras.
            EditCalendarEventFragment.getRepeatLauncher(parent.fragment).launch(new Intent(parent.fragment.getContext(), CustomRepeatActivity.class));
        } else {
            // The rule passed here is the one built for this unit when the menu was made, so it is
            // the same instance whose label the entry shows.
            EditCalendarEventFragment.onRepeatChosen(parent.fragment, this.repeatRule);
        }

    }

    @Override
    public Object invoke() {
        this.openRepeatOrSelect();
        // Function0's invoke has to return an Object, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
