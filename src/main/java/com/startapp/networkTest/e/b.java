/*
 * Keeps a corrected wall-clock time from two sources: an NTP query run in an AsyncTask, and GPS
 * fixes passed in through a(Location). Each source stores its time together with the
 * elapsedRealtime at which it was taken, so the current time is that stored time plus the
 * monotonic time since. The static a() and b() get the instance from c_2.b() and prefer the newer
 * of GPS and NTP. They fall back to the device clock and request an NTP sync when there is none or
 * the last one is over eight hours old.
 */
package com.startapp.networkTest.e;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.b_2;
import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.threads.e;

import java.util.TimeZone;

public class b {
    private final static String TAG = b.class.getSimpleName();

    private com.startapp.networkTest.e.a ntpClient;
    /**
     * Elapsed-realtime of the last failed NTP query; it starts at 0, and syncIfNeeded waits 30 s
     * after it before retrying.
     */
    private long lastFailedSyncTime;

    /**
     * True from onPreExecute until onPostExecute, so syncIfNeeded never starts a second task while
     * one is running.
     */
    private boolean syncing = false;

    private volatile boolean ntpSynced = false;
    /**
     * Stays -1 until the first successful sync; a() and b() compare it with gpsSyncElapsed, so any
     * GPS fix beats an NTP source that has never synced.
     */
    private volatile long ntpSyncElapsed = -1;
    private volatile long ntpTime = -1;

    private volatile boolean gpsSynced = false;
    private volatile long gpsSyncElapsed = -1;
    private volatile long gpsTime = -1;

    public b() {
        this.ntpClient = new com.startapp.networkTest.e.a();
        // A sync starts at construction only when c_2.d().w() holds; syncIfNeeded applies the same
        // check.
        if (c_2.d().w()) {
            startSync();
        }
    }

    private void startSync() {
        // Before Honeycomb the task uses execute(); from Honeycomb on it runs on the executor
        // returned by e.a().b() instead of the default one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new NtpSyncTask().execute();
        } else {
            new NtpSyncTask().executeOnExecutor(e.a().b());
        }
    }

    private void syncIfNeeded() {
        if (!c_2.d().w()) {
            return;
        }

        // Example: a failure at elapsed 100000 blocks retries until elapsed passes 130000; while
        // lastFailedSyncTime is still 0, the check passes once the device has been up more than 30
        // s.
        if (!syncing && (SystemClock.elapsedRealtime() - lastFailedSyncTime) > 30 * 1000) {
            startSync();
        }
    }


    final class NtpSyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            syncing = true;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                if (ntpClient.a("0.de.pool.ntp.org")) {
                    long serverTime = ntpClient.a();
                    // accept only plausible timestamps
                    if ((serverTime > 1458564533202L) && (serverTime < 3468524400000L)) {
                        // ntpSyncElapsed and ntpTime are written before the volatile ntpSynced
                        // flag, so a reader that sees the flag set also sees both values.
                        ntpSyncElapsed = SystemClock.elapsedRealtime();
                        ntpTime = serverTime;
                        ntpSynced = true;
                    }
                } else {
                    // Only a false result records a failure; an out-of-range timestamp or a thrown
                    // exception leaves lastFailedSyncTime unchanged.
                    lastFailedSyncTime = SystemClock.elapsedRealtime();
                }
            } catch (Throwable th) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            syncing = false;
        }
    }

    public static TimeInfo a() {
        b tracker = c_2.b();

        TimeInfo ret = new TimeInfo();
        long calculatedTime;
        ret.IsSynced = (tracker.ntpSynced || tracker.gpsSynced);
        // GPS is used only when its fix is newer than the last NTP sync; before any NTP sync
        // ntpSyncElapsed is -1, so any GPS fix qualifies.
        if (tracker.gpsSynced && (tracker.gpsSyncElapsed > tracker.ntpSyncElapsed)) {
            // Example: gpsTime 1000000 taken at elapsed 5000, with now at elapsed 65000, gives
            // 1060000; if the device clock reads 1062000, DeviceDriftMillis is 2000 and
            // MillisSinceLastSync is 60000.
            calculatedTime = tracker.gpsTime + (SystemClock.elapsedRealtime() - tracker.gpsSyncElapsed);
            ret.DeviceDriftMillis = System.currentTimeMillis() - calculatedTime;
            ret.MillisSinceLastSync = calculatedTime - tracker.gpsTime;
            ret.TimeSource = TimeSources.GPS;
            // Age is measured from the NTP sync, not the GPS fix, so GPS fixes never put off the
            // NTP refresh beyond eight hours.
            if ((SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed) > (480 * 60 * 1000)) {
                // sync every 8 hours
                tracker.syncIfNeeded();
            }
        } else if (tracker.ntpSynced) {
            if ((SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed) > (480 * 60 * 1000)) {
                // sync every 8 hours
                tracker.syncIfNeeded();
            }

            calculatedTime = tracker.ntpTime + (SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed);
            ret.DeviceDriftMillis = System.currentTimeMillis() - calculatedTime;
            ret.MillisSinceLastSync = calculatedTime - tracker.ntpTime;
            ret.TimeSource = TimeSources.NTP;
        } else {
            // With no source, a sync is requested and the device clock is used as is;
            // DeviceDriftMillis and MillisSinceLastSync are not assigned here.
            tracker.syncIfNeeded();
            calculatedTime = System.currentTimeMillis();
            ret.TimeSource = TimeSources.Device;
        }

        ret.TimestampTableau = b_2.a(calculatedTime);
        ret.TimestampDateTime = b_2.b(calculatedTime);
        // Zone offset in hours: an offset of 19800000 ms gives 19800000 / 1000 / 60 / 60 = 5.5.
        ret.TimestampOffset = TimeZone.getDefault().getOffset(calculatedTime) / 1000.0f / 60.0f / 60.0f;
        ret.TimestampMillis = calculatedTime;

        com.startapp.networkTest.utils.a.a calendarFields = b_2.c(calculatedTime);
        ret.year = calendarFields.a;
        ret.month = calendarFields.b;
        ret.day = calendarFields.c;
        ret.hour = calendarFields.d;
        ret.minute = calendarFields.e;
        ret.second = calendarFields.f;
        ret.millisecond = calendarFields.g;
        return ret;
    }

    /**
     * Same source choice and refresh rule as a(), but returns only the corrected epoch millis.
     */
    public static long b() {
        long calculatedTime;
        b tracker = c_2.b();
        if (tracker.gpsSynced && (tracker.gpsSyncElapsed > tracker.ntpSyncElapsed)) {
            if ((SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed) > (480 * 60 * 1000)) {
                tracker.syncIfNeeded();
            }
            calculatedTime = tracker.gpsTime + (SystemClock.elapsedRealtime() - tracker.gpsSyncElapsed);
        } else if (tracker.ntpSynced) {
            if ((SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed) > (480 * 60 * 1000)) {
                tracker.syncIfNeeded();
            }
            calculatedTime = tracker.ntpTime + (SystemClock.elapsedRealtime() - tracker.ntpSyncElapsed);
        } else {
            tracker.syncIfNeeded();
            calculatedTime = System.currentTimeMillis();
        }
        return calculatedTime;
    }

    /**
     * The elapsed stamp taken here, not any age of the fix, anchors later calculations; both
     * values are written before the volatile gpsSynced flag.
     */
    public final void a(Location location) {
        this.gpsTime = location.getTime();
        this.gpsSyncElapsed = SystemClock.elapsedRealtime();
        this.gpsSynced = true;
    }
}
