/*
 * Renders one MeasureInfo as a row in a MultiType-driven RecyclerView list. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder fills its text views, dot color and user icon
 * from the item's fields. Each view it touches is written on every bind, including a fallback
 * branch, so a recycled row keeps nothing from the item it showed before.
 */
package com.obtafen.hylogy.ui.main.trends.items

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.bean.MeasureInfo
import com.obtafen.hylogy.data.bean.bloodPressureLevel
import com.obtafen.hylogy.databinding.ItemMeasureInfoBinding
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.viewbinding.BindingViewHolder
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class MeasureInfoViewDelegate: ItemViewDelegate<MeasureInfo, BindingViewHolder<ItemMeasureInfoBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemMeasureInfoBinding> {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        return BindingViewHolder(ItemMeasureInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMeasureInfoBinding>,
        item: MeasureInfo
    ) {
        holder.binding.run {
            // Shows systolic over diastolic, so 120 and 80 become "120/80".
            tvBloodPressure.text = "${item.systolicPressure}/${item.diastolicPressure}"
            tvHeartRate.text = "${item.heartRate}"
            // bloodPressureLevel.value is passed to setText as a string resource id, not as
            // literal text.
            tvBloodPressureLevel.setText(item.bloodPressureLevel.value)
        }
        holder.binding.run {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // measurementDate is read as epoch seconds and shown in the device's zone, so 0 on a
            // UTC device reads "1970-01-01 00:00:00".
            tvTime.text =  LocalDateTime.ofInstant(Instant.ofEpochSecond(item.measurementDate), ZoneId.systemDefault()).format(formatter)

            // Levels 1 to 4 each get their own color; any other level, such as 0 or 5, falls
            // through to the last color.
            dotView.dotColor = (
                when (item.level) {
                    1 -> {
                        Color.parseColor("#65D79C")
                    }
                    2 -> {
                        Color.parseColor("#F8CE46")
                    }
                    3 -> {
                        Color.parseColor("#FFB689")
                    }
                    4 -> {
                        Color.parseColor("#F87776")
                    }
                    else -> {
                        Color.parseColor("#D34948")
                    }
                }
            )

            when (item.userNo) {
                0 -> {
                    ivUserNo.setImageResource(R.drawable.main_trends_person1)
                }
                1 -> {
                    ivUserNo.setImageResource(R.drawable.main_trends_person2)
                }
                else -> {
                    ivUserNo.setImageDrawable(null)
                }
            }

        }

    }
}
