// Stand-in for com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView (ModiFace SDK, not served here): a plain
// view showing its engine's picture with the look; with the before view visible, the left half shows the picture
// without the look, split from the right half by the divider.
package com.modiface.mfemakeupkit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.modiface.mfemakeupkit.MFEMakeupEngine;

public class MFEBeforeAfterMakeupView extends View {

    private final Paint dividerPaint = new Paint();
    private MFEMakeupEngine engine;
    private boolean beforeViewVisible;

    public MFEBeforeAfterMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(MFEMakeupEngine engine) {
        this.engine = engine;
        engine.attachView(this);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setBeforeViewVisible(boolean visible) {
        beforeViewVisible = visible;
        invalidate();
    }

    public void setDividerWidth(float width) {
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (engine == null) return;
        int width = getWidth();
        int height = getHeight();
        if (!beforeViewVisible) {
            engine.drawPicture(canvas, width, height, true);
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, width / 2, height);
        engine.drawPicture(canvas, width, height, false);
        canvas.restore();
        canvas.save();
        canvas.clipRect(width / 2, 0, width, height);
        engine.drawPicture(canvas, width, height, true);
        canvas.restore();
        canvas.drawLine(width / 2f, 0, width / 2f, height, dividerPaint);
    }
}
