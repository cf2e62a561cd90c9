/*
 * Opens a bottom menu sheet listing every repeat option when the repeat field is tapped. Each menu
 * entry carries a RepeatOptionSelector that applies the chosen rule to the owning fragment.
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

public final class RepeatClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CreateNormalCalendarEventFragment fragment;

    public RepeatClickListener(CreateNormalCalendarEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * One menu item is added for each RepeatUnit value, in declaration order, and each is labelled
     * with its rule's description. The sheet is shown through the fragment's child fragment
     * manager, so its lifetime follows the fragment.
     */
    public final void onRepeatClicked(View it) {
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
        for (RepeatUnit unit : RepeatUnit.values()) {
            RepeatRule repeatRule = new RepeatRule(unit);
            // Kotlin default-argument constructor: mask 2 leaves the second argument at its default
            builder.addMenuItems(new MenuItem(repeatRule.getDescResId(), 0,
                    new RepeatOptionSelector(unit, repeatRule, this, builder), 2, null));
        }
        AttendeesMenuSheet sheet = builder.build();
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        sheet.show(childFragmentManager, "repeat_dialog_tag");
    }

    @Override
    public Unit invoke(View view) {
        onRepeatClicked(view);
        return Unit.INSTANCE;
    }
}
