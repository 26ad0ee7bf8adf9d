// Stand-in for Baidu location's result: this device gets no fix (type 62, no coordinates, no address).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

    public static final int TypeCriteriaException = 62;

    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

    public String getTime() {
        return time;
    }

    /**
     * Always 62 here, for every request; the real SDK reports the type of fix it actually got.
     */
    public int getLocType() {
        return TypeCriteriaException;
    }

    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public float getRadius() {
        return 0f;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
