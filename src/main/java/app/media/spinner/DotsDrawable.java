/*
 * Indeterminate spinner drawable that draws twelve rounded bars around the centre, each more
 * opaque than the last, and turns the set in 30-degree steps. A ValueAnimator drives the steps.
 * start registers this drawable as its update listener, each update snaps the angle and
 * invalidates, and draw rotates the canvas by that angle. The bar shape is built once per bounds
 * size and reused for all twelve bars.
 */
package app.media.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.PaintDrawable;

public class DotsDrawable extends android.graphics.drawable.PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Bounds size that the cached dotsPath was built for. If draw sees a different size, it
     * rebuilds the path.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotation = 0;

    public Path dotsPath = new Path();
    public ValueAnimator animator;

    public DotsDrawable() {
        // Runs linearly from 30 to 3600 over 10 s, because a null interpolator means linear. That
        // is ten turns at a steady pace, restarting forever.
        animator = ValueAnimator.ofInt(360 / 12, 360 * 10);
        animator.setDuration(10_000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float widthF = width;
        // Bar thickness scales with width, with a floor of 1 px. For example, width 44 gives
        // radius 2, which makes a capsule from x 32 to 44 with round ends centred at 34 and 42.
        float dotRadius = Math.max(1.0F, widthF / 22.0F);
        // Rebuild the single bar shape only when the bounds change
        if (cachedWidth != width || cachedHeight != height) {
            dotsPath.reset();
            float outerX = widthF - dotRadius;
            float centerY = height / 2.0F;
            this.dotsPath.addCircle(outerX, centerY, dotRadius, Path.Direction.CW);
            float innerX = widthF - 5.0F * dotRadius;
            this.dotsPath.addRect(innerX, centerY - dotRadius, outerX, centerY + dotRadius, Path.Direction.CW);
            this.dotsPath.addCircle(innerX, centerY, dotRadius, Path.Direction.CW);
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.save();
        float angle = (float) rotation;
        float pivotX = widthF / 2.0F;
        float pivotY = height / 2.0F;
        canvas.rotate(angle, pivotX, pivotY);

        for (int i = 0; i < 12; ++i) {
            // Alpha rises by 17 with each bar, starting at 68 and ending at 255.
            this.getPaint().setAlpha((i + 4) * 17);
            // Each bar turns a further 30 degrees, so twelve bars fill the circle. The first bar
            // is drawn at rotation plus 30.
            canvas.rotate(30.0F, pivotX, pivotY);
            canvas.drawPath(this.dotsPath, this.getPaint());
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value down to a multiple of 30, so 95 becomes 90. The spinner
        // therefore moves one bar position at a time.
        rotation = (int) valueAnimator.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only on start and removed on stop, so a stopped drawable stops
            // invalidating itself.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}
