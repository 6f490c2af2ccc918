// Stand-in for media3 AspectRatioFrameLayout: sizes itself to the video aspect ratio by resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    private float videoAspectRatio;
    /** 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom. */
    private int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio <= 0 || resizeMode == 3 || width == 0 || height == 0) {
            return;
        }
        // Wider video than view gives a positive difference.
        float difference = videoAspectRatio / ((float) width / height) - 1;
        if (Math.abs(difference) <= 0.01f) {
            return;
        }
        boolean widthLeads = resizeMode == 1 || (resizeMode == 0 && difference > 0) || (resizeMode == 4 && difference < 0);
        if (widthLeads) {
            height = (int) (width / videoAspectRatio);
        } else {
            width = (int) (height * videoAspectRatio);
        }
        // media3 also reports the measured aspect ratio to an aspect-ratio listener; this stub has
        // none to tell.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
