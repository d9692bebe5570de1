/*
 * Binds each MeasureInfo to a swipeable row showing pressure, heart rate, a colored level and the
 * measurement time. Swiping reveals a delete button that closes the row and hands the item and its
 * position to the listener. One ViewBinderHelper, keyed by item id, keeps swipe state across
 * recycled holders.
 */
package com.obtafen.hylogy.ui.trends.history.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.bloodPressureLevel
import com.obtafen.hylogy.databinding.TrendsItemHistoryBinding
import com.obtafen.hylogy.request.MeasureInfoRequest
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.BindingViewHolder
import com.dylanc.viewbinding.OnItemClickListener
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class HistoryViewDelegate(private val request: MeasureInfoRequest, private val listener: OnItemClickListener<MeasureInfo>) :
        ItemViewDelegate<MeasureInfo, BindingViewHolder<TrendsItemHistoryBinding>>() {

    /**
     * Shared by every holder, so rows with the same id share one open or closed state.
     */
    val viewBinderHelper = ViewBinderHelper()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<TrendsItemHistoryBinding> {
        val holder = BindingViewHolder(
            TrendsItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.binding.btnDelete.setOnClickListener {
            // Read at click time, because a holder is rebound to other items after it is created.
            val position = holder.adapterPosition
            val item = adapterItems[holder.adapterPosition] as MeasureInfo
            // Close the swipe menu before handing the item to the delete listener
            viewBinderHelper.closeLayout(item.id)
            listener.onItemClick(item, position)
        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<TrendsItemHistoryBinding>, item: MeasureInfo) {
        with(holder.binding) {
            // Shown as systolic over diastolic, so 120 and 80 give "120/80".
            tvBloodPressure.text = "${item.systolicPressure}/${item.diastolicPressure}"
            tvHeartRate.text = "${item.heartRate}"
            val bloodPressureLevel = item.bloodPressureLevel
            val color = ContextCompat.getColor(topActivity, bloodPressureLevel.color)
            tvBloodPressureLevel.setText(bloodPressureLevel.value)
            tvBloodPressureLevel.setTextColor(color)

            dotView.dotColor = color
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // measurementDate is taken as seconds since the epoch and shown in the device zone; 0
            // in a UTC zone prints 1970-01-01 00:00:00.
            val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(item.measurementDate), ZoneId.systemDefault())
            tvTime.text = formatter.format(date)

            // Restores this id's open or closed swipe state on the recycled layout; setOpenOnlyOne
            // then closes any other open row when one opens.
            viewBinderHelper.bind(swipeRevealLayout, item.id)
            viewBinderHelper.setOpenOnlyOne(true)
        }
    }


}
