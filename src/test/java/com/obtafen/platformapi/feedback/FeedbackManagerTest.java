/*
 * Robolectric tests of the feedback and file parts of the SDK against a local CloudServer. Each
 * test begins with TestCloud.setUp and signUp, so its requests carry a signed-in user. The first
 * test uploads an image through the feedback upload and commits feedback that names it. It checks
 * where the server filed the image, uploads a log file, then downloads the image through a signed
 * URL and checks the progress and the bytes. The second puts raw bytes to a signed upload URL and
 * checks that downloads return them, and that a missing folder or an altered signature ends in
 * failure.
 */
package com.obtafen.platformapi.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.carozhu.rxhttp.ApiHelper;
import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.api.FileApiService;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.FeedbackFQAType;
import com.obtafen.platformapi.bean.GenerateFileDownloadSignBean;
import com.obtafen.platformapi.bean.SupportProduct;
import com.obtafen.platformapi.bean.UploadPreFileSignBean;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;
import com.obtafen.platformapi.fileDownloadManager.DownloadListener;
import com.obtafen.platformapi.fileDownloadManager.DownloadProgressHelper;
import com.obtafen.platformapi.fileapi.FileManager;
import com.obtafen.platformapi.user.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import localcloud.CloudServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback with an uploaded image, a log file upload, and the image downloaded with progress, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    @Test
    public void feedbackWithAnImageThenTheLogUploadedAndTheImageDownloadedWithProgress() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        String account = TestCloud.signUp("pass");
        IFeedBackApi feedback = FeedbackManager.getInstance();
        // blockingFirst waits on this thread for each Rx response. The test uses the first product
        // and the second FAQ type the server lists.
        SupportProduct product = feedback.getSupportProductList().blockingFirst().getData().get(0);
        FeedbackFQAType type = feedback.getFeedbackFQAType().blockingFirst().getData().get(1);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The later download is compared with this array of 5000 bytes, every one of them 7, as
        // written to the cache dir.
        byte[] png = new byte[5000];
        Arrays.fill(png, (byte) 7);
        File shot = Files.write(new File(dir, "shot.png").toPath(), png).toFile();

        TestCallback<BaseResponse> upload = new TestCallback<>();
        FileManager.getInstance().feedbackPreFileSignBean(shot.getPath(), "shot.png", png.length, upload);
        // The upload's data is the stored file name, which the commit below refers to.
        assertEquals("shot.png", upload.success().getData());
        AtomicReference<BaseResponse> committed = new AtomicReference<>();
        feedback.commitFeedbackV2(new FeedbackCommitBodyV2(type.getId(), product.getId(), account, "it stops", null),
                Arrays.asList("shot.png")).subscribe(committed::set);
        TestCallback.idleMainUntil(() -> committed.get() != null);
        assertEquals(1000, committed.get().getCode());
        List<Map<String, Object>> received = cloud.feedbacks();
        String uid = UserManager.getInstance().getUserToken().getUid();
        // The server files the image as app id, uid and name joined by slashes, such as <app
        // id>/<uid>/shot.png, and the last feedback it received is this one.
        assertEquals(CloudServer.DEFAULT_APP_ID + "/" + uid + "/shot.png", received.get(received.size() - 1).get("image"));

        File log = Files.write(new File(dir, "app.log").toPath(), "a log line".getBytes()).toFile();
        TestCallback<BaseResponse> logUpload = new TestCallback<>();
        // The length is cast because logPreFileSignBean takes an int size.
        FileManager.getInstance().logPreFileSignBean(log.getPath(), "app.log", (int) log.length(), logUpload);
        assertEquals("app.log", logUpload.success().getData());

        TestCallback<BaseResponse<GenerateFileDownloadSignBean>> sign = new TestCallback<>();
        FileManager.getInstance().generateFileDownloadSignUrl("shot.png", sign);
        Progress progress = new Progress();
        // The folder is passed with a trailing slash, and the finished path must equal that folder
        // joined with copy.png, as checked below.
        new DownloadProgressHelper().downloadFile(dir.getPath() + "/", "copy.png", sign.success().getData().getUrl(), progress);
        TestCallback.idleMainUntil(() -> progress.finished != null || progress.failed);
        assertEquals(new File(dir, "copy.png").getPath(), progress.finished);
        // The first reported percentage must be below 100 and the last must be exactly 100.
        assertTrue(progress.percents.get(0) < 100);
        assertEquals(100, (int) progress.percents.get(progress.percents.size() - 1));
        assertArrayEquals(png, Files.readAllBytes(new File(dir, "copy.png").toPath()));
    }

    @Test
    public void uploadFileStoresTheBytesAndEachDownloadEndsInFinishOrFailure() throws Exception {
        TestCloud.setUp();
        TestCloud.signUp("pass");
        AtomicReference<BaseResponse<UploadPreFileSignBean>> put = new AtomicReference<>();
        // Gets a signed upload URL for raw.png through Rx, and both uploads below reuse it.
        FileManager.getInstance().uploadPreFileSignBean("raw.png", 1).subscribe(put::set);
        TestCallback.idleMainUntil(() -> put.get() != null);
        TestCallback<BaseResponse<GenerateFileDownloadSignBean>> sign = new TestCallback<>();
        FileManager.getInstance().generateFileDownloadSignUrl("raw.png", sign);
        String url = sign.success().getData().getUrl();
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/";
        // Puts an empty body and then a non-empty one to the same URL; each download must return
        // exactly the bytes last put, so an empty upload comes back empty.
        for (byte[] bytes : new byte[][]{new byte[0], "raw png bytes".getBytes()}) {
            ApiHelper.getInstance().getAPIService(FileApiService.class).uploadFile(put.get().getData().getUrl(), null, null,
                    "image/png", RequestBody.create(MediaType.parse("image/png"), bytes)).blockingFirst();
            assertEquals(dir + "copy.png", download(dir, url).finished);
            assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "copy.png").toPath()));
        }
        // A folder that does not exist ends the download in onFailure rather than onFinish.
        assertTrue(download(dir + "no-such-folder/", url).failed);
        // A 0 inserted right after signature= changes the signature, and the download then fails.
        assertTrue(download(dir, url.replace("signature=", "signature=0")).failed);
    }

    /**
     * Downloads into copy.png under dir and waits up to 10 seconds; on timeout the returned
     * Progress holds neither a path nor a failure.
     */
    private static Progress download(String dir, String url) throws InterruptedException {
        Progress progress = new Progress();
        new DownloadProgressHelper().downloadFile(dir, "copy.png", url, progress);
        TestCallback.idleMainUntil(() -> progress.finished != null || progress.failed);
        return progress;
    }

    /**
     * The fields are volatile or copy-on-write, so the polling test thread sees what the listener
     * writes.
     */
    private static class Progress implements DownloadListener {
        final List<Integer> percents = new CopyOnWriteArrayList<>();
        volatile String finished;
        volatile boolean failed;

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            percents.add(progress);
        }

        @Override
        public void onFinish(String storagePath) {
            finished = storagePath;
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    }
}
