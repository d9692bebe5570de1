/*
 * Robolectric test of FirmwareManager against a local CloudServer. After setUp and signUp, it
 * publishes two builds of model BP-01 and checks that the version inquiry returns the later one,
 * 1.2.0. It then asks for a signed package URL built from that answer's file name, size and MD5.
 * Reading that URL with plain java.net must return exactly the bytes published for 1.2.0.
 */
package com.obtafen.platformapi.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.bean.FirmwareVersionBean;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localcloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newest firmware of a model and the signed address of its package, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareManagerTest {

    @Test
    public void theNewestVersionOfAModelAndItsPackageUrl() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        TestCloud.signUp("pass");
        byte[] image = "firmware image 1.2.0".getBytes(StandardCharsets.UTF_8);
        // The older build gets a one-byte image, so a package URL pointing at it would fail the
        // byte comparison below.
        cloud.publishFirmware("BP-01", "1.1.0", "bp01-1.1.0.bin", new byte[]{1});
        cloud.publishFirmware("BP-01", "1.2.0", "bp01-1.2.0.bin", image);

        TestCallback<FirmwareVersionBean> check = new TestCallback<>();
        FirmwareManager.getInstance().inquireFirmwareVersion("BP-01", check);
        FirmwareVersionBean newest = check.success();
        assertEquals("1.2.0", newest.getVersion());

        TestCallback<String> url = new TestCallback<>();
        FirmwareManager.getInstance().makePackGetPreSignUrl("Hylogy", "1", newest.getFile_name(), newest.getFile_size(), newest.getMd5(), url);
        try (InputStream in = new URL(url.success()).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }
}
