package com.obtafen.hylogy.ui.trends.addmeasureinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.obtafen.hylogy.R
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.obtafen.hylogy.ui.trends.addmeasureinfo.items.Setting
import com.obtafen.hylogy.ui.trends.addmeasureinfo.items.SettingViewDelegate
import com.dylanc.longan.topActivity
import com.dylanc.retrofit.helper.coroutines.RequestProvider
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class AddMeasureInfoViewModel : ViewModel() {

  val request: MeasureInfoRequest by lazy {
    RequestProvider.get(MeasureInfoRequest::class.java)
  }

  val items = mutableListOf<Setting>()

  init {
    // The default time is formatted with PATTERN_TIME so that addMeasureInfo can parse it back
    // with the same pattern.
    items.add(
      Setting(
        topActivity.getString(R.string.enter_bp_page_time),
        LocalDateTime.now().format(DateTimeFormatter.ofPattern(SettingViewDelegate.PATTERN_TIME))
      )
    )
    // These values start null and are found later by the same label strings, so the labels must
    // stay distinct.
    items.add(Setting(key = topActivity.getString(R.string.enter_bp_page_heart)))
    items.add(Setting(key = topActivity.getString(R.string.enter_bp_page_sys)))
    items.add(Setting(key = topActivity.getString(R.string.enter_bp_page_dia)))
  }

  fun addMeasureInfo(): LiveData<Unit> {
    // The time is read in the device zone, where the screens show it again. A number that isn't an
    // integer makes toInt throw, and an absent one is sent as null.
    return request.addMeasureInfo(
      items.get(topActivity.getString(R.string.enter_bp_page_time))
        ?.let { time ->
          LocalDateTime.parse(
            time,
            DateTimeFormatter.ofPattern(SettingViewDelegate.PATTERN_TIME)
          ).atZone(ZoneId.systemDefault()).toEpochSecond()
        },
      items.get(topActivity.getString(R.string.enter_bp_page_heart))
        ?.toInt(),
      items.get(topActivity.getString(R.string.enter_bp_page_sys))
        ?.toInt(),
      items.get(topActivity.getString(R.string.enter_bp_page_dia))
        ?.toInt()
    )
  }

  // Looks the key up in this view model's own items, not in the receiver.
  fun List<Setting>.get(key: String): String? {
    return items.find { it.key == key }?.value
  }

}
