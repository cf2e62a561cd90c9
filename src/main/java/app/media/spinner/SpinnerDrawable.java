/*
 * Material-style indeterminate progress ring: an arc whose two ends chase each other around a
 * circle while the colour cycles through a scheme, with an optional arrowhead at the end of the
 * arc. SpinnerDrawable owns one SpinnerRing that holds the trim, rotation and colour state.
 * setupAnimations builds one repeating Animation that the host View runs, and its
 * applyTransformation rewrites that state and invalidates on every frame. draw rotates the canvas
 * by the outer rotation and lets the ring paint the arc and the arrow. The constructor must set
 * colours before size, because setSizeParameters reads the colour array.
 */
package app.media.spinner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;

public class SpinnerDrawable extends Drawable implements Animatable {

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Interpolator MATERIAL_INTERPOLATOR =
            new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    public static final int[] DEFAULT_COLORS = { Color.BLACK };
    /**
     * Length of one full cycle in ms. start halves it for the collapsing restart cycle.
     */
    private static final int ANIMATION_DURATION = 1332;
    /**
     * groupRotation counts cycles modulo this value, from 0 to 4.
     */
    private static final float NUM_POINTS = 5f;
    /**
     * The start of the arc moves during the first half of a cycle and the end during the second
     * half.
     */
    private static final float START_TRIM_DURATION_OFFSET = 0.50f;
    private static final float END_TRIM_DURATION_OFFSET = 1.0f - START_TRIM_DURATION_OFFSET;

    public float width;
    public float height;
    public Animation animation;
    /**
     * Outer canvas rotation in degrees, applied by draw. It is separate from the ring's own
     * rotation, which is in turns.
     */
    public float rotation;

    public final List<Animation> animations = new ArrayList<>();

    public final SpinnerRing ring = new SpinnerRing();

    /**
     * True during the first cycle after start found a visible arc. That cycle runs applyFrame
     * instead of the normal chase.
     */
    public boolean restarting;
    public float groupRotation;
    public View view;

    public SpinnerDrawable(View contentView) {
        view = contentView;
        setColorSchemes(DEFAULT_COLORS);
        setSize(1);
        setupAnimations();
    }

    /**
     * Restart frame. The start trim slides from its stored value to just before the stored end,
     * which collapses the arc, while rotation moves toward floor(previousRotation / 0.8) + 1. For
     * example, a previousRotation of 0.5 gives floor(0.625) + 1 = 1, so rotation goes from 0.5 to
     * 1.
     */
    public void applyFrame(float fraction, SpinnerRing ring) {
        updateRingColor(fraction, ring);
        final float targetRotation = (float) (Math.floor(ring.previousRotation / 0.8f) + 1f);
        final float minRadians = getStartRadians(ring);
        final float startTrim = ring.previousStartTrim
                + (ring.previousEndTrim
                - minRadians
                - ring.previousStartTrim)
                * fraction;

        setStartEndTrim(startTrim, ring.previousEndTrim);

        final float rotation = ring.previousRotation + ((targetRotation - ring.previousRotation) * fraction);

        setGroupRotation(rotation);
    }

    /**
     * Blends each ARGB channel linearly and truncates toward zero. Halfway from 0xFF000000 to
     * 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    public final int interpolateColor(float fraction, int startValue, int endValue) {
        int startA = ((startValue >> 24) & 0xff);
        int startR = ((startValue >> 16) & 0xff);
        int startG = ((startValue >> 8) & 0xff);
        int startB = (startValue & 0xff);

        int endA = ((endValue >> 24) & 0xff);
        int endR = ((endValue >> 16) & 0xff);
        int endG = ((endValue >> 8) & 0xff);
        int endB = (endValue & 0xff);

        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | ((startB + (int) (fraction * (endB - startB))));
    }

    /**
     * Divides the stroke width by the ring circumference, then passes the result through
     * toRadians. With stroke 2.5 and radius 8.75 that is 0.0455, then about 0.00079. Callers
     * subtract it as a small gap that keeps the arc from closing fully.
     */
    public float getStartRadians(SpinnerRing ring) {
        return (float) Math.toRadians(ring.strokeWidth / (2 * Math.PI * ring.ringRadius));
    }

