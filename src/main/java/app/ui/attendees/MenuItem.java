package app.ui.attendees;

import android.content.Context;

import app.base.App;
import com.quaretro.tongwo.R;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One menu row: text from a string resource or a literal, a text colour, and an optional action
 * that may be null.
 */
public final class MenuItem {
	public int textId;
	public String text;
	public int color;
	public Function0<Unit> onClick;

	public final Function0<Unit> getOnClick() {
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

	public MenuItem(int textId, int color, Function0<Unit> onClick) {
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
	public MenuItem(int textId, int color, Function0 onClick, int defaultsMask, DefaultConstructorMarker marker) {
		this(textId, (defaultsMask & 2) != 0 ? ContextCompat.getColor(App.getContext(), R.color.black) : color, onClick);
	}

	public MenuItem(String text, int color, Function0<Unit> onClick) {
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
	public MenuItem(String text, int color, Function0 onClick, int defaultsMask, DefaultConstructorMarker marker) {
		this(text, (defaultsMask & 2) != 0 ? ContextCompat.getColor(App.getContext(), R.color.black) : color, onClick);
	}

}
