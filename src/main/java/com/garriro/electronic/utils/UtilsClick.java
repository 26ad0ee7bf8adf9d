package com.garriro.electronic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UtilsClick {

    /**
     * Month key of a "yyyy-MM-dd HH:mm:ss" time, such as "2021年05月". Keys sort by time as
     * strings. A time that does not parse is its own key.
     */
    public static String getMonthKey(String time) {
        try {
            return new SimpleDateFormat("yyyy年MM月", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return String.valueOf(time);
        }
    }
}
