/*
 * Forwards both feedback operations to SettingRemoteDataSource and adds no logic of its own.
 */
package com.obtafen.hylogy.data.repository

import com.obtafen.hylogy.data.bean.FeedbackType

class SettingRepository(
    private val localDataSource: SettingLocalDataSource,
    private val remoteDataSource: SettingRemoteDataSource
) {

    suspend fun getFeedbackList() = remoteDataSource.getFeedbackList()

    suspend fun commitFeedback(content: String) = remoteDataSource.commitFeedback(content)
}
