/*
 * Robolectric test that feeds push payloads straight into onMessageReceived through Recorder, a
 * subclass whose hooks each log one line. The order and arguments of the hooks reached can then be
 * compared as strings. message builds a RemoteMessage whose data map comes from alternating keys
 * and values. After five codes are dispatched, the test waits for the warranty cache that the user
 * manager holds. It then turns notification push off and checks that a further system message
 * reaches no hook.
 */
package com.obtafen.platformapi.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.user.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push message reaches the hook of its code; none but a sign-in elsewhere while the user has push turned off. */
@RunWith(RobolectricTestRunner.class)
public class ObtafenFirebaseMessageServiceTest {

    @Test
    public void eachCodeReachesItsHookAndAWarrantyReviewReloadsTheWarranties() throws Exception {
        TestCloud.setUp();
        TestCloud.signUp("pass");
        Recorder service = new Recorder();

        service.onMessageReceived(message("code", "2000", "msg", "maintenance tonight"));
        service.onMessageReceived(message("code", "2008", "feed_type_name", "App", "content", "crash",
                "feedback_status", "2", "pro_model", "BP-01"));
        // A 2017 payload with no uri key goes to the default hook, not to MessageWithUri.
        service.onMessageReceived(message("code", "2017", "msg", "no uri", "title", "news"));
        service.onMessageReceived(message("code", "2019", "status", "1", "product_name", "BP-01"));
        service.onMessageReceived(message("code", "2018", "status", "1", "product_name", "BP-01"));
        // The list is checked without idling, so each hook ran inside its own onMessageReceived
        // call, in the order received.
        assertEquals(Arrays.asList("system maintenance tonight", "feedback App crash 2 BP-01", "default",
                "free renewal 1 BP-01", "warranty 1 BP-01"), service.calls);
        // The cast reaches getCacheUserWarranty on the concrete UserManager.
        UserManager users = (UserManager) UserManager.getInstance();
        // The test polls for up to 10 seconds for the warranty cache, then asserts that it was
        // filled.
        TestCallback.idleMainUntil(() -> users.getCacheUserWarranty() != null);
        assertTrue(users.getCacheUserWarranty() != null);

        MessageLocalManager.getInstance().openNotifycationPush(false);
        service.onMessageReceived(message("code", "2000", "msg", "dropped"));
        // The count stays at five, because with push off the system message reaches no hook.
        assertEquals(5, service.calls.size());
    }

    private static RemoteMessage message(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Reads pairs two at a time, so an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    private static class Recorder extends ObtafenFirebaseMessageService {
        final List<String> calls = new ArrayList<>();

        @Override
        public void FCMDefaultMessage(RemoteMessage remoteMessage) {
            calls.add("default");
        }

        @Override
        public void AccountOtherLogin() {
            // Records the sign-in-elsewhere hook, which none of the dispatched codes reach in this
            // test.
            calls.add("other login");
        }

        @Override
        public void WarrantyReviewNotification(String statu, String product_name) {
            calls.add("warranty " + statu + " " + product_name);
        }

        @Override
        public void FeedbackNotification(String feedTypeName, String content, int statu, String pro_model) {
            calls.add("feedback " + feedTypeName + " " + content + " " + statu + " " + pro_model);
        }

        @Override
        public void SystemNotification(String msg) {
            calls.add("system " + msg);
        }

        @Override
        public void FreeRtyNotification(String status, String product_name) {
            calls.add("free renewal " + status + " " + product_name);
        }

        @Override
        public void MessageWithUri(String title, String msg, String uri) {
            calls.add("uri " + title + " " + msg + " " + uri);
        }
    }
}
