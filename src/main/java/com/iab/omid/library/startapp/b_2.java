package com.iab.omid.library.startapp;

import com.startapp.networkTest.utils.a.a;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and splits a time in milliseconds since 1970, in the default time zone.
 */
public final class b_2 {
    private b_2() {}

    /** e.g. "2026-12-16 18:54:51.123", a form that Tableau reads. */
    public static String a(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }

    /** ISO 8601 with the zone offset, e.g. "2026-12-16T18:54:51.123+00:00". */
    public static String b(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date(time));
    }

    public static a c(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        a fields = new a();
        fields.a = calendar.get(Calendar.YEAR);
        fields.b = calendar.get(Calendar.MONTH) + 1;
        fields.c = calendar.get(Calendar.DAY_OF_MONTH);
        fields.d = calendar.get(Calendar.HOUR_OF_DAY);
        fields.e = calendar.get(Calendar.MINUTE);
        fields.f = calendar.get(Calendar.SECOND);
        fields.g = calendar.get(Calendar.MILLISECOND);
        return fields;
    }
}
