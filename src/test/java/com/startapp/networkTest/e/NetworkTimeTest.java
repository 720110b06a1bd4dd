/*
 * Checks the time readings in two ways. First, b.a() reports the device clock until a GPS fix
 * reaches the shared tracker, and after that the fix time is carried forward as Robolectric's main
 * looper clock advances. Second, the SNTP client a is run against a one-answer responder on
 * loopback and must return the transmit time that the responder put in its reply.
 */
package com.startapp.networkTest.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class NetworkTimeTest {
    @Test
    public void deviceClockUntilAGpsStampThenGpsCarriedForward() {
        // No NTP server is reachable from here, so the tracker is kept off the network.
        c_2.d().NtpSyncEnabled = false;
        // With sync off and no fix given yet, the reading is expected to come from the device and
        // to be unsynced.
        TimeInfo device = b.a();
        assertEquals(TimeSources.Device, device.TimeSource);
        assertFalse(device.IsSynced);

        // The fix goes to the shared tracker, then 60 s pass on the looper clock. The expected
        // reading is 1700000000123 + 60000 = 1700000060123, with 60000 ms since the last sync.
        long fixTime = 1700000000123L;
        Location fix = new Location("gps");
        fix.setTime(fixTime);
        c_2.b().a(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        TimeInfo gps = b.a();
        long now = fixTime + 60000;
        assertEquals(TimeSources.GPS, gps.TimeSource);
        assertTrue(gps.IsSynced);
        assertEquals(now, gps.TimestampMillis);
        assertEquals(60000, gps.MillisSinceLastSync);
        assertEquals(now, b.b());

        // The expected local values come from java.time in the system's default zone, so these
        // checks hold in whatever zone the test runs.
        ZonedDateTime local = ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(now), ZoneId.systemDefault());
        assertEquals(now, OffsetDateTime.parse(gps.TimestampDateTime).toInstant().toEpochMilli());
        // The Tableau text has a space where ISO has 'T'; swapping it lets LocalDateTime parse the
        // text.
        assertEquals(local.toLocalDateTime(), LocalDateTime.parse(gps.TimestampTableau.replace(' ', 'T')));
        // The offset in hours is the zone's offset in seconds over 3600. For example, 19800 s
        // gives 5.5.
        assertEquals(local.getOffset().getTotalSeconds() / 3600f, gps.TimestampOffset, 0);
        int[] fields = {gps.year, gps.month, gps.day, gps.hour, gps.minute, gps.second, gps.millisecond};
        int[] expected = {local.getYear(), local.getMonthValue(), local.getDayOfMonth(), local.getHour(),
                local.getMinute(), local.getSecond(), local.getNano() / 1000000};
        // The arrays are compared as strings, so a failure message shows every field at once.
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(fields));
    }

    @Test
    public void sntpClientTakesTheServersTime() throws Exception {
        // The time the responder puts in its reply, in milliseconds; the client must hand back
        // exactly this value.
        long serverTime = 1700000000500L;
        // A one-answer SNTP responder on this machine's loopback port 123.
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getLoopbackAddress())) {
            Thread responder = new Thread(() -> {
                try {
                    // Reads one 48-byte request, the size of an NTP header with no extensions, and
                    // answers only that one.
                    DatagramPacket request = new DatagramPacket(new byte[48], 48);
                    server.receive(request);
                    byte[] reply = new byte[48];
                    reply[0] = 0x1C; // version 3, server mode
                    System.arraycopy(request.getData(), 40, reply, 24, 8); // originate = request's transmit
                    // The transmit timestamp fills bytes 40 to 47. TimeStamp.getNtpTime turns the
                    // milliseconds into NTP's seconds-and-fraction value.
                    ByteBuffer.wrap(reply).putLong(40, TimeStamp.getNtpTime(serverTime).ntpValue());
                    server.send(new DatagramPacket(reply, 48, request.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            responder.start();

            a client = new a();
            assertTrue(client.a("127.0.0.1"));
            assertEquals(serverTime, client.a());
        }
    }
}
