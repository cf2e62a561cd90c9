/*
 * Turns a click on the calendar-event editor's repeat field into a bottom menu of repeat choices.
 * As a Function1 it can be passed wherever a (View) -> Unit is expected; invoke casts the argument
 * to View and calls onClick. Each entry's action is an EditRepeatDialogAction that keeps this
 * listener and reaches the fragment through its public fragment field.
 */
package app.calendar.edit;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On click, builds a menu sheet with one entry per RepeatUnit and shows it through the fragment's
 * child fragment manager.
 */
public final class EditRepeatClickListener extends Lambda implements Function1 {

    /**
     * Public, because EditRepeatDialogAction reads it to launch the custom screen or apply a rule.
     */
    public final EditCalendarEventFragment fragment;

    public EditRepeatClickListener(EditCalendarEventFragment fragment) {
        // The arity 1 given to Lambda matches Function1.
        super(1);
        this.fragment = fragment;
    }

    public final void onClick(View it) {
        // A null view throws here, naming the parameter "it", before any menu is built.
        Intrinsics.checkNotNullParameter(it, "it");
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
        RepeatUnit[] units = RepeatUnit.values();

        RepeatUnit unit;
        // Entries follow the enum's declaration order, so a new RepeatUnit constant adds an entry
        // labelled by its rule's getDescResId.
        for (int index = 0; index < units.length; ++index) {
            unit = units[index];
            // A new rule for each unit gives the entry its label and is stored in that entry's
            // action.
            RepeatRule repeatRule = new RepeatRule(unit);
            builder.addMenuItems(new MenuItem(repeatRule.getDescResId(), 0, new EditRepeatDialogAction(unit, repeatRule, this, builder), 2, null));
        }

        AttendeesMenuSheet menu = builder.build();
        FragmentManager childFragment = this.fragment.getChildFragmentManager();
        // Throws here if the manager is null, so show is never called with null.
        Intrinsics.checkNotNullExpressionValue(childFragment, "childFragmentManager");
        // The tag names the sheet inside the child fragment manager.
        menu.show(childFragment, "repeat_dialog_tag");
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a View fails here with a ClassCastException.
        onClick((View) p1);
        // Function1's invoke has to return an Object, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
