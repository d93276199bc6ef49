/*
 * Turns view counts and publish timestamps into short display strings, with units and labels taken
 * from string resources. Counts round down: billions and millions keep one decimal, and thousands
 * keep none.
 */
package com.velvania.videos.common.utils;

import android.content.Context;

import com.velvania.videos.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Formatter {

    /**
     * One day in milliseconds, 86,400,000, which fits in an int before widening to long.
     */
    private static final long TIME_DAY = 24 * 3600 * 1000;

    public static String formatViewNumber(Context context, long views) {
        String result;
        if (views >= 1000000000) {
            // Integer division comes first, then float division. For 1,234,567,890 views,
            // 1,234,567,890 / 100,000,000 = 12 and 12 / 10.0f = 1.2, giving "1.2" plus the billion
            // unit and the views label.
            result = views / 100000000 / 10.0f + context.getString(R.string.unit_billion)
                    + context.getString(R.string.label_views);
        } else if (views >= 1000000) {
            result = views / 100000 / 10.0f + context.getString(R.string.unit_million)
                    + context.getString(R.string.label_views);
        } else if (views >= 1000) {
            // Example: 45,678 / 1000 = 45, truncated with no decimal.
            result = views / 1000 + context.getString(R.string.unit_thousand) + context.getString(R.string.label_views);
        } else {
            result = views + context.getString(R.string.label_views);
        }
        return result;
    }

    public static String formatPublishAt(Context context, String publishedAt) {
        String result = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Only the leading yyyy-MM-dd is parsed, so time of day and zone are ignored. A null
            // or shorter string throws, and the method returns the empty result.
            String onlyTime = publishedAt.substring(0, 10);
            Date uploadDate = dateFormat.parse(onlyTime);
            long duration = System.currentTimeMillis() - uploadDate.getTime();
            long days = duration / TIME_DAY;
            long weeks = days / 7;
            // Months count as 30 days and years as 365. So 45 days gives months 1 and the
            // one-month unit, and 75 days gives "2" with the many-months unit.
            long months = days / 30;
            long years = days / 365;
            if (days >= 365) {
                if (years >= 2) result = years + context.getString(R.string.unit_many_year);
                else result = "1" + context.getString(R.string.unit_one_year);
            } else if (days >= 30) {
                if (months >= 2) result = months + context.getString(R.string.unit_many_month);
                else result = "1" + context.getString(R.string.unit_one_month);
            } else if (days >= 7) {
                if (weeks >= 2) result = weeks + context.getString(R.string.unit_many_week);
                else result = "1" + context.getString(R.string.unit_one_week);
            } else if (days >= 1) {
                if (days > 1) result = days + context.getString(R.string.unit_many_day);
                else result = "1" + context.getString(R.string.unit_one_day);
            } else {
                result = context.getString(R.string.unit_today);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Groups digits with dots from the right. For "1234567" a dot goes in at index 4, then at 1,
     * giving "1.234.567 " with a trailing space. Working right to left keeps the earlier insert
     * positions valid.
     */
    public static String formatViewNumber(String s) {
        String result = s;
        int size = result.length();
        while (size - 3 > 0) {
            result = new StringBuilder(result).insert(size - 3, ".").toString();
            size -= 3;
        }
        return result + " ";
    }
}
