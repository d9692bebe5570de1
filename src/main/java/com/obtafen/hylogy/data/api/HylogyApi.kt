package com.obtafen.hylogy.data.api

import android.util.Base64
import com.obtafen.hylogy.data.bean.ApiResponse
import com.obtafen.hylogy.data.bean.BackupData
import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.UserFeature
import com.obtafen.hylogy.data.bean.toProtocolMeasureInfoList
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's own cloud calls, on the "hylogy" domain: the web node of the user's region.
 */
interface HylogyApi {

    @POST("hylogy/backup/create")
    suspend fun backupData(@Body data: BackupData): ApiResponse<Any>

    /**
     * Every backup of the signed-in account, oldest first.
     */
    @GET("hylogy/backup/list")
    suspend fun restoreData(): ApiResponse<List<BackupData>>

    @GET("hylogy/feedback/type")
    suspend fun getFeedbackTypeList(): ApiResponse<List<FeedbackType>>

    @GET("hylogy/user/feature")
    suspend fun getUserFeature(): ApiResponse<UserFeature>

    /**
     * A null field is left out of the form, and the server keeps its stored value.
     */
    @FormUrlEncoded
    @POST("hylogy/user/feature/update")
    suspend fun saveUserFeature(
        @Field("age") age: Int?,
        @Field("gender") gender: Int?,
        @Field("height") height: Int?,
        @Field("weight") weight: Float?
    ): ApiResponse<Any>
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

suspend fun HylogyApi.updateUserFeature(age: Int?, gender: Int?, height: Int?, weight: Float?) =
    saveUserFeature(age, gender, height, weight)
