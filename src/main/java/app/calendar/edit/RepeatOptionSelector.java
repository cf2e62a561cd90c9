/*
 * Handles the choice of one repeat option from the menu sheet. Custom opens a separate screen, and
 * every other unit applies its prebuilt rule to the fragment immediately.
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

public final class RepeatOptionSelector extends Lambda<Unit> implements Function0<Unit> {
    public final RepeatUnit item;
    public final RepeatRule selectedRule;
    public final RepeatClickListener clickListener;

    public RepeatOptionSelector(RepeatUnit item, RepeatRule selectedRule, RepeatClickListener clickListener,
            AttendeesMenuSheet.Builder builder) {
        super(0);
        this.item = item;
        this.selectedRule = selectedRule;
        this.clickListener = clickListener;
    }

    public final void select() {
        // A custom rule cannot be built from the unit alone, so the custom repeat screen is opened
        // instead. Its result comes back through the fragment's launcher callback, which calls
        // setRepeatSelection.
        if (item == RepeatUnit.Custom) {
            clickListener.fragment.resultLauncher
                    .launch(new Intent(clickListener.fragment.getContext(), CustomRepeatActivity.class));
            return;
        }
        clickListener.fragment.setRepeatSelection(selectedRule);
    }

    @Override
    public Unit invoke() {
        select();
        return Unit.INSTANCE;
    }
}
