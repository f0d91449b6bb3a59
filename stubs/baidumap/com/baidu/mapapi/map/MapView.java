package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's MapView (the SDK's renderer is not rebuilt): a light fill
// with a grid and each marker's icon, its bottom centre at the marker's point.
// Projection: the view's centre is the first marker ever added (until then 0,0); the width spans
// SPAN degrees of longitude and a pixel is as many degrees of latitude, north up. So a point
// (x, y) is latitude = centre.latitude - (y - height/2) * SPAN/width and
// longitude = centre.longitude + (x - width/2) * SPAN/width.
// Holding a finger still for the long-press timeout reports that point to the long-click listener.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    public static final double SPAN = 0.02;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint grid = new Paint();
    private LatLng center;
    private float downX, downY;
    private boolean paused;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (map.longClickListener != null) map.longClickListener.onMapLongClick(toLatLng(downX, downY));
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        grid.setColor(Color.rgb(0xD8, 0xD8, 0xD0));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
        removeCallbacks(longPress);
    }

    public void onDestroy() {
        onPause();
        map.markers.clear();
        map.longClickListener = null;
    }

    void centerOn(LatLng point) {
        if (center == null) center = point;
    }

    private double degreesPerPixel() {
        return SPAN / Math.max(1, getWidth());
    }

    LatLng toLatLng(float x, float y) {
        LatLng c = center == null ? new LatLng(0, 0) : center;
        return new LatLng(c.latitude - (y - getHeight() / 2f) * degreesPerPixel(),
                c.longitude + (x - getWidth() / 2f) * degreesPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF3, 0xF1, 0xEA));
        for (int i = 0; i < getWidth(); i += 40) canvas.drawLine(i, 0, i, getHeight(), grid);
        for (int i = 0; i < getHeight(); i += 40) canvas.drawLine(0, i, getWidth(), i, grid);
        for (MarkerOptions m : map.markers) {
            if (m.icon == null || m.position == null) continue;
            float x = (float) (getWidth() / 2f + (m.position.longitude - center.longitude) / degreesPerPixel());
            float y = (float) (getHeight() / 2f - (m.position.latitude - center.latitude) / degreesPerPixel());
            canvas.drawBitmap(m.icon.bitmap, x - m.icon.bitmap.getWidth() / 2f, y - m.icon.bitmap.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (!paused) postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
