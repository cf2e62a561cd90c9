package app.calendar.edit;

import android.content.Intent;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;

import app.ui.attendees.AttendeesMenuSheet;

import com.quaretro.tongwo.module.calendar.repeat.CustomRepeatActivity;

/**
 * Runs when one repeat entry is picked in the sheet built by RepeatClickHandler.
 */
public final class RepeatOptionSelectHandler extends k.a0.c.i_2 implements k.a0.b.a {
    public final RepeatUnit $unit;
    public final RepeatClickHandler this$0;
    public final RepeatRule $repeatRule;

    public RepeatOptionSelectHandler(RepeatUnit unit, RepeatRule repeatRule, RepeatClickHandler repeatClickHandler, AttendeesMenuSheet.Builder builder) {
        super(0);
        this.$unit = unit;
        this.$repeatRule = repeatRule;
        this.this$0 = repeatClickHandler;
    }

    @Override
    public Object b() {
        onSelected();
        return k.t.a;
    }

    public final void onSelected() {
        // Custom does not apply a rule here. The rule returns later through the fragment's
        // repeatLauncher callback.
        if (this.$unit == RepeatUnit.Custom) {
            e.a.e.c repeatLauncher = CreateCalendarEventFragment.access$getRepeatLauncher$p(this.this$0.this$0);
            repeatLauncher.a(new Intent(this.this$0.this$0.getContext(), CustomRepeatActivity.class));
            return;
        }
        // Preset units apply their prebuilt rule immediately.
        CreateCalendarEventFragment.access$setRepeatFromResult(this.this$0.this$0, this.$repeatRule);
    }
}
