/*
 * Handles remote settings calls. Feedback types are fetched through HylogyApi and unwrapped by
 * parseData, and feedback text goes out through FeedbackManager's feedback extension.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.api.HylogyApi
import com.obtafen.hylogy.data.bean.FeedbackType
import com.obtafen.hylogy.data.bean.parseData
import com.obtafen.hylogy.utils.feedback
import com.obtafen.platformapi.feedback.FeedbackManager
import com.dylanc.retrofit.helper.RetrofitHelper

object SettingRemoteDataSource {

    suspend fun getFeedbackList(): List<FeedbackType> {
        // A new API proxy is created on each call instead of being kept in a field.
        return RetrofitHelper.create<HylogyApi>().getFeedbackTypeList().parseData(emptyList())
    }

    suspend fun commitFeedback(content: String) {
        // second argument left at its default
        FeedbackManager.getInstance().feedback(1, content = content)
    }

}
