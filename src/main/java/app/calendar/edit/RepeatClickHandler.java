package app.calendar.edit;

import android.view.View;

import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;

import app.ui.attendees.AttendeesMenuSheet;
import app.main.core.widget.sheet.SheetMenuItem;

/**
 * Click action for the repeat row. It opens a sheet with one entry for each RepeatUnit value.
 */
public final class RepeatClickHandler extends k.a0.c.i_2 implements k.a0.b.l_2 {
    public final CreateCalendarEventFragment this$0;

    public RepeatClickHandler(CreateCalendarEventFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object i(Object view) {
        onClick((View) view);
        return k.t.a;
    }

    public final void onClick(View it) {
        k.a0.c.h_2.e(it, "it");
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
        // Entries follow RepeatUnit declaration order, so adding a unit adds a sheet entry with no
        // other change.
        for (RepeatUnit unit : RepeatUnit.values()) {
            RepeatRule rule = new RepeatRule(unit);
            RepeatOptionSelectHandler handler = new RepeatOptionSelectHandler(unit, rule, this, builder);
            builder.addMenuItems(new SheetMenuItem(rule.getDescResId(), 0, handler, 2, null));
        }
        AttendeesMenuSheet menuSheet = builder.build();
        e.m.d.m_2 childFragmentManager = this.this$0.getChildFragmentManager();
        k.a0.c.h_2.d(childFragmentManager, "childFragmentManager");
        // Shown through the child fragment manager so the sheet is tied to this fragment's
        // lifecycle.
        menuSheet.show(childFragmentManager, "repeat_dialog_tag");
    }
}
