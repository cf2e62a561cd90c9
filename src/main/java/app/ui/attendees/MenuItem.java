package app.ui.attendees;

import android.content.Context;

import app.base.App;
import com.quaretro.tongwo.R;

import k.a0.b.a;
import k.a0.c.f_2;
import k.t;

/**
 * One menu row: text from a string resource or a literal, a text colour, and an optional action
 * that may be null.
 */
public final class MenuItem {
	public int textId;
	public String text;
	public int color;
	public a<t> onClick;

	public final a<t> getOnClick() {
		return this.onClick;
	}

	// Uses the string resource when one was given, otherwise the literal text.
	public final String getText(Context context) {
		String result;
		// A textId of -1 means no resource was given, so the literal text is used. Otherwise the
		// literal text is ignored.
		if (this.textId != -1) {
			result = context.getString(this.textId);
		} else {
			result = this.text;
		}

		return result;
	}

	public final int getColor() {
		return this.color;
	}

	public MenuItem(int textId, int color, a<t> onClick) {
		// Defaults come first and are then overwritten by the arguments. textId stays -1 only if
		// the caller passes -1.
		this.textId = -1;
		this.text = "";
		this.color = R.color.black;
		this.textId = textId;
		this.color = color;
		this.onClick = onClick;
	}

	// Bit 2 of defaultsMask means no colour was passed; black is used then.
	public MenuItem(int textId, int color, a onClick, int defaultsMask, f_2 marker) {
		this(textId, (defaultsMask & 2) != 0 ? e.h.e.b.d(App.getContext(), R.color.black) : color, onClick);
	}

	public MenuItem(String text, int color, a<t> onClick) {
		// textId stays -1 here, so getText always returns the literal text for items built this
		// way.
		this.textId = -1;
		this.text = "";
		this.color = R.color.black;
		this.text = text;
		this.color = color;
		this.onClick = onClick;
	}

	// Bit 2 of defaultsMask means no colour was passed; black is used then.
	public MenuItem(String text, int color, a onClick, int defaultsMask, f_2 marker) {
		this(text, (defaultsMask & 2) != 0 ? e.h.e.b.d(App.getContext(), R.color.black) : color, onClick);
	}

}
