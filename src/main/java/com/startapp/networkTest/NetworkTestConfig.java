package com.startapp.networkTest;

/**
 * The network test's settings.
 */
public class NetworkTestConfig {
    /** Whether the time tracker syncs with an NTP server; on by default. */
    public boolean NtpSyncEnabled = true;

    public boolean w() {
        return NtpSyncEnabled;
    }
}
