/*
 * Draws a ring progress indicator: a full track circle, a coloured arc sweeping clockwise from the
 * top, and a centred percentage with an optional title beneath it. Progress is held as a negative
 * sweep angle in degrees, and setProgress and getProgress convert it from and to a fraction. Each
 * setter calls invalidate so onDraw repaints, and the one shared Paint is reset before each part
 * is drawn.
 */
package com.my.www.calculator.view.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

/**
 * Progress view with circular progress indicator.
 */
public class CircularProgressView extends View {
    /**
     * ObjectAnimator looks up a setter from this name by reflection, so the name must match a
     * public setter of this view.
     */
    public static final String PROGRESS_PROPERTY = Strings.decode("");

    protected final Paint paint;
    protected final RectF arcBounds;
    protected String progressTitle;
    protected float progress;

    protected int[] ringColors; // Gradient colors, used when ringColor is 0.
    // Cached linear gradient.
    private LinearGradient ringGradient;
    private Rect textBounds;
    protected int trackColor;
    protected int ringColor;
    protected int ringWidth;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        // A colour of 0 counts as unset: onDraw then uses grey for the track and the ringColors
        // gradient for the ring.
        trackColor = array.getColor(R.styleable.CircularProgressView_cpv_trackColor, 0);
        ringColor = array.getColor(R.styleable.CircularProgressView_cpv_ringColor, 0);
        ringWidth = (int) array.getDimension(R.styleable.CircularProgressView_cpv_ringWidth, 20.0f);
        progressTitle = array.getString(R.styleable.CircularProgressView_cpv_title);

        array.recycle();

        progress = 0.0f;
        paint = new Paint();
        paint.setAntiAlias(true);
        arcBounds = new RectF();

        textBounds = new Rect();
    }

    private float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Always animates up from 0, not from the current value; with animate false the duration is 0
     * and the value jumps straight to end.
     */
    public void animateProgress(float end, boolean animate) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0.0f, end);
        anim.setDuration(animate ? 1000 : 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.start();
    }

    public float getProgress() {
        // Reverses setProgress: a stored -180 degrees yields 0.5.
        return progress / -360.0f;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits a square to the shorter side with integer halving: for a 200x300 canvas and
        // ringWidth 20, radius is 100 - 10 = 90, and xCenter and yCenter are (200 - 180) / 2 = 10
        // and (300 - 180) / 2 = 60, the square's top-left corner.
        float radius = Math.min(canvas.getHeight(), canvas.getWidth()) / 2 - (ringWidth / 2);
        float xCenter = (canvas.getWidth() - radius * 2) / 2;
        float yCenter = (canvas.getHeight() - radius * 2) / 2;
        float offset = (float) (ringWidth / 2);

        // Setup the paint for the progress ring.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Draw the circular track.
        arcBounds.set(xCenter + offset, yCenter + offset, xCenter + radius * 2 - offset, yCenter + radius * 2 - offset);
        paint.setColor(trackColor != 0 ? trackColor : Color.GRAY);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // Draw the circular progress ring.
        if (ringColor != 0) {
            paint.setColor(ringColor);
        } else {
            // Built once from the geometry of the draw that creates it, and rebuilt only after
            // setRingColors clears it.
            if (ringGradient == null) {
                ringGradient = new LinearGradient(0, yCenter, 0, yCenter + radius * 2, ringColors, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(ringGradient);
        }
        // Negating the stored angle gives a positive, clockwise sweep from the top at -90 degrees;
        // progress 0.25 draws a quarter arc.
        canvas.drawArc(arcBounds, -90, -progress, false, paint);

        // Draw the circular track centered progress percentage.
        String progressText = -(int) (progress / 3.6) + Strings.decode("");
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(spToPx(30));
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        if (progressTitle != null && !progressTitle.isEmpty()) {
            // The progress percentage, above the title.
            canvas.drawText(progressText, (canvas.getWidth() - textWidth) / 2, (canvas.getHeight() + textHeight) / 2 - dpToPx(20), paint);
            // The progress title.
            paint.setTextSize(spToPx(16));
            paint.getTextBounds(progressTitle, 0, progressTitle.length(), textBounds);
            textWidth = textBounds.width();
            textHeight = textBounds.height();
            canvas.drawText(progressTitle, (canvas.getWidth() - textWidth) / 2, (canvas.getHeight() + textHeight) / 2 + dpToPx(20), paint);
        } else {
            canvas.drawText(progressText, (canvas.getWidth() - textWidth) / 2, (canvas.getHeight() + textHeight) / 2, paint);
        }
    }

    // The sweep angle is stored as a negative value.
    @Keep
    public void setProgress(float progressAngle) {
        // Takes a fraction of a full turn, so 0.5 is stored as -180 degrees.
        this.progress = progressAngle * -360.0f;
        invalidate();
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setRingColors(int[] ringColors) {
        // Overrides any previous ring gradient.
        this.ringColors = ringColors;
        ringGradient = null;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }
}
