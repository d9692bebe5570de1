/*
 * Drives UserRequest's sign-up, sign-in and input checks against the local cloud that
 * TestCloud.setUp prepares before each test. The companion's signUp is the path other tests reuse
 * to get an account: it asks for a code, reads the code mailed for that address, checks it and
 * registers. Refusals come back in two forms: input checks end the call with an
 * IllegalStateException carrying a message, while a refusal from the cloud ends it with an
 * ApiException carrying an HttpCode.
 */
package com.obtafen.hylogy.request

import com.dylanc.retrofit.helper.RetrofitHelper
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import com.obtafen.hylogy.await
import com.obtafen.platformapi.TestCloud
import com.carozhu.rxhttp.exception.ApiException
import com.obtafen.platformapi.define.HttpCode
import com.obtafen.platformapi.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRequestTest {
    private lateinit var request: UserRequest

    @Before
    fun setUp() {
        TestCloud.setUp()
        request = RequestProvider.get(UserRequest::class.java)
    }

    @Test
    fun signUpThenSignInPointsTheAppDomainAtTheRegionNode() {
        val email = signUp(request, "signup@mail.example", "secret1")
        assertEquals(email, request.user.value?.account)
        // Clearing the stored user means the account checked after signIn can only come from the
        // sign-in itself.
        UserManager.getInstance().cleanUserInfo()

        val user = request.signIn(email, "secret1").await(request)

        assertEquals(email, user.account)
        assertEquals(email, request.user.value?.account)
        // Signing in is expected to point the Retrofit domain named hylogy at the local cloud's
        // URL.
        assertEquals(TestCloud.cloud.url(), RetrofitHelper.INSTANCE.domains["hylogy"])
    }

    @Test
    fun badInputAndAWrongPasswordFailWithTheirMessage() {
        val email = signUp(request, "wrong@mail.example", "secret1")
        val mismatch = assertThrows(IllegalStateException::class.java) {
            request.register("other@mail.example", "123456", "secret1", "secret2").await(request)
        }
        // These checks are local: a password mismatch and a null email each end the call with
        // their message.
        assertEquals("The passwords you entered do not match.", mismatch.message)
        val noEmail = assertThrows(IllegalStateException::class.java) {
            request.signIn(null, "secret1").await(request)
        }
        assertEquals("Please enter the email", noEmail.message)

        // A well-formed sign-in with the wrong password reaches the cloud, which answers with
        // LOGIN_PASSWD_ERROR.
        val wrong = assertThrows(ApiException::class.java) { request.signIn(email, "secret2").await(request) }
        assertEquals(HttpCode.LOGIN_PASSWD_ERROR, wrong.code)
    }

    companion object {
        /** Registers email through the request's own steps: code, code check, passwords. */
        fun signUp(request: UserRequest, email: String, password: String): String {
            request.getRegisterVerificationCode(email).await(request)
            // TestCloud.mailedCode gives the code sent to this address, which then feeds both the
            // check and the registration.
            val code = TestCloud.mailedCode(email)
            request.verifyRegisterEmailCode(email, code).await(request)
            request.register(email, code, password, password).await(request)
            return email
        }
    }
}
