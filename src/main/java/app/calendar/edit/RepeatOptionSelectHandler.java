/*
 * Applies a repeat option chosen from the menu sheet. For the Custom unit it launches the
 * custom-repeat activity through the fragment's launcher, and the returned rule later arrives in
 * the fragment's result callback. For every other unit it applies the rule built when the menu was
 * created.
 */
package app.calendar.edit;

import android.content.Intent;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;

import app.ui.attendees.AttendeesMenuSheet;

import com.quaretro.tongwo.module.calendar.repeat.CustomRepeatActivity;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepeatOptionSelectHandler extends Lambda implements Function0 {
    public final RepeatUnit $unit;
    public final RepeatClickHandler this$0;
    /**
     * Rule built for this unit at menu creation; ignored for Custom, whose rule comes back from
     * the launched activity.
     */
    public final RepeatRule $repeatRule;

    public RepeatOptionSelectHandler(RepeatUnit unit, RepeatRule repeatRule, RepeatClickHandler repeatClickHandler, AttendeesMenuSheet.Builder builder) {
        super(0);
        this.$unit = unit;
        this.$repeatRule = repeatRule;
        this.this$0 = repeatClickHandler;
    }

    @Override
    public Object invoke() {
        onSelected();
        return Unit.INSTANCE;
    }

    public final void onSelected() {
        if (this.$unit == RepeatUnit.Custom) {
            ActivityResultLauncher<Intent> repeatLauncher = CreateCalendarEventFragment.access$getRepeatLauncher$p(this.this$0.this$0);
            repeatLauncher.launch(new Intent(this.this$0.this$0.getContext(), CustomRepeatActivity.class));
            return;
        }
        CreateCalendarEventFragment.access$setRepeatFromResult(this.this$0.this$0, this.$repeatRule);
    }
}
