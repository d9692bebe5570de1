/*
 * Robolectric test of the message SDK against a local CloudServer that checks the remote API and
 * the local cache side by side. Two messages are posted to the signed-up user. list and unread
 * call the API through a TestCallback and return the data on success. ids reduces messages to
 * their ids for order-sensitive comparisons. The steps depend on each other's server state: mark
 * one message read, delete the other, then upload a push token.
 */
package com.obtafen.platformapi.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.MessageData;
import com.obtafen.platformapi.bean.UnReadMsgNumBean;
import com.obtafen.platformapi.define.MessageReadStatus;
import com.obtafen.platformapi.define.MessageType;
import com.obtafen.platformapi.define.PushSupportType;
import com.obtafen.platformapi.user.UserManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import localcloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages listed, counted, marked read and deleted, and the push token uploaded, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    @Test
    public void listUnreadCountMarkReadDeleteAndPushTokenUpload() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        TestCloud.signUp("pass");
        IMessageApi api = MessageManager.getInstance();
        IMessageLocal local = MessageLocalManager.getInstance();
        String uid = UserManager.getInstance().getUserToken().getUid();
        int first = cloud.postMessage(uid, MessageType.msgType07, "first");
        int second = cloud.postMessage(uid, MessageType.msgType14, "second");

        List<MessageData> all = list(MessageType.msgType01);
        // Listing with msgType01 returns both messages in reverse posting order, and msgType07
        // returns only the one posted with that type.
        assertEquals(Arrays.asList(second, first), ids(all));
        assertEquals(Arrays.asList(first), ids(list(MessageType.msgType07)));
        // The cache update returns its list, which must contain every listed id; containsAll also
        // allows entries cached earlier.
        assertTrue(ids(local.updateCacheMessageDataList(all)).containsAll(ids(all)));
        // Seeds the cache's unread count from the server's count, which is 2.
        local.updateMessageUnReadSize(unread());
        assertEquals(2, local.getUnReadMessageSize());

        TestCallback<BaseResponse> read = new TestCallback<>();
        api.flagMessageReaded(String.valueOf(second), MessageReadStatus.msg_readed, read);
        assertEquals(1000, read.success().getCode());
        // Marking the same message read twice in the cache returns true both times but lowers the
        // count only once, from 2 to 1.
        assertTrue(local.updateMessageReaded(second));
        assertEquals(1, local.getUnReadMessageSize());
        assertTrue(local.updateMessageReaded(second));
        assertEquals(1, local.getUnReadMessageSize());
        // The server's count agrees with the cache after the message is flagged.
        assertEquals(1, unread());

        TestCallback<BaseResponse> delete = new TestCallback<>();
        api.deleteMessage(String.valueOf(first), MessageType.msgType07, delete);
        assertEquals(1000, delete.success().getCode());
        // After the delete, only the second message is still listed.
        assertEquals(Arrays.asList(second), ids(list(MessageType.msgType01)));

        TestCallback<BaseResponse> put = new TestCallback<>();
        api.userPutPushToken("en", "1080x2400", PushSupportType.FCM, "fcm-token", put);
        assertEquals(1000, put.success().getCode());
        // A successful FCM upload makes the cache record the token as put and FCM as the push
        // channel in effect.
        assertTrue(local.putFCMTokenStatu());
        assertEquals("FCM", local.getEffectPushChannel());
    }

    private static List<MessageData> list(int filterType) throws InterruptedException {
        TestCallback<BaseResponse<List<MessageData>>> list = new TestCallback<>();
        MessageManager.getInstance().getMessageList(1, 20, filterType, list);
        return list.success().getData();
    }

    private static int unread() throws InterruptedException {
        TestCallback<BaseResponse<UnReadMsgNumBean>> unread = new TestCallback<>();
        MessageManager.getInstance().getMessageUnReadSize(MessageType.msgType01, unread);
        return unread.success().getData().getNum();
    }

    private static List<Integer> ids(List<MessageData> messages) {
        return messages.stream().map(MessageData::getId).collect(Collectors.toList());
    }
}
