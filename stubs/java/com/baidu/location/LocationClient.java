/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a location device that always stands
 * at one place. The fix (GCJ-02 latitude and longitude, address, city) comes from the Java system
 * properties baidu.location.latitude, baidu.location.longitude, baidu.location.address and
 * baidu.location.city, else from stubs/location.properties (read relative to the working
 * directory), else from the same defaults written below; it is read again for every report.
 * start() reports the fix to each registered listener on the main looper, then again every scan
 * span until stop(). getBDLocationInCoorType converts between GCJ-02 and BD-09 with the
 * published formulas.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    static final String FILE = "stubs/location.properties";
    static final String DEFAULT_LATITUDE = "22.540500";
    static final String DEFAULT_LONGITUDE = "113.934500";
    static final String DEFAULT_ADDRESS = "广东省深圳市南山区科技中一路";
    static final String DEFAULT_CITY = "深圳市";

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            LocationClientOption current = option;
            BDLocation fix = makeFix(current);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(fix);
            }
            if (started && current.scanSpan >= 1000) {
                mainHandler.postDelayed(this, current.scanSpan);
            }
        }
    };

    /**
     * The context is ignored and no location service is started here, unlike the SDK's client,
     * which uses the context to run its own location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(report);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /**
     * "bd09ll": the input is GCJ-02, the result BD-09; "bd09ll2gcj": the input is BD-09, the
     * result GCJ-02. A new BDLocation, every other field copied.
     */
    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        BDLocation result = new BDLocation(location);
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        if ("bd09ll".equals(coorType)) {
            double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
            double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
            result.setLongitude(z * Math.cos(theta) + 0.0065);
            result.setLatitude(z * Math.sin(theta) + 0.006);
        } else if ("bd09ll2gcj".equals(coorType)) {
            double x = lng - 0.0065;
            double y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            result.setLongitude(z * Math.cos(theta));
            result.setLatitude(z * Math.sin(theta));
        } else {
            throw new IllegalArgumentException("coordinate type not supported: " + coorType);
        }
        return result;
    }

    private static BDLocation makeFix(LocationClientOption option) {
        Properties file = readFile();
        BDLocation fix = new BDLocation();
        fix.setLatitude(Double.parseDouble(setting(file, "baidu.location.latitude", DEFAULT_LATITUDE)));
        fix.setLongitude(Double.parseDouble(setting(file, "baidu.location.longitude", DEFAULT_LONGITUDE)));
        fix.locType = BDLocation.TypeGpsLocation;
        fix.radius = 10.0f;
        fix.direction = 0.0f;
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (option.isNeedAddress) {
            fix.addrStr = setting(file, "baidu.location.address", DEFAULT_ADDRESS);
            fix.city = setting(file, "baidu.location.city", DEFAULT_CITY);
        }
        if (option.isNeedLocationDescribe && fix.addrStr != null) {
            fix.locationDescribe = "在" + fix.addrStr + "附近";
        }
        if ("bd09ll".equals(option.coorType)) {
            fix = getBDLocationInCoorType(fix, "bd09ll");
        }
        return fix;
    }

    private static String setting(Properties file, String key, String fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            value = file.getProperty(key, fallback);
        }
        return value.trim();
    }

    private static Properties readFile() {
        Properties properties = new Properties();
        File file = new File(FILE);
        if (file.isFile()) {
            try {
                Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                properties.clear();
            }
        }
        return properties;
    }
}
