/*
 * Talks to the server through a HylogyApi proxy made by RetrofitHelper. backup sends a list
 * through backupData and unwraps the reply with parseData. restore downloads the stored backups
 * and turns them back into MeasureInfo objects.
 */
package com.obtafen.hylogy.data.repository

import android.util.Base64
import com.obtafen.hylogy.ProtocolMeasureInfoList
import com.obtafen.hylogy.data.api.HylogyApi
import com.obtafen.hylogy.data.api.backupData
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.parseData
import com.obtafen.hylogy.data.bean.toMeasureInfo
import com.dylanc.retrofit.helper.RetrofitHelper

class MeasureInfoRemoteDataSource {
    private val api: HylogyApi = RetrofitHelper.create()

    suspend fun backup(
        id: String,
        list: List<MeasureInfo>
    ) = backupData(api, id, list).parseData()

    suspend fun restore(): List<MeasureInfo> {
        val result = ArrayList<MeasureInfo>()
        val list = api.restoreData().parseData(emptyList())
        list.forEach {
            // Each backup's data field is Base64 text holding a serialized
            // ProtocolMeasureInfoList, and every entry becomes a MeasureInfo tagged with that
            // backup's backup_id.
            val listInfo = ProtocolMeasureInfoList.parseFrom(Base64.decode(it.data, Base64.DEFAULT))
            listInfo.listList.forEach { info ->
                result.add(info.toMeasureInfo(it.backup_id))
            }
        }
        return result
    }

}
