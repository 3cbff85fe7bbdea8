/*
 * Stand-in for the Baidu map SDK's place search service (com.baidu.mapapi.search.poi): no network.
 * searchInCity looks the keyword up in the places listed in stubs/places.txt (read relative to
 * the working directory; name, address, city, BD-09 latitude and longitude, tab-separated): a
 * place matches when its name or address contains the keyword and its city is the option's city,
 * a trailing 市 on either being optional ("深圳" finds places in "深圳市"). Every match comes back
 * at once, in the file's order, whatever the page number, as an answer posted to the main looper
 * for the listener registered at that time; none after destroy().
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    static final String FILE = "stubs/places.txt";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetPoiSearchResultListener listener;
    private volatile boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            throw new IllegalArgumentException("option or city or keyword can not be null");
        }
        if (destroyed) {
            return false;
        }
        // In the SDK the search runs off the calling thread. Here the places file is read and
        // filtered on the caller's thread, and only the answer is posted later.
        final List<PoiInfo> matches = new ArrayList<PoiInfo>();
        String city = withoutShi(option.city.trim());
        for (String[] place : readPlaces()) {
            if ((place[0].contains(option.keyword) || place[1].contains(option.keyword))
                    && withoutShi(place[2]).equals(city)) {
                PoiInfo info = new PoiInfo();
                info.name = place[0];
                info.address = place[1];
                info.location = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
                matches.add(info);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener current = listener;
                if (!destroyed && current != null) {
                    current.onGetPoiResult(new PoiResult(matches));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static String withoutShi(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Each place as {name, address, city, latitude, longitude}; none when the file is absent. */
    private static List<String[]> readPlaces() {
        List<String[]> places = new ArrayList<String[]>();
        File file = new File(FILE);
        if (!file.isFile()) {
            return places;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    if (fields.length == 5) {
                        for (int i = 0; i < fields.length; i++) {
                            fields[i] = fields[i].trim();
                        }
                        places.add(fields);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + FILE, e);
        }
        return places;
    }
}