    public void setArrowScale(float scale) {
        if (ring.arrowScale != scale) {
            ring.arrowScale = scale;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Restoring to this count also undoes the extra rotate that drawArrow applies.
        final int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.drawRing(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Empty implementation
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Filters only the arc paint. The arrow paint is not affected.
        ring.ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Selects the first colour. An empty array makes setColorIndex throw.
     */
    public void setColorSchemes(int ... colors) {
        ring.colors = colors;
        ring.setColorIndex(0);
    }

    public void setGroupRotation (float rotation) {
        ring.rotation = rotation;
        invalidateSelf();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final void setSizeParameters(int progressCircleWidth,
                                   int progressCircleHeight,
                                   float centerRadius,
                                   float strokeWidth,
                                   float arrowWidth,
                                   float arrowHeight) {
        // Sizes arrive in dp and are scaled by the system density, so at density 2, 40 dp becomes
        // 80 px.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        height = progressCircleHeight * metrics.density;
        width = progressCircleWidth * metrics.density;
        ring.setColorIndex(0);
        ring.ringPaint.setStrokeWidth(strokeWidth * metrics.density);
        ring.strokeWidth =strokeWidth * metrics.density;
        ring.ringRadius = centerRadius * metrics.density;
        ring.arrowWidth = (int) (arrowWidth * metrics.density);
        ring.arrowHeight = (int) (arrowHeight * metrics.density);
        // Runs last because the inset uses the radius and stroke width set just above.
        ring.updateInsets((int) width, (int) height);
        invalidateSelf();
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        ring.startTrim = startAngle;
        ring.endTrim = endAngle;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        final List<Animation> animationList = animations;
        final int size = animationList.size();
        // True while any registered animation has started and has not ended.
        for (int i = 0; i < size; i++) {
            final Animation animation = animationList.get(i);
            if (animation.hasStarted() && !animation.hasEnded())
                return true;
        }
        return false;
    }

    public final void setupAnimations() {
        final SpinnerRing ring = this.ring;
        final Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (restarting) {
                    applyFrame(interpolatedTime, ring);
                    return;
                }
                // Reads from the snapshot taken at the start of the cycle, so each cycle moves
                // relative to where the last one stopped.
                final float minRadians = getStartRadians(ring);
                final float startingEndTrim = ring.previousEndTrim;
                final float startingStartTrim = ring.previousStartTrim;
                final float startingRotation = ring.previousRotation;
                updateRingColor(interpolatedTime, ring);

                if (interpolatedTime <= START_TRIM_DURATION_OFFSET) {
                    // Fast-out-slow-in over the first half: at interpolatedTime 0.25 the scaled
                    // time is 0.5. startTrim gains up to 0.8 of a turn minus the gap.
                    final float scaledTime = interpolatedTime / START_TRIM_DURATION_OFFSET;
                    final float interpolation = MATERIAL_INTERPOLATOR.getInterpolation(scaledTime);
                    ring.startTrim = startingStartTrim + ((0.8f - minRadians) * interpolation);
                }

                if (interpolatedTime > START_TRIM_DURATION_OFFSET) {
                    // The second half does the same for endTrim, so at 0.75 the scaled time is
                    // again 0.5.
                    float factor = interpolatedTime - START_TRIM_DURATION_OFFSET;
                    final float scaledTime = factor / END_TRIM_DURATION_OFFSET;
                    final float interpolation = MATERIAL_INTERPOLATOR.getInterpolation(scaledTime);
                    ring.endTrim = startingEndTrim + ((0.8f - minRadians) * interpolation);
                }

                // The ring adds a quarter turn per cycle on top of the stored rotation.
                setGroupRotation(startingRotation + (0.25f * interpolatedTime));
                // The outer angle is 216 × t plus 216 for each completed cycle. At t = 1 with
                // groupRotation g it reaches 216(g + 1), which is where the next cycle starts.
                // After five cycles it reaches 1080 degrees, three whole turns, so the wrap back
                // to 0 shows no jump.
                setRotation(216 * interpolatedTime + groupRotation / NUM_POINTS * 1080f);
            }
        };

        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each run starts its outer cycle count from zero.
                groupRotation = 0.0f;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Stores the finished cycle's values as the base for the next one, steps to the
                // next colour, and moves the start trim onto the end.
                ring.storePreviousValues();
                ring.advanceColor();
                ring.startTrim = ring.endTrim;

                if (restarting) {
                    restarting = false;
                    // The half-length restart cycle is over, so return to the full duration and
                    // hide the arrow.
                    animation.setDuration(ANIMATION_DURATION);
                    setShowArrow(false);
                } else {
                    // Counts completed cycles from 0 to 4 for the outer rotation in
                    // applyTransformation.
                    groupRotation = (groupRotation + 1) % (NUM_POINTS);
                }
            }
        });
        this.animation = animation;
        animations.add(animation);
    }

    public void setShowArrow(boolean show) {
        if (ring.showArrow != show) {
            ring.showArrow = show;
            invalidateSelf();
        }
    }

    // Blends towards the next color during the last quarter of a cycle
    public void updateRingColor(float interpolatedTime, SpinnerRing ring) {
        if (interpolatedTime > 0.75f) {
            // For example, t = 0.875 gives a blend of 0.5. Each frame blends from
            // colors[colorIndex] rather than from the previously blended value.
            float scaledTime = (interpolatedTime - 0.75f) / 0.25f;
            ring.currentColor = interpolateColor(scaledTime, ring.getCurrentColor(), ring.getNextColor());
        }
    }

    public void setSize(int size) {
        // 0 picks the 56 dp large ring, and any other value picks the 40 dp ring. The constructor
        // passes 1.
        if (size == 0)
            setSizeParameters(56, 56, 12.5f, 3.0f, 12.0f, 6.0f);
        else
            setSizeParameters(40, 40, 8.75f, 2.5f, 10.0f, 5.0f);
    }

    @Override
    public void start() {
        animation.reset();
        ring.storePreviousValues();
        // A visible arc is first collapsed by a half-length restarting cycle of 666 ms. A
        // collapsed arc starts fresh from the first colour with zeroed state.
        if (ring.endTrim != ring.startTrim) {
            restarting = true;
            animation.setDuration(ANIMATION_DURATION / 2);
        } else {
            ring.setColorIndex(0);
            ring.resetValues();
            animation.setDuration(ANIMATION_DURATION);
        }

        // Frames come from the animation running on the host view, so the ring only advances while
        // that view draws.
        view.startAnimation(animation);

    }

    @Override
    public void stop() {
        // Clears the view animation and resets every value to its starting state, so the next
        // start takes the fresh path.
        view.clearAnimation();
        setRotation(0);
        setShowArrow(false);
        ring.setColorIndex(0);
        ring.resetValues();
    }

    /**
     * Drawing state for the ring. Trims and rotation are fractions of a full turn, which drawRing
     * converts to degrees.
     */
    public class SpinnerRing {
        public final RectF bounds = new RectF();
        public final Paint ringPaint = new Paint();
        public final Paint arrowPaint = new Paint();

        public double ringRadius;
        public int arrowHeight;
        public int arrowWidth;

        public float previousStartTrim;
        public float previousEndTrim;
        public float previousRotation;
        public float startTrim = 0.0f;
        public float endTrim = 0.0f;
        public float rotation = 0.0f;
        public float arrowScale;
        public float strokeWidth = 5.0f;
        /**
         * Gap between the bounds and the stroke, replaced by updateInsets.
         */
        public float inset = 2.5f;

        public int[] colors;
        public int colorIndex;
        public int currentColor;
        public boolean showArrow;
        public Path arrowPath;

        public SpinnerRing() {
            ringPaint.setStrokeCap(Paint.Cap.SQUARE);
            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
        }

        public void drawRing(Canvas canvas, Rect ringBounds) {
            bounds.set(ringBounds);
            bounds.inset(inset, inset);
            // Converts turns to degrees, so startTrim 0.1 with rotation 0.25 starts the arc at 126
            // degrees.
            final float startAngle = (startTrim + rotation) * 360;
            final float endAngle = (endTrim + rotation) * 360;
            final float sweepAngle = endAngle - startAngle;
            // A zero sweep skips the arc, but the arrow step still runs.
            if (sweepAngle != 0) {
                ringPaint.setColor(currentColor);
                canvas.drawArc(bounds, startAngle, sweepAngle, false, ringPaint);
            }

            drawArrow(canvas, startAngle, sweepAngle, ringBounds);
        }

        public final void drawArrow(Canvas canvas, float startAngle, float sweepAngle, Rect bounds) {
            if (showArrow) {
                if (arrowPath == null) {
                    arrowPath = new Path();
                    arrowPath.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    arrowPath.reset();
                }

                // Truncates the inset to an int, then halves it with integer division. An inset of
                // 11.25 gives 5, which is then scaled by arrowScale.
                final float inset = (int) this.inset / 2 * arrowScale;
                // cos 0 and sin 0 put the arrow ringRadius to the right of the centre. The canvas
                // rotation below carries it to the end of the arc, 5 degrees back.
                final float x = (float)(ringRadius * Math.cos(0) + bounds.exactCenterX());
                final float y = (float)(ringRadius * Math.sin(0) + bounds.exactCenterY());

                arrowPath.moveTo(0, 0);
                arrowPath.lineTo(arrowWidth * arrowScale, 0);
                arrowPath.lineTo((arrowWidth * arrowScale) / 2f, arrowHeight * arrowScale);
                arrowPath.offset(x - inset, y);
                arrowPath.close();
                arrowPaint.setColor(currentColor);
                // This rotate is not restored here. The enclosing draw restores the canvas.
                canvas.rotate(startAngle + sweepAngle - 5.0f, bounds.exactCenterX(), bounds.exactCenterY());
                canvas.drawPath(arrowPath, arrowPaint);
            }
        }

        public int getNextColor() {
            return colors[nextColorIndex()];
        }

        public int getCurrentColor() {
            return colors[colorIndex];
        }

        public final int nextColorIndex() {
            // Wraps to 0 after the last colour, so a single colour maps back to itself.
            return (colorIndex + 1) % (colors.length);
        }

        public void advanceColor() {
            setColorIndex(nextColorIndex());
        }

        public void setColorIndex(int index) {
            this.colorIndex = index;
            this.currentColor = colors[colorIndex];
        }

        public void updateInsets(int width, int height) {
            final float ringSize = Math.min(width, height);
            // Half of the smaller side minus the radius, so 40 px with radius 8.75 gives 11.25. A
            // non-positive radius or a negative size falls back to half the stroke, rounded up.
            inset = (float) (ringRadius <= 0 || ringSize < 0 ? Math.ceil(strokeWidth / 2.0f) : (ringSize / 2.0f) - ringRadius);
        }

        public void storePreviousValues() {
            // Snapshot that the next cycle interpolates from.
            previousStartTrim = startTrim;
            previousEndTrim = endTrim;
            previousRotation = rotation;
        }

        public void resetValues() {
            // Zeroes both the live and stored values, which leaves the arc collapsed. start treats
            // that as the fresh case.
            previousStartTrim = 0;
            previousEndTrim = 0;
            previousRotation = 0;
            startTrim = 0;
            endTrim = 0;
            rotation = 0;
        }

    }
}
