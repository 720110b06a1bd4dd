package com.startapp.networkTest.data;

import com.startapp.networkTest.enums.TimeSources;

/**
 * One reading of the current time, as b.a() gives it: the source it came from, how far the device
 * clock is from it, and the time itself as millis, texts and calendar fields.
 */
public class TimeInfo {
    public boolean IsSynced;
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    public TimeSources TimeSource;
    public String TimestampTableau;
    public String TimestampDateTime;
    /** Offset of the default time zone from UTC at that time, in hours. */
    public float TimestampOffset;
    public long TimestampMillis;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
