/*
 * Stand-in for LocationClient of the Baidu location SDK (com.baidu.location), which Maven Central does
 * not serve. There is no positioning device here: the device's position is the system property
 * "baidu.location", written "latitude,longitude[,address]" (tests set it). Once start() is called
 * the listeners get a fix at once and again every scan span (1000 ms or more) until stop();
 * requestLocation() asks for one more fix and, as with the SDK, works only while started. Without
 * the property the fix is a TypeCriteriaException (no position could be had).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The system property that holds the device's position. */
    public static final String LOCATION_PROPERTY = "baidu.location";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now: 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::deliver);
        return 0;
    }

    private void deliver() {
        BDLocation location = new BDLocation();
        String[] parts = System.getProperty(LOCATION_PROPERTY, "").split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setRadius(10f);
            if (option.isNeedAddress() && parts.length > 2) {
                location.setAddrStr(parts[2].trim());
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
