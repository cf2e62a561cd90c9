/*
 * Handles a tap on the repeat row by building a menu sheet with one entry per RepeatUnit, in enum
 * declaration order, and showing it from the fragment. Each entry carries its own prebuilt
 * RepeatRule and a RepeatOptionSelectHandler that applies it when chosen.
 */
package app.calendar.edit;

import android.view.View;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;

import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepeatClickHandler extends Lambda implements Function1 {
    /**
     * Owning fragment; supplies the child fragment manager and is reached by each option's
     * handler.
     */
    public final CreateCalendarEventFragment this$0;

    public RepeatClickHandler(CreateCalendarEventFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(Object view) {
        onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
        for (RepeatUnit unit : RepeatUnit.values()) {
            RepeatRule rule = new RepeatRule(unit);
            RepeatOptionSelectHandler handler = new RepeatOptionSelectHandler(unit, rule, this, builder);
            builder.addMenuItems(new MenuItem(rule.getDescResId(), 0, handler, 2, null));
        }
        AttendeesMenuSheet menuSheet = builder.build();
        FragmentManager childFragmentManager = this.this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Using the child fragment manager ties the sheet to this fragment's lifecycle.
        menuSheet.show(childFragmentManager, "repeat_dialog_tag");
    }
}
