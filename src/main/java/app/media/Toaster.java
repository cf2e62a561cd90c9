/*
 * Builds custom-styled toasts by inflating toast_layout with an optional icon and a text view
 * styled from process-wide static settings. Every public factory ends in createToast, which reads
 * the typeface, text size and icon tint when the toast is created, so a changed setting affects
 * only toasts made afterwards. When stacking is off, createToast cancels the toast it made before
 * and remembers the new one. The factories return toasts without showing them, except showError.
 * ToastBuilder copies the current settings, lets callers change them, and apply writes all four
 * back.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quaretro.tongwo.R;

@SuppressLint("InflateParams")
public class Toaster {
    public static final Typeface condensedTypeface;
    /**
     * Typeface for every toast made from now on. Starts as the condensed sans-serif face.
     */
    public static Typeface typeface;
    public static int textSize;
    public static boolean tintIcon;
    public static boolean stackable;
    /**
     * Last toast made while stackable was false. It is left untouched while stacking is on.
     */
    public static Toast lastToast;

    static {
        condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        typeface = condensedTypeface;
        textSize = 16;
        tintIcon = true;
        stackable = true;
        lastToast = (Toast)null;
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * These setters return the value just stored.
     */
    public static Typeface setTypeface(Typeface font) {
        typeface = font;
        return typeface;
    }

    public static int getTextSize() {
        return textSize;
    }

    public static int setTextSize(int size) {
        textSize = size;
        return textSize;
    }

    public static boolean isTintIcon() {
        return tintIcon;
    }

    public static boolean setTintIcon(boolean enabled) {
        tintIcon = enabled;
        return tintIcon;
    }

    public static boolean setStackable(boolean enabled) {
        stackable = enabled;
        return stackable;
    }

    public static Toast createNormalToastFromRes(Context context, int messageRes) {
        // Plain toast with short duration and no icon, so the icon view is hidden.
        return createCustomToast(context, context.getString(messageRes), Toast.LENGTH_SHORT, null, false);
    }

    public static Toast createNormalToast(Context context, CharSequence message) {
        return createCustomToast(context, message, Toast.LENGTH_SHORT, null, false);
    }

    /**
     * The icon is used only when withIcon is true. Passing withIcon true with a null icon makes
     * createToast throw.
     */
    public static Toast createCustomToast(Context context, CharSequence message, int duration, Drawable icon, boolean withIcon) {
        return createToast(
                context, message, icon,
                ContextCompat.getColor(context, R.color.normalColor),
                ContextCompat.getColor(context, R.color.defaultTextColor),
                duration, withIcon, true
        );
    }

    public static Toast createSuccessToastFromRes(Context context, int messageRes) {
        return createSuccessToastFull(context, context.getString(messageRes), Toast.LENGTH_SHORT, true);
    }

    public static Toast createSuccessToast(Context context, CharSequence message) {
        return createSuccessToastFull(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast createSuccessToastFull(Context context, CharSequence message, int duration, boolean withIcon) {
        // Uses the white check mipmap as the icon. With withIcon false the icon is hidden.
        return createToast(
                context, message, ContextCompat.getDrawable(context, R.mipmap.ic_check_white_24dp),
                ContextCompat.getColor(context, R.color.successColor),
                ContextCompat.getColor(context, R.color.defaultTextColor),
                duration, withIcon, true
        );
    }

    public static Toast success(Context context, int messageRes) {
        return createSuccessToastFromRes(context, messageRes);
    }

    public static Toast success(Context context, CharSequence message) {
        return createSuccessToast(context, message);
    }

    /**
     * Same plain toast as makeText.
     */
    public static Toast error(Context context, CharSequence message) {
        return createNormalToast(context, message);
    }

    public static Toast makeText(Context context, CharSequence message) {
        return createNormalToast(context, message);
    }

    public static Toast makeTextFromRes(Context context, int messageRes) {
        return createNormalToastFromRes(context, messageRes);
    }

    public static void showError(Context context, int messageRes) {
        // The only factory here that also shows the toast.
        createNormalToastFromRes(context, messageRes).show();
    }

    @SuppressLint("ShowToast")
    public static Toast createToast(Context context, CharSequence message, Drawable icon, int backgroundColor, int textColor, int duration, boolean withIcon, boolean persistent) {
        // This empty-text toast only carries the duration. Its view is replaced below by the
        // inflated layout.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the toast window hosts it. The lint suppression on the
        // class covers this.
        View view = inflater.inflate(R.layout.toast_layout, null);

        ImageView viewIcon =  view.findViewById(R.id.toast_icon);
        TextView  viewText = view.findViewById(R.id.toast_text);

        view.setBackground(ContextCompat.getDrawable(context, R.mipmap.toast_frame));

        if (withIcon) {
            if (icon == null)
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            // Tinting with SRC_IN paints the shape of the icon in the text color. The drawable
            // that was passed in is the one changed.
            if (tintIcon)
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            viewIcon.setBackground(icon);
        } else
            viewIcon.setVisibility(View.GONE);

        viewText.setText(message);
        viewText.setTextColor(textColor);
        viewText.setTypeface(typeface);
        // Size is in sp, taken from the shared textSize, which is 16 by default.
        viewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        toast.setView(view);

        // When toasts must not stack, the previous one is cancelled first
        if (!stackable) {
            // The cancel happens when the new toast is created, not when it is shown.
            if (lastToast != null)
                lastToast.cancel();
            // Kept so the next non-stacking toast can cancel this one.
            lastToast = toast;
        }
        return toast;
	}

	/**
	 * Mutable copy of the global toast settings. apply writes it back all at once.
	 */
	public static class ToastBuilder {

		public Typeface typeface;
		public int textSize;
		public boolean stackable;

		public boolean tintIcon;

		{
			typeface = Toaster.getTypeface();
			textSize = Toaster.getTextSize();
			// Unlike the other fields, stackable starts as true instead of copying the current
			// global. So apply turns stacking back on unless setStackable(false) was called.
			stackable = true;
			tintIcon = Toaster.isTintIcon();
		}

		public ToastBuilder() {}

		public static ToastBuilder newBuilder() {
			return new ToastBuilder();
		}

        public ToastBuilder setTextSize(int size) {
			this.textSize = size;
			return this;
		}

        public ToastBuilder setStackable(boolean enabled) {
			this.stackable = enabled;
			return this;
		}

        public ToastBuilder setTintIcon(boolean enabled) {
			this.tintIcon = enabled;
			return this;
		}

		/**
		 * Writes every field back, including typeface, which has no builder setter, so it restores
		 * the typeface read when the builder was made.
		 */
		public void apply() {
			Toaster.setTypeface(typeface);
			Toaster.setTextSize(textSize);
			Toaster.setTintIcon(tintIcon);
			Toaster.setStackable(stackable);
		}
	}
}
