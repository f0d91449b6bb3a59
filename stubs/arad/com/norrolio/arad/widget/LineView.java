// Stand-in for the Arad library (com.norrolio.arad): a line chart with axis labels.
package com.norrolio.arad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Data points are in view pixels: the line runs through (dataX[i], dataY[i]). The x labels sit
 * along the bottom under the points, the y labels up the left side, evenly spaced from bottom to
 * top. startAnimation() draws the line in one point at a time.
 */
public class LineView extends View {
    private static final long STEP_MS = 40;

    private String[] xlabel = new String[0];
    private String[] ylabel = new String[0];
    private float[] dataX = new float[0];
    private float[] dataY = new float[0];
    private int shownPoints;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (shownPoints < dataX.length) {
                shownPoints++;
                invalidate();
                postDelayed(this, STEP_MS);
            }
        }
    };

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(11 * density);
        linePaint.setColor(0xFFFF8800);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setXlabel(String[] xlabel) {
        this.xlabel = xlabel;
        invalidate();
    }

    public void setYlabel(String[] ylabel) {
        this.ylabel = ylabel;
        invalidate();
    }

    public void setDataX(float[] dataX) {
        this.dataX = dataX;
        shownPoints = Math.min(dataX.length, dataY.length);
        invalidate();
    }

    public void setDataY(float[] dataY) {
        this.dataY = dataY;
        shownPoints = Math.min(dataX.length, dataY.length);
        invalidate();
    }

    /** Draws the line in from its first point. */
    public void startAnimation() {
        removeCallbacks(step);
        shownPoints = 0;
        invalidate();
        post(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float gap = 4 * density;

        // y labels, bottom to top, at the left edge
        textPaint.setTextAlign(Paint.Align.LEFT);
        float bottom = height - textPaint.getTextSize() - gap * 2;
        float top = textPaint.getTextSize() + gap;
        for (int i = 0; i < ylabel.length; i++) {
            float y = ylabel.length == 1 ? bottom
                    : bottom - (bottom - top) * i / (ylabel.length - 1);
            canvas.drawText(ylabel[i], gap, y, textPaint);
        }

        // x labels along the bottom, under the points (evenly spaced where a point is missing)
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xlabel.length; i++) {
            float x = i < dataX.length ? dataX[i] : width * (i + 1) / (xlabel.length + 1);
            canvas.drawText(xlabel[i], x, height - gap, textPaint);
        }

        // the line through the shown points, with a dot on each
        int n = Math.min(shownPoints, Math.min(dataX.length, dataY.length));
        linePaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                path.moveTo(dataX[i], dataY[i]);
            } else {
                path.lineTo(dataX[i], dataY[i]);
            }
        }
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(dataX[i], dataY[i], 3 * density, linePaint);
        }
    }
}
