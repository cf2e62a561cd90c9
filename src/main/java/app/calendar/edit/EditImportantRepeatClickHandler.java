/*
 * Turns a click on the important-event editor's repeat field into a bottom menu of repeat choices.
 * As a one-argument function object it can be passed wherever a (View) -> Unit is expected; invoke
 * casts its argument and calls onRepeatClick. Each entry's action is a RepeatDialogAction holding
 * the unit, its rule, this handler and the builder.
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
import kotlin.jvm.internal.Lambda;

/**
 * Click action for the repeat field. It shows a sheet that lists every repeat unit.
 */
public final class EditImportantRepeatClickHandler extends Lambda implements Function1 {

    /**
     * Public, so the entries' actions can reach the fragment through the handler they hold.
     */
    public final EditImportantEventFragment fragment;

    public EditImportantRepeatClickHandler(EditImportantEventFragment fragment) {
        // The arity 1 given to Lambda matches Function1.
        super(1);
        this.fragment = fragment;
    }

    public final void onRepeatClick(View it) {
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
        // Adds one item per RepeatUnit in declaration order, and each action keeps its unit and a
        // rule built from it.
        for (RepeatUnit unit : RepeatUnit.values()) {
            // The rule supplies the entry's label through getDescResId and is handed to the
            // action, so the label and the action come from the same rule instance.
            RepeatRule rule = new RepeatRule(unit);
            builder.addMenuItems(
                    new MenuItem(
                            rule.getDescResId(),
                            0,
                            new RepeatDialogAction(unit, rule, this, builder),
                            2,
                            null
                    )
            );
        }
        AttendeesMenuSheet menu = builder.build();
        // Uses the child fragment manager, so the sheet goes away together with the fragment.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        menu.show(childFragmentManager, "repeat_dialog_tag");
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be the clicked View.
        onRepeatClick((View) o);
        // Function1's invoke has to return an Object, so Unit.INSTANCE stands in for the void
        // result.
        return Unit.INSTANCE;
    }
}
