/*
 * An OkHttp interceptor that sends each request on unchanged and then watches the response for
 * session problems. A 404 triggers a fresh lookup of the API base URL through UserApiManager. Any
 * other response has its whole body buffered. If the start of the body looks like text and its
 * length is not declared as zero, it is parsed as a BaseResponse, and token-expiry or
 * logged-in-elsewhere codes are passed to LoginSubject. The body is only ever read through buffer
 * clones, so callers still get a readable response. getResponseBody and isProbablyUtf8 turn a
 * body, including a gzipped one, into a loggable string.
 */
package com.obtafen.platformapi.interceptor

import android.util.Log
import com.obtafen.platformapi.bean.BaseResponse
import com.obtafen.platformapi.define.HttpCode
import com.obtafen.platformapi.tools.GsonHelper
import com.obtafen.platformapi.user.LoginSubject
import com.obtafen.platformapi.user.UserApiManager
import com.obtafen.platformapi.user.UserManager
import java.io.EOFException
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class LoginInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()//获得请求体

        // The builder is built without changes, so newRequest carries the same URL, headers and
        // body as the incoming request.
        val newBuilder = request.newBuilder()

        val newRequest = newBuilder.build()//得到新的请求对象


        val response: Response = chain.proceed(newRequest)

        // A 404 makes the client resolve its API base URL again: by account for a logged-in user,
        // by country otherwise. The 404 itself is returned untouched and its body is never parsed.
        if(response.code==404)
        {
            //404 时重新请求接口地址
            Log.e("TAG", "intercept: 404deal", )
            val userManager = UserManager.getInstance()

            if (userManager.isLogin)
            {
                UserApiManager.getInstance().requestBaseUrlByAccount(UserManager.getInstance().userAccount,null)
            }
            else//未登录
            {
                UserApiManager.getInstance().requestBaseUrlByCountry(null)
            }
            return response
        }

        val responseBody: ResponseBody = response.body!!

        // Only a cloned copy of the buffered body is read, so the response returned below can
        // still be consumed downstream.
        processResponseBody(responseBody)

        return response
    }

    private fun processResponseBody(responseBody: ResponseBody) {


        // OkHttp reports -1 when the length is unknown, so only an explicit zero skips parsing
        // below.
        val contentLength = responseBody.contentLength()

        val source = responseBody.source()
        try {
            // Pulls the whole body into source.buffer; a failure is only printed, and parsing goes
            // on with whatever was buffered.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val buffer = source.buffer
        var charset = StandardCharsets.UTF_8
        val contentType: MediaType? = responseBody.contentType()
        if (contentType != null) {
            // Falls back to UTF-8 when the Content-Type has no charset parameter.
            charset = contentType.charset(charset)
        }
        try {
            if (isPlaintext(buffer) && contentLength != 0L) {
                val responseBodyStr = buffer.clone().readString(charset!!)
                Log.e("LoginInterceptor", "ResponseBody: ${responseBodyStr.length} chars")
                val baseBean: BaseResponse<*>? = GsonHelper.changeGsonToBean(responseBodyStr, BaseResponse::class.java)


                 if(baseBean!=null)
                 {
                     // Other codes are ignored; the notification is a side effect, and the
                     // response is returned unchanged either way.
                     when(baseBean.code)
                     {
                         HttpCode.Token_Expired-> //token过期
                         {
                             LoginSubject.getInstance().tokenExpired()

                         }


                         HttpCode.ACCOUNT_LOGINED_OTHER_PLACE-> //其他设备登录
                         {
                             LoginSubject.getInstance().otherDeviceLogin()

                         }
                     }
                 }
            }
        } catch (e: EOFException) {
            e.printStackTrace()
        }




    }


    /**
     * Copies at most the first 64 bytes into prefix without consuming buffer, then checks up to 16
     * code points. It returns false at the first control character that is not whitespace, such as
     * NUL, and an empty buffer yields true. Because 16 code points span at most 64 bytes, the cut
     * never splits one, so an EOFException comes only from the body's own end. For example, the 10
     * bytes {"code":1} read as 10 printable code points, the prefix runs out, and the result is
     * true.
     */
    @Throws(EOFException::class)
    fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }

    /**
     * Renders a response body as a log string. It gives a short note when no body is promised or
     * the encoding is neither identity nor gzip, and otherwise the decoded text or a size summary,
     * always reading from clones.
     */
    @Throws(IOException::class)
    private fun getResponseBody(response: Response): String {

        val responseBody = response.body
        val headers: Headers = response.headers
        val contentLength = responseBody!!.contentLength()

        // promisesBody is false, for example, for HEAD requests and for 204 or 304 responses.
        if (!response.promisesBody()) {
            return "End request - Promises Body"
        } else if (bodyHasUnknownEncoding(response.headers)) {
            return "encoded body omitted"
        } else {
            val source = responseBody.source()
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer
            var gzippedLength: Long? = null
            val contentEncoding =
                headers["Content-Encoding"]
            if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                gzippedLength = buffer.size
                // Decompresses a clone into a fresh buffer, leaving the original compressed bytes
                // in place; gzippedLength keeps the compressed size for the summary.
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer =
                        Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }

            // Content-Type could be multi type(param), we need to handle type carefully
            val contentType = responseBody.contentType()
            val charset =
                contentType?.charset(StandardCharsets.UTF_8)
                    ?: StandardCharsets.UTF_8
            // Binary data is reported by size only. Text is returned whenever the length is not
            // exactly zero, so an unknown length of -1 still returns the text. A declared length
            // of zero gives a summary such as "End request - 0:byte body".
            return if (!isProbablyUtf8(buffer)) {
                "End request - binary ${buffer.size}:byte body omitted"
            } else if (contentLength != 0L) {
                buffer.clone().readString(charset)
            } else {
                if (gzippedLength != null) {
                    "End request - ${buffer.size}:byte, $gzippedLength-gzipped-byte body"
                } else {
                    "End request - ${buffer.size}:byte body"
                }
            }
        }
    }

    /**
     * Applies the same 64-byte, 16-code-point control-character test as isPlaintext.
     */
    internal fun isProbablyUtf8(source: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (source.size < 64L) source.size else 64L
            source.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        // True only for a present encoding other than identity or gzip, compared
        // case-insensitively: "br" gives true, while "GZIP" or a missing header gives false.
        return (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
                && !contentEncoding.equals("gzip", ignoreCase = true))
    }
}
