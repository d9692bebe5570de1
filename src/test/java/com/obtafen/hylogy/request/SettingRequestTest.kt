/*
 * Checks that SettingRequest.commitFeedback goes through five times for a newly signed-up user on
 * the local cloud and that the sixth call fails with an ApiException whose code is
 * HttpCode.Feedbacked_more_msg.
 */
package com.obtafen.hylogy.request

import com.carozhu.rxhttp.exception.ApiException
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.await
import com.obtafen.platformapi.TestCloud
import com.obtafen.platformapi.define.HttpCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingRequestTest {

    @Test
    fun feedbackIsSentAndARefusedCheckEndsTheCallWithItsCode() {
        TestCloud.setUp()
        UserRequestTest.signUp(RequestProvider.get(UserRequest::class.java), "feedback@mail.example", "secret1")
        val request = RequestProvider.get(SettingRequest::class.java)

        // await rethrows the request's failure, so the cloud's refusal of the sixth call reaches
        // assertThrows as the ApiException.
        repeat(5) { request.commitFeedback("Feedback $it").await(request) }
        val refused = assertThrows(ApiException::class.java) { request.commitFeedback("One more").await(request) }

        assertEquals(HttpCode.Feedbacked_more_msg, refused.code)
    }
}
