// Stand-in for CalendarView (com.haibin:calendarview), which Maven Central does not serve: one week
// (Sunday first) in seven columns of mItemWidth, each drawn by the subclass's hooks; a tap selects
// that day and a horizontal swipe moves to the week before or after, through the CalendarView host.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {
    /** The seven days shown, set by the host. */
    protected List<Calendar> mItems = new ArrayList<>();
    /** Index in mItems of the selected day; -1 until the host sets the week. */
    protected int mCurrentItem = -1;
    protected int mItemWidth;
    protected int mItemHeight;
    /** Centred text for the selected day. */
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mHost;
    private float downX;

    public WeekView(Context context) {
        super(context);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mSelectTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /** Draws the selected day's background; true asks for onDrawScheme on it as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean selected = i == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            boolean drawScheme = selected ? onDrawSelected(canvas, calendar, x, hasScheme) : hasScheme;
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mHost != null && mItemWidth > 0) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                mHost.moveWeek(dx > 0 ? -1 : 1);
            } else {
                int index = Math.max(0, Math.min(mItems.size() - 1, (int) (event.getX() / mItemWidth)));
                mHost.select(mItems.get(index), true);
            }
        }
        return true;
    }
}
