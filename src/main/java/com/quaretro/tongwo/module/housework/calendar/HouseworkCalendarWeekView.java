/*
 * Draws each day cell of one calendar week row. A selected day gets a rounded, primary-colored
 * pill at the top of the cell. The day number is drawn in black, in the primary color for days
 * with a scheme, or with the library's selected-text paint on the selected day. Days with a scheme
 * also get a small dot below the pill. The constructor prepares the paints once, taking the text
 * size from the library's selected-text paint so every number has the same size.
 */
package com.quaretro.tongwo.module.housework.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.WeekView;
import com.quaretro.tongwo.R;

import androidx.core.content.ContextCompat;

import app.util.ViewUtils;

public final class HouseworkCalendarWeekView extends WeekView {

    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final Paint selectedTextPaint;
    public final Paint dotPaint;

    public HouseworkCalendarWeekView(Context context) {
        super(context);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        // The text size is copied from the library's selected paint so selected and unselected
        // numbers match.
        textPaint.setTextSize(mSelectTextPaint.getTextSize());

        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setTextSize(mSelectTextPaint.getTextSize());

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
    }

    @Override
    public void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x) {
        // Nothing extra is drawn here.
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme) {
        // Horizontal center of the day cell that starts at x.
        float cx = (float)x + (float)this.mItemWidth / 2.0f;
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        Context context = this.getContext();
        // The pill is 40dp wide but never wider than the cell.
        int mCircleRadius = Math.min(viewUtils.dpToPx(context, 40.0f), this.mItemWidth);
        Context context2 = this.getContext();
        int mCrc = viewUtils.dpToPx(context2, 20.0f);
        int mCircleRadius2 = viewUtils.dpToPx(this.getContext(), 10.0f);
        // The pill runs from the top down to 20dp, e.g. cx 100 with a 120px width spans 40 to 160.
        RectF rectF = new RectF(cx - ((float)mCircleRadius / 2.0f), 0, cx + ((float)mCircleRadius / 2.0f), mCrc);

        // A 10dp corner radius on a 20dp height makes both ends fully round.
        canvas.drawRoundRect(rectF, (float)mCircleRadius2, (float)mCircleRadius2, this.backgroundPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme, boolean isSelectedDay) {
        float cx = (float)x + (float)this.mItemWidth / 2.0f;

        // The selected state wins over the scheme state; scheme days use the primary color, and
        // all others use black.
        Paint textPaint = isSelectedDay ? mSelectTextPaint : (hasScheme ? selectedTextPaint : this.textPaint);

        // Putting the baseline at minus the font's top metric places the top of the glyphs at y 0,
        // inside the pill.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, -textPaint.getFontMetrics().top, textPaint);
        if (calendar.hasScheme()) {
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            Context context2 = this.getContext();
            // The dot center sits 23.5dp down (20dp pill bottom, 1dp gap, 2.5dp radius), so its
            // top clears the pill by 1dp.
            canvas.drawCircle(cx, viewUtils.dpToPx(context2, 20.0f) + viewUtils.dpToPx(this.getContext(), 1.0f) + viewUtils.dpToPx(this.getContext(), 2.5f), viewUtils.dpToPx(this.getContext(), 2.5f), this.dotPaint);
        }
    }
}
