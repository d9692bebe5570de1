/*
 * Drives the event tracking SDK end to end under Robolectric. start() brings it up on Wi-Fi, waits
 * for the event map to load and clears the database, so each test that calls it begins with no
 * stored rows. Events arrive through the API, through widget clicks and through activity
 * lifecycle, and tests poll the database through stored() while idling the main looper. Upload
 * tests run a local data-collect server and compare what it received with what was removed from
 * the database. The options object that start returns is changed later on in the tests to steer
 * the next upload.
 */
package com.dorbevo.eventtracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dorbevo.data.EventDictionary;
import com.dorbevo.data.entity.EventData;
import com.dorbevo.data.net.EventTrackingConfigureTask;
import com.dorbevo.db.dao.EventTrackingDbService;
import com.dorbevo.db.entity.EventTrackingEntity;
import com.dorbevo.net.eventtracking.EventTrackingService;
import com.dorbevo.widget.NEventButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localcloud.datacollect.DataCollectServer;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {
    /**
     * The default app id and secret, the pair the server accepts in the upload tests.
     */
    private static final String APP_ID = DataCollectServer.DEFAULT_APP_ID;
    private static final String SECRET = DataCollectServer.DEFAULT_SECRET;
    private final Application app = RuntimeEnvironment.getApplication();
    private final EventTrackingApi api = EventTrackingApi.getInstance();

    /**
     * A separate class so trackScreenEvent sees its own activity; the last test checks the page id
     * it gets.
     */
    public static class SplashActivity extends Activity {
    }

    /**
     * Seconds since the epoch as an int, the unit used for the upload cut-off and for the sign
     * time.
     */
    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Polls up to 500 times at 20 ms, idling the main looper each time, and fails if the condition
     * still doesn't hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A fixed wait of 25 rounds, about half a second, where the expected outcome is that nothing
     * changes and there is no condition to wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void connect(int type, int subtype) {
        // Reports a network that is both connected and available, which the SDK's network check
        // reads.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Starts the SDK on Wi-Fi, with its page and event map loaded from the asset, and an empty
     * database.
     */
    private EventTrackingOptions start() throws InterruptedException {
        // The upload cut-off is a minute ahead, so rows stored during the test are older than it
        // and can be sent.
        EventTrackingOptions options = new EventTrackingOptions().setAppId(APP_ID).setSecret(SECRET)
                .setPlatform(EventDictionary.EVENT_PLATFORM_DORBEVO).setAutoTrack(true).setUploadDataTime(now() + 60);
        api.startWithConfigOptions(app, options);
        connect(ConnectivityManager.TYPE_WIFI, 0);
        // The map loads in the background; the click event's module id turning up shows that
        // loading has finished.
        waitFor(() -> "0001".equals(EventDictionary.getModuleId(EventDictionary.EVENT_ID_CLICK_LOGIN)));
        // Any rows already stored are removed so each test counts from zero.
        for (EventTrackingEntity entity : stored()) {
            EventTrackingDbService.getInstance().removeEventTrackingById(entity.getId());
        }
        return options;
    }

    private static List<EventTrackingEntity> stored() {
        List<EventTrackingEntity> list = EventTrackingDbService.getInstance().getAllEventTracking();
        // The service may return null when there are no rows; callers get an empty list instead.
        return list != null ? list : new ArrayList<>();
    }

    private static Set<String> storedIds() {
        Set<String> ids = new HashSet<>();
        for (EventTrackingEntity entity : stored()) {
            // Id and page id joined by a space; an empty page id leaves a trailing space, as some
            // expected sets below show.
            ids.add(entity.getE_id() + " " + entity.getE_p_id());
        }
        return ids;
    }

    @Test
    public void trackedEventsLandInTheDatabase() throws Exception {
        start();
        // The account set before tracking is stored on the row in act.
        api.setAccount("user@example.com");
        api.trackNormalEvent(EventDictionary.EVENT_ID_CLICK_LOGIN, "button");
        waitFor(() -> stored().size() == 1);
        EventTrackingEntity entity = stored().get(0);
        assertEquals("002-0001-00005", entity.getE_id());
        assertEquals("button", entity.getExt_1());
        assertEquals("user@example.com", entity.getAct());
    }

    @Test
    public void appStartAndExitAndWidgetClicksAreTracked() throws Exception {
        start();
        // The activity is built after start, so the SDK sees its whole lifecycle.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        NEventButton button = new NEventButton(controller.get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.eventId, EventDictionary.EVENT_ID_CLICK_LOGIN).build());
        button.performClick();
        controller.pause().stop().destroy();
        // The click and the activity's teardown together give three rows, all with an empty page
        // id.
        waitFor(() -> stored().size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("002-0005-00001 ", "002-0001-00005 ", "002-0005-10000 ")), storedIds());
    }

    @Test
    public void homeMarksTheBackgroundRotationNothingAndALateStopKeepsTheCount() throws Exception {
        // This activity comes up before the SDK starts, so the SDK never records its start.
        ActivityController<Activity> early = Robolectric.buildActivity(Activity.class).setup();
        start();
        // stopped without a counted start: the SDK came up while it was showing
        early.pause().stop().destroy();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // recreate takes the activity through stop and start again.
        controller.recreate();
        // home
        controller.pause().stop();
        // At least three rows, then settle to catch any extra row before the exact list is
        // compared.
        waitFor(() -> stored().size() >= 3);
        settle();
        List<String> ids = new ArrayList<>();
        for (EventTrackingEntity entity : stored()) {
            ids.add(entity.getE_id());
        }
        // Sorted so the comparison doesn't depend on the order rows were stored in.
        Collections.sort(ids);
        assertEquals(Arrays.asList("002-0005-00001", "002-0005-10000", "002-0005-10000"), ids);
    }

    @Test
    public void uploadReachesTheStandInAndSentRowsAreDeleted() throws Exception {
        // The server uses the same app id and secret that the SDK signs with, so it accepts the
        // upload.
        DataCollectServer server = DataCollectServer.start(DataCollectServer.DEFAULT_PORT, APP_ID, SECRET);
        try {
            start();
            api.trackNormalEvent(EventDictionary.EVENT_ID_CLICK_LOGIN, "a");
            api.trackNormalEvent(EventDictionary.EVENT_ID_LOGIN_SUCCESS, "b");
            waitFor(() -> stored().size() == 2);
            // Starts an upload at once; the rows the server accepts are then deleted.
            api.checkEventTracking();
            waitFor(() -> stored().isEmpty());
            // Both rows go out in a single report.
            assertEquals(1, server.getReports().size());
            assertEquals(APP_ID, server.getReports().get(0).getH().getAppId());
            Set<String> received = new HashSet<>();
            for (EventData.NSEV event : server.getEvents()) {
                received.add(event.getEId() + " " + event.getExt1());
            }
            assertEquals(new HashSet<>(Arrays.asList("002-0001-00005 a", "002-0001-00006 b")), received);
        } finally {
            server.stop();
        }
    }

    @Test
    public void rowsTheServerRejectsStay() throws Exception {
        // A different secret, so the server rejects the signature and no row is deleted.
        DataCollectServer server = DataCollectServer.start(DataCollectServer.DEFAULT_PORT, APP_ID, "another-secret");
        try {
            start();
            api.trackNormalEvent(EventDictionary.EVENT_ID_CLICK_LOGIN, "a");
            waitFor(() -> stored().size() == 1);
            api.checkEventTracking();
            // settle rather than waitFor, because success here means nothing changes.
            settle();
            assertEquals(1, stored().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void uploadSendsRowsBeforeTheCutOffInBatchesOnAllowedNetworks() throws Exception {
        DataCollectServer server = DataCollectServer.start(DataCollectServer.DEFAULT_PORT, APP_ID, SECRET);
        try {
            // A limit of 2 rows per report splits the three rows into batches of 2 and 1.
            EventTrackingOptions options = start().setUploadDataLimitCount(2);
            for (int i = 0; i < 3; i++) {
                api.trackNormalEvent(EventDictionary.EVENT_ID_CLICK_LOGIN);
            }
            waitFor(() -> stored().size() == 3);
            // 2G is outside the default network policy
            connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
            // On EDGE, mobile 2G, no report goes out and all three rows stay.
            api.checkEventTracking();
            settle();
            connect(ConnectivityManager.TYPE_WIFI, 0);
            // Only rows older than the cut-off go
            options.setUploadDataTime(now() - 60);
            api.checkEventTracking();
            settle();
            assertEquals(0, server.getReports().size());
            assertEquals(3, stored().size());

            // Back on Wi-Fi with the cut-off ahead again, all three rows go, in two reports.
            options.setUploadDataTime(now() + 60);
            api.checkEventTracking();
            waitFor(() -> stored().isEmpty());
            assertEquals(2, server.getReports().size());
            assertEquals(2, server.getReports().get(0).getEsCount());
            assertEquals(1, server.getReports().get(1).getEsCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void signIsTheHmacOfAppIdGapShiftedTimeAndMd5UnderTheSecret() throws Exception {
        start();
        // A gap time of 100 moves the time the sign covers 100 seconds ahead of the clock.
        api.setGapTime(100);
        // The request's time can fall anywhere between these two reads, so every second in that
        // range is tried.
        int before = now() + 100;
        // request() builds the call's HTTP request without sending it, which exposes the headers.
        Request request = EventTrackingService.getInstance().sendEventTrackingData(new byte[]{1, 2}, "MD5VALUE").request();
        int after = now() + 100;
        api.setGapTime(0);
        assertEquals("MD5VALUE", request.header("md5"));
        Set<String> expected = new HashSet<>();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        for (int time = before; time <= after; time++) {
            StringBuilder hex = new StringBuilder();
            // HMAC-SHA256 under the secret over app id, shifted time and MD5 joined as text,
            // written as lowercase hex.
            for (byte b : mac.doFinal((APP_ID + time + "MD5VALUE").getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            expected.add(hex.toString());
        }
        assertTrue(expected.contains(request.header("sign")));
    }

    @Test
    public void pageAndEventMapComeFromTheAsset() throws Exception {
        // Runs the asset loader directly on this thread, so the map is ready before any check and
        // without start.
        new EventTrackingConfigureTask(app, "eventtracking.json").run();
        assertEquals("001", EventDictionary.getEventPageId(EventDictionary.PAGE_KEY_START_UP));
        // An activity name the asset doesn't list gets EVENT_PAGE_NONE.
        assertEquals(EventDictionary.EVENT_PAGE_NONE, EventDictionary.getEventPageId("NoSuchActivity"));
        assertEquals("002-0001-00006", EventDictionary.createEventId("002", EventDictionary.EVENT_ID_LOGIN_SUCCESS));
        // A code the map doesn't list keeps its own digits, with 0005 as the middle part.
        assertEquals("002-0005-00099", EventDictionary.createEventId("002", "00099"));

        start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // An end followed by a start on the same activity gives exactly one row, carrying the page
        // id 001 that the asset gives PAGE_KEY_START_UP.
        api.trackScreenEvent(splash, System.currentTimeMillis(), EventDictionary.EVENT_TRACK_TYPE_END);
        api.trackScreenEvent(splash, System.currentTimeMillis(), EventDictionary.EVENT_TRACK_TYPE_START);
        waitFor(() -> stored().size() == 1);
        assertEquals(new HashSet<>(Arrays.asList("002-0005-00066 001")), storedIds());
    }
}
