/*
 * Draws a centred white frame over the preview and uses the same getFrame rule to cut a decoded
 * picture, so the cut covers the same share of the picture as the frame does of the view.
 */
package com.my.www.calculator.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera preview, with a focus frame drawn over it; a picture taken is cut to that frame.
 */
public class FocusSurfaceView extends SurfaceView {

    // the frame's share of the long and the short side, centred
    private static final float FRAME_LONG = 0.3f;
    private static final float FRAME_SHORT = 0.8f;

    private final Paint framePaint = new Paint();

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default; without this the frame would never be drawn.
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4);
    }

    private static RectF getFrame(int width, int height) {
        // Example: a 1920x1080 picture gives a 576x864 frame at left 672, top 108; 1080x1920 gives
        // 864x576 at left 108, top 672; a square counts as upright.
        float frameWidth = width * (width > height ? FRAME_LONG : FRAME_SHORT);
        float frameHeight = height * (width > height ? FRAME_SHORT : FRAME_LONG);
        return new RectF((width - frameWidth) / 2, (height - frameHeight) / 2,
                (width + frameWidth) / 2, (height + frameHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getFrame(getWidth(), getHeight()), framePaint);
    }

    /**
     * @param jpeg the picture the camera took
     * @return the part of the picture inside the focus frame
     */
    public Bitmap cropPicture(byte[] jpeg) {
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        RectF frame = getFrame(picture.getWidth(), picture.getHeight());
        // Coordinates are in the picture's own pixels, not the view's; the max of 1 keeps width
        // and height positive, which createBitmap requires.
        return Bitmap.createBitmap(picture, (int) frame.left, (int) frame.top,
                Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()));
    }
}
