/*
 * Runs the action for one repeat choice as a Kotlin zero-argument function. A custom unit opens
 * CustomRepeatActivity through the fragment's repeatLauncher, whose result later reaches
 * onRepeatPicked; any other unit applies the prepared rule to the fragment at once.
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

public final class RepeatDialogAction extends Lambda implements Function0 {

    public final RepeatUnit unit;
    public final RepeatRule rule;
    public final EditImportantRepeatClickHandler handler;

    public RepeatDialogAction(RepeatUnit unit, RepeatRule rule, EditImportantRepeatClickHandler repeatClickHandler, AttendeesMenuSheet.Builder builder) {
        super(0);
        this.unit = unit;
        this.rule = rule;
        this.handler = repeatClickHandler;
    }

    @Override
    public Object invoke() {
        launchOrApply();
        return Unit.INSTANCE;
    }

    public final void launchOrApply() {
        // Only Custom needs the extra screen; for every other unit, the rule given at construction
        // is applied without further input.
        if (unit == RepeatUnit.Custom) {
            handler.fragment.repeatLauncher
                    .launch(new Intent(handler.fragment.getContext(), CustomRepeatActivity.class));
        } else {
            handler.fragment.onRepeatPicked(rule);
        }
    }
}
