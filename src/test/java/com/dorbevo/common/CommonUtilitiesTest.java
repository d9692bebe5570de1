/*
 * Checks the shared utilities against Robolectric's shadowed Android services and, for the
 * downloader, against a real HTTP server on the loopback interface. Each test sets the system
 * state through shadows or the service itself, calls one utility, and asserts on what the service
 * or file system holds afterward. Asynchronous results are awaited by idling the main looper in a
 * bounded polling loop, so that work posted there runs. Several utilities are singletons, so state
 * they keep can carry from one test to the next.
 */
package com.dorbevo.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;

import com.dorbevo.common.bean.StoreFileInfo;
import com.dorbevo.common.hardware.wifi.WifiManageHelper;
import com.dorbevo.common.utils.downloader.Downloader;
import com.dorbevo.common.utils.downloader.contract.DownloadContract;
import com.dorbevo.common.utils.file.MediaStoreUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.log.IDorbevoLog;
import com.dorbevo.common.utils.tool.CpuWakeLock;
import com.dorbevo.common.utils.tool.SystemUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilitiesTest {
    /**
     * The application Robolectric created for this test, used as the context throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloaderFetchesAFileFromTheServer() throws Exception {
        byte[] content = "firmware image".getBytes();
        // Port 0 lets the system pick a free port, which is read back below for the base URL; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path has a handler, so a request for files/missing.bin gets the server's 404.
        server.createContext("/files/fw.bin", exchange -> {
            // The declared length equals the body, so the client receives a complete response.
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
        try {
            String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            File dir = new File(app.getFilesDir(), "downloads");
            // null means still running; onFailure sets false and onDownloadFinish sets the saved
            // flag, either of which ends the wait loop.
            AtomicReference<Boolean> finished = new AtomicReference<>();
            AtomicInteger successes = new AtomicInteger();
            DownloadContract.ProcessCallback callback = new DownloadContract.ProcessCallback() {
                @Override
                public void onLoading(long bytesRead, long contentLength, boolean done) {
                }

                @Override
                public void onFailure(String errMsg) {
                    finished.set(false);
                }

                @Override
                public void onDownloadSuccess(Response<ResponseBody> response) {
                    successes.incrementAndGet();
                }

                @Override
                public void onDownloadFinish(boolean saved) {
                    finished.set(saved);
                }
            };
            // The downloader is given the server's base URL before any download starts.
            Downloader.getInstance().init(baseUrl);
            for (String name : new String[]{"fw.bin", "missing.bin"}) {
                // Reset before each download so the loop waits for this file's outcome, not the
                // previous one's.
                finished.set(null);
                Downloader.getInstance().downloadFile(baseUrl + "files/" + name, dir.getPath(), name, callback);
                // At most 500 rounds of 20 ms, about 10 seconds, idling the main looper each round
                // so callbacks posted to it are delivered.
                for (int i = 0; i < 500 && finished.get() == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                // the server has no missing.bin: that download is no success
                assertEquals(name.equals("fw.bin"), finished.get());
            }
            // Only the fw.bin download reaches onDownloadSuccess.
            assertEquals(1, successes.get());
            // The file is written under dir with the name passed to downloadFile.
            assertArrayEquals(content, Files.readAllBytes(new File(dir, "fw.bin").toPath()));
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void cpuWakeLockUnlocksAfterItsTimeoutRanOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // idleFor below advances the main looper clock by 2 seconds, past this 1000 timeout, so
        // delayed work runs before unlock is called.
        assertTrue(CpuWakeLock.getInstance().lock(activity, 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CpuWakeLock.getInstance().unlock();
        assertFalse(CpuWakeLock.getInstance().isLock());
    }

    @Test
    public void volumeHelpersChangeTheStreamAskedFor() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(SystemUtil.setPhoneVolume(app, AudioManager.STREAM_ALARM, 1, 0));
        // 1f means 100 percent, which should take RING to its maximum volume.
        assertTrue(SystemUtil.setPhoneVolumeByPercent(app, AudioManager.STREAM_RING, 1f, 0));
        // MUSIC was set to 5 first and must still be 5, showing that only the streams passed in
        // were changed.
        assertEquals(Arrays.asList(5, 1, audio.getStreamMaxVolume(AudioManager.STREAM_RING)), Arrays.asList(audio.getStreamVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_RING)));
        assertTrue(SystemUtil.adjustPhoneVolume(app, AudioManager.STREAM_ALARM, AudioManager.ADJUST_RAISE, 0));
        // ADJUST_RAISE moves ALARM one step, from the 1 set above to 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void topActivityIsFoundByItsClassName() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The top task's component is matched against the class name given to isTopActivity.
        task.topActivity = new ComponentName(app, "com.example.MainActivity");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        assertTrue(SystemUtil.isTopActivity(app, "com.example.MainActivity"));
    }

    @Test
    public void errorLogCarriesTheThrowable() {
        StringBuilder out = new StringBuilder();
        // A dynamic proxy acts as the log delegate and records only the second argument of each
        // call.
        DorbevoLog.setDelegate((IDorbevoLog) Proxy.newProxyInstance(IDorbevoLog.class.getClassLoader(),
                new Class<?>[]{IDorbevoLog.class}, (proxy, method, args) -> out.append(args[1])));
        // Output is enabled only for this call; the finally block turns it off and clears the
        // delegate so that later tests are not affected.
        DorbevoLog.init(true);
        try {
            DorbevoLog.e("Upload", "upload failed", new IllegalStateException("no route"));
        } finally {
            DorbevoLog.init(false);
            DorbevoLog.setDelegate(null);
        }
        // The message is followed by a newline and the throwable's toString, the first line of its
        // stack trace.
        assertTrue(out.toString(), out.toString().startsWith("upload failed\njava.lang.IllegalStateException: no route"));
    }

    @Test
    public void mediaStoreListsAVideoPastTwoGigabytes() {
        ContentValues video = new ContentValues();
        video.put(MediaStore.MediaColumns.DISPLAY_NAME, "trip.mp4");
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the size comes back intact
        // only if it is read as a long.
        video.put(MediaStore.MediaColumns.SIZE, 3_000_000_000L);
        // The folder in the relative path is the name passed to getMediaStoreFile below.
        video.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/MediaVault/");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        List<StoreFileInfo> files = MediaStoreUtil.getMediaStoreFile(app, "MediaVault", MediaStoreUtil.MEDIA_TYPE_VIDEO_MP4);
        assertEquals(3_000_000_000L, files.get(0).getSize());
    }

    @Test
    public void wifiManagerListsTheScanResults() {
        ScanResult home = new ScanResult();
        home.SSID = "home";
        home.BSSID = "00:11:22:33:44:55";
        home.level = -40;
        // The scan list is set on the shadow before init, so the helper reads it through the
        // application's WifiManager.
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(home));
        WifiManageHelper.getInstance().init(app);
        assertEquals(1, WifiManageHelper.getInstance().getWifiScanResults().size());
        assertEquals("home", WifiManageHelper.getInstance().getWifiScanResults().get(0).SSID);
    }
}
