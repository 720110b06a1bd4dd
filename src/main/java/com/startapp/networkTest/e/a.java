package com.startapp.networkTest.e;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;

/**
 * SNTP client: a(host) asks that server for the time over UDP port 123, and a() gives the time
 * from the last good answer.
 */
public class a {
    private static final int TIMEOUT_MILLIS = 10000;

    private long time;

    /**
     * True when the server answered; any failure, an unknown host or a timeout among them, gives
     * false.
     */
    public boolean a(String host) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(TIMEOUT_MILLIS);
        try {
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            time = info.getMessage().getTransmitTimeStamp().getTime();
            return true;
        } catch (Exception exception) {
            return false;
        } finally {
            client.close();
        }
    }

    /**
     * The server's transmit time from the last good answer, in milliseconds since 1970.
     */
    public long a() {
        return time;
    }
}
