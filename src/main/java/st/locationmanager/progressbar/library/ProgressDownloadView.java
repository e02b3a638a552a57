/*
 * Animates one float, mProgress, in percent, and on every frame redraws a filled rectangle
 * covering that share of the width. startIntro and success both go through animateTo, which
 * cancels any running animation and starts the new one from wherever the bar stands. When the
 * success animation ends, the paint turns green and the static SPIN_SUCCESS flag is set.
 */
package st.locationmanager.progressbar.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a download's progress as a bar that fills from the left: blue while it runs, green once
 * the success animation has filled it, when {@link #SPIN_SUCCESS} turns true.
 */
public class ProgressDownloadView extends View {

    /**
     * Static and never set back here, so once any instance's success animation ends it stays true
     * for the whole process. SplashActivityTest resets it to false before each test.
     */
    public static boolean SPIN_SUCCESS = false;
    /**
     * The intro fills 40% of the width over 1000 ms. success then takes the bar from wherever it
     * is to 100% in 500 ms.
     */
    private static final float INTRO_PROGRESS = 40;
    private static final long INTRO_DURATION = 1000;
    private static final long SUCCESS_DURATION = 500;
    private final Paint mPaint = new Paint();
    private float mProgress;
    private ValueAnimator mAnimator;

    public ProgressDownloadView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        // Blue while the bar runs. Only success's end listener turns it green.
        mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void startIntro() {
        animateTo(INTRO_PROGRESS, INTRO_DURATION, null);
    }

    public void success() {
        animateTo(100, SUCCESS_DURATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
                invalidate();
                SPIN_SUCCESS = true;
            }
        });
    }

    /** Animates the bar from where it stands to the given progress, in percent. */
    private void animateTo(float progress, long duration, Animator.AnimatorListener listener) {
        // Cancelling also calls the old animator's onAnimationEnd. So a success cut short by a new
        // animateTo still turns the bar green and sets the flag.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Because the animation starts from mProgress, a success called mid-intro continues from
        // the partial width, for example from 25 to 100, instead of jumping back to 0.
        mAnimator = ValueAnimator.ofFloat(mProgress, progress).setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new value, and invalidate schedules onDraw.
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is scaled by the percent. At 40 on a 500 px view, the rectangle runs from 0 to
        // 200 px over the full height.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100, getHeight(), mPaint);
    }
}
