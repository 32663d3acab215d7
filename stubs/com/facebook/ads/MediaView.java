// Stand-in for Facebook Audience Network (com.facebook.ads): where a native ad's picture goes; a plain grey area.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (90 * context.getResources().getDisplayMetrics().density));
    }
}
