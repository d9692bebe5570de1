/*
 * Checks FeedbackActivity against the local cloud, whose feedbacks() list holds each feedback it
 * has received. An empty text is refused on the screen with a toast and nothing is sent; a typed
 * text is sent with the signed-in account as email and type id 1, and the screen then finishes.
 * After five earlier feedbacks sent straight through FeedbackManager, the cloud refuses one more,
 * and the screen shows the cloud's message and stays open. The third test waits for the four
 * problem types the cloud lists and checks that a tap selects the tapped one and not the first.
 */
package com.obtafen.hylogy.ui.account.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dylanc.retrofit.helper.coroutines.RequestProvider;
import com.obtafen.hylogy.AwaitKt;
import com.obtafen.hylogy.R;
import com.obtafen.hylogy.request.UserRequest;
import com.obtafen.hylogy.request.UserRequestTest;
import com.obtafen.hylogy.ui.trends.Screens;
import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.body.FeedbackCommitBodyV2;
import com.obtafen.platformapi.feedback.FeedbackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import localcloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A20: feedback lists the cloud's problem types and sends the typed text through FeedbackManager to the cloud; an empty text is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTheTypedTextAndRefusesAnEmptyOne() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        String account = signUp("feedback-sent@mail.example");
        // Counting from before keeps the checks right whatever feedbacks the cloud already holds.
        int before = cloud.feedbacks().size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.findViewById(R.id.btn_commit).performClick();
        assertEquals("Please fill in the feedback content.", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the cloud's count is unchanged, so the empty text was refused
        // before any call.
        assertFalse(feedback.isFinishing());
        assertEquals(before, cloud.feedbacks().size());

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("The cuff loses the connection.");
        feedback.findViewById(R.id.btn_commit).performClick();
        // The screen finishes once the send succeeds, so waiting for isFinishing waits for the
        // cloud's answer.
        TestCallback.idleMainUntil(feedback::isFinishing);
        List<Map<String, Object>> received = cloud.feedbacks();
        assertEquals(before + 1, received.size());
        // The new entry sits at index before, right after those already there.
        Map<String, Object> sent = received.get(before);
        assertEquals("The cuff loses the connection.", sent.get("content"));
        assertEquals(account, sent.get("email"));
        // With no type tapped, the sent type_id is expected to be the string 1.
        assertEquals("1", sent.get("type_id"));
    }

    @Test
    public void feedbackTheCloudRefusesIsToastedAndTheScreenStays() throws Exception {
        CloudServer cloud = TestCloud.setUp();
        String account = signUp("feedback-refused@mail.example");
        int before = cloud.feedbacks().size();
        for (int i = 0; i < 5; i++) {
            // These five calls are only subscribed and answer later, so the test waits until the
            // cloud counts all five before opening the screen.
            FeedbackManager.getInstance().commitFeedbackV2(new FeedbackCommitBodyV2(1, 0, account, "earlier", null)).subscribe();
        }
        TestCallback.idleMainUntil(() -> cloud.feedbacks().size() == before + 5);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("One more.");
        feedback.findViewById(R.id.btn_commit).performClick();
        // The refusal reaches the screen asynchronously, so the test waits for a toast before
        // reading it.
        TestCallback.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("too many feedbacks today", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The count staying at before + 5 shows the sixth feedback was not stored.
        assertEquals(before + 5, cloud.feedbacks().size());
    }

    @Test
    public void listsTheCloudsProblemTypesAndATapSelectsOne() throws Exception {
        TestCloud.setUp();
        signUp("feedback-types@mail.example");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView rows = feedback.findViewById(R.id.recycler_view);
        // The adapter fills from the cloud after the screen opens, so the test waits until all
        // four types are in before reading rows.
        TestCallback.idleMainUntil(() -> rows.getAdapter().getItemCount() == 4);
        Screens.idle();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content)).getText().toString());
        }
        assertEquals(Arrays.asList("Measurement", "Connection", "Account", "Other"), names);

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle();
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_checkbox).isSelected());
        // Row 0 stays unselected after row 1 is tapped.
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checkbox).isSelected());
    }

    /** Signs up and in through the app's own steps; signing in points its cloud calls at the region node. */
    private static String signUp(String email) {
        // signIn follows signUp so the account is stored and the screen sends it as the feedback's
        // email.
        UserRequest user = RequestProvider.INSTANCE.get(UserRequest.class);
        UserRequestTest.Companion.signUp(user, email, "secret1");
        AwaitKt.await(user.signIn(email, "secret1"), user);
        return email;
    }
}
