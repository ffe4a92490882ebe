/*
 * Draws an animated spinner of twelve capsule-shaped spokes around the center of the bounds,
 * fading from faint to opaque. A ValueAnimator counts from 30 to 3600 over ten seconds and repeats
 * forever. Each update snaps the value down to a multiple of 30 and stores it as the rotation, so
 * the spinner jumps in 30-degree steps instead of turning smoothly. start attaches this drawable
 * as the update listener and starts the animator; stop detaches and cancels. The spoke path is
 * rebuilt only when the bounds size changes.
 */
package widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends SolidPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotationAngle = 0;
    public final Path spokePath = new Path();
    /**
     * Ten turns in ten seconds is about one turn per second, with each 30-degree step lasting
     * roughly 84 ms.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);
    
    {
        animator.setDuration(10000);
        // A null interpolator makes the animator linear, so the steps are evenly spaced.
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }
    
    public SpinnerDrawable() {
        super();
    }
    
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Example: a width of 220 gives radius 10. The bar then spans x = 170 to 210, capped by
        // circles at both ends, reaching from 160 to the right edge at 220.
        float circleRadius = Math.max(1f, width / 22f);
        
        // Only a size change rebuilds the path; moving bounds of the same size reuses the cached
        // one.
        if(cachedWidth != width || cachedHeight != height) {
            spokePath.reset();
            float spokeLeft = width - 5f * circleRadius;
            float spokeTop = height / 2f - circleRadius;
            float spokeRight = width - circleRadius;
            float spokeBottom = height / 2f + circleRadius;
            float circle1X = spokeRight;
            float circle1Y = height / 2f;
            float circle2X = spokeLeft;
            float circle2Y = height / 2f;
            spokePath.addCircle(circle1X, circle1Y, circleRadius, Path.Direction.CW);
            spokePath.addRect(spokeLeft, spokeTop, spokeRight, spokeBottom, Path.Direction.CW);
            spokePath.addCircle(circle2X, circle2Y, circleRadius, Path.Direction.CW);
            
            cachedWidth = width;
            cachedHeight = height; 
        }
        
        canvas.save();
        // The whole set rotates about the center. Because the loop rotates before each draw, the
        // first spoke lands at rotationAngle + 30.
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        
        // Twelve spokes 30 degrees apart, each drawn after rotating, with alpha rising by 17 per
        // spoke from 68 to 255. This overwrites any alpha given through setAlpha.
        for(int i = 0; i < 12; ++i) {
            Paint paint = this.paint;
            paint.setAlpha((i + 4) * 17);
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }
    
    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animationValue = (int)valueAnimator.getAnimatedValue();
        // Integer division snaps the value to a step. Example: 95 / 30 * 30 = 90.
        rotationAngle = animationValue / 30 * 30;
        invalidateSelf();
    }
    
    @Override
    public void start() {
        ValueAnimator animator = this.animator;
        // This guard keeps the listener from being added twice when start is called on a running
        // spinner.
        if(!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }
    
    @Override
    public void stop() {
        ValueAnimator animator = this.animator;
        if(animator.isRunning()) {
            // Every listener on the animator is removed here, not only this drawable. A stopped
            // animator is left untouched.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
