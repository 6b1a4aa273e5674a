/*
 * Stand-in for MapView of the Baidu map SDK (com.baidu.mapapi.map), which Maven Central does not
 * serve. There are no map tiles here: the view draws a plain background (none for MAP_TYPE_NONE),
 * the centre and zoom it shows, and, when the location layer is on, the location as a dot with its
 * accuracy circle placed by its distance from the centre at the present zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    /** Metres per pixel at zoom 0 on the equator; each zoom level halves it. */
    private static final double METRES_PER_PIXEL_AT_ZOOM_0 = 156543.03;
    private static final double METRES_PER_DEGREE = 111320.0;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resumed = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!resumed || map.getMapType() == BaiduMap.MAP_TYPE_NONE) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 80, 60) : Color.rgb(242, 239, 233));
        MapStatus status = map.getMapStatus();
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        if (status.target != null) {
            canvas.drawText(String.format("%.6f, %.6f  zoom %.0f", status.target.latitude, status.target.longitude, status.zoom),
                    8 * density, getHeight() - 8 * density, paint);
        }
        MyLocationData location = map.getLocationData();
        if (!map.isMyLocationEnabled() || location == null) {
            return;
        }
        double metresPerPixel = METRES_PER_PIXEL_AT_ZOOM_0 / Math.pow(2, status.zoom) / density;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (status.target != null) {
            double cos = Math.cos(Math.toRadians(status.target.latitude));
            x += (float) ((location.longitude - status.target.longitude) * METRES_PER_DEGREE * cos / metresPerPixel);
            y -= (float) ((location.latitude - status.target.latitude) * METRES_PER_DEGREE / metresPerPixel);
        }
        paint.setColor(Color.argb(60, 30, 120, 255));
        canvas.drawCircle(x, y, (float) (location.accuracy / metresPerPixel), paint);
        paint.setColor(Color.rgb(30, 120, 255));
        canvas.drawCircle(x, y, 6 * density, paint);
    }
}
