package com.obtafen.hylogy.data.api

import android.util.Base64
import com.dylanc.retrofit.helper.Domain
import com.obtafen.hylogy.data.bean.ApiResponse
import com.obtafen.hylogy.data.bean.BackupData
import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.hylogy.data.bean.toProtocolMeasureInfoList
import com.obtafen.platformapi.PlatformBuilder
import com.obtafen.platformapi.base.BaseManager
import com.obtafen.platformapi.user.UserApiManager
import com.obtafen.platformapi.user.UserManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The app's own cloud calls, on the "hylogy" domain: the web node of the user's region. Each is
 * a call of the signed-in user, signed as the platform SDK signs its calls.
 */
@Domain("hylogy")
interface HylogyApi {

    @POST("hylogy/backup/create")
    suspend fun backupData(
        @Body data: BackupData,
        @HeaderMap headers: Map<String, String> = userHeaders()
    ): ApiResponse<Any>

    /**
     * Every backup of the signed-in account, oldest first.
     */
    @GET("hylogy/backup/list")
    suspend fun restoreData(@HeaderMap headers: Map<String, String> = userHeaders()): ApiResponse<List<BackupData>>

    @GET("hylogy/feedback/type")
    suspend fun getFeedbackTypeList(@HeaderMap headers: Map<String, String> = userHeaders()): ApiResponse<List<FeedbackType>>

    @GET("hylogy/user/feature")
    suspend fun getUserFeature(@HeaderMap headers: Map<String, String> = userHeaders()): ApiResponse<UserFeature>

    /**
     * Only the fields in feature change; the others keep their stored values.
     */
    @POST("hylogy/user/feature/update")
    suspend fun saveUserFeature(
        @Body feature: Map<String, @JvmSuppressWildcards Number>,
        @HeaderMap headers: Map<String, String> = userHeaders()
    ): ApiResponse<Any>
}

/**
 * appid, timestamp, uid, api-token and their sign; throws when no user is signed in.
 */
fun userHeaders(): Map<String, String> {
    val timestamp = (System.currentTimeMillis() / 1000).toString()
    val sign = (UserApiManager.getInstance() as BaseManager).getSign(timestamp, true)
    val token = UserManager.getInstance().userToken
    return mapOf(
        "appid" to PlatformBuilder.instance.appId.orEmpty(),
        "timestamp" to timestamp,
        "sign" to sign,
        "uid" to token.uid.orEmpty(),
        "api-token" to token.api_token.orEmpty()
    )
}

/**
 * Sends list as one backup under id: the protobuf list of the readings, in Base64.
 */
suspend fun backupData(api: HylogyApi, id: String, list: List<MeasureInfo>) = api.backupData(
    BackupData(
        backup_id = id,
        data = Base64.encodeToString(list.toProtocolMeasureInfoList().toByteArray(), Base64.NO_WRAP)
    )
)

/**
 * A null argument is left out, so that feature keeps its stored value.
 */
suspend fun HylogyApi.updateUserFeature(age: Int?, gender: Int?, height: Int?, weight: Float?) =
    saveUserFeature(
        listOf("age" to age, "gender" to gender, "height" to height, "weight" to weight)
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()
    )
