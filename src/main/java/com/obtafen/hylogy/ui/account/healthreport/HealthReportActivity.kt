/*
 * Shows a weekly blood pressure report: it charts the measurements from the trends view model,
 * then fills in the year, the Monday-to-Sunday week around the first reading, the average
 * pressures and the shares of high and low readings. The toolbar icon renders the report card to a
 * PDF in the external cache and offers it through a share chooser.
 */
package com.obtafen.hylogy.ui.account.healthreport

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.activity.viewModels
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityHealthReportBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.main.trends.TrendsViewModel
import com.dylanc.longan.application
import com.dylanc.longan.toPdfFile
import com.dylanc.longan.topActivity
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit

class HealthReportActivity : AppCompatActivity() {

  /**
   * Inflating the binding also sets it as the content view, so its first use in onCreate is what
   * puts the layout on screen.
   */
  private val binding: ActivityHealthReportBinding by lazy {
    ActivityHealthReportBinding.inflate(layoutInflater).also {
      setContentView(it.root)
      it.lifecycleOwner = this
    }
  }
  private val viewModel: HealthReportViewModel by viewModels()
  private val trendsViewModel: TrendsViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding.vm = viewModel
    setToolbar(
      "", R.drawable.hybp_account_share
    ) { onToolbarRightIconClick() }

    trendsViewModel.selectedList.observe(this) { list ->
      binding.chart.data = list
      // An empty list only updates the chart: the text views keep their earlier values, and the
      // guard keeps the percentages below from dividing by zero.
      if (list.isNotEmpty()) {
        val firstMeasureInfo = list.first()
        val date = firstMeasureInfo.measurementDate.toLocalDate(TimeUnit.SECONDS)
        // The week comes from the first reading only; a Wednesday gives the Monday before and the
        // Sunday after, while a Monday or Sunday stays as it is.
        val startOfWeek = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val endOfWeek = date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        binding.tvYear.text = date.year.toString()
        binding.tvDateRange.text =
          "${
            startOfWeek.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
          } to ${
            endOfWeek.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
          }"

        //得到平均值
        binding.tvAverageData.text =
          "${
            list.map { measureInfo -> measureInfo.systolicPressure }.average().toInt()
          }/${
            list.map { measureInfo -> measureInfo.diastolicPressure }.average().toInt()
          }"

        //高压高值数据占比
        val high = list.filter { measureInfo ->
          measureInfo.systolicPressure >= 140 && measureInfo.diastolicPressure >= 90
        }
        // A reading counts as high only when both pressures reach their limits, so 150/85 is left
        // out; 3 high readings out of 8 give 0.375, shown as 37% because toInt truncates.
        val highPercent = high.size.toFloat() / list.size
        binding.tvHighDataPercent.text = "${(highPercent * 100).toInt()}%"

        //低压低值数据占比
        val low = list.filter { measureInfo ->
          measureInfo.systolicPressure <= 100 && measureInfo.diastolicPressure <= 60
        }
        // Both limits must hold here too, so 95/65 is not low; 2 of 8 readings show as 25%.
        val lowPercent = low.size.toFloat() / list.size
        binding.tvLowDataPercent.text = "${(lowPercent * 100).toInt()}%"

      }
    }
    trendsViewModel.getDefaultWeekList()
  }

  // Converts a timestamp in the given unit to a date at UTC+8
  private fun Long.toLocalDate(unit: TimeUnit, zoneOffset: ZoneOffset = ZoneOffset.ofHours(8)): LocalDate =
    when (unit) {
      TimeUnit.SECONDS -> Instant.ofEpochSecond(this).atOffset(zoneOffset).toLocalDate()
      TimeUnit.MILLISECONDS -> Instant.ofEpochMilli(this).atOffset(zoneOffset).toLocalDate()
      else -> throw IllegalArgumentException("This time unit is not supported")
    }

  private fun onToolbarRightIconClick() {
    val pdfFile = binding.cardView.drawToBitmap().toPdfFile(
      application.externalCacheDir?.absolutePath,
      "Health report.pdf"
    )
    // This authority must match a FileProvider declared for the package, or getUriForFile throws.
    val authority = "${application.packageName}.provider"
    val pdfFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      FileProvider.getUriForFile(application, authority, pdfFile)
    } else {
      Uri.fromFile(pdfFile)
    }
    ShareCompat.IntentBuilder(topActivity)
      .setType(
        application.contentResolver.getType(pdfFileUri) ?: ""
      )
      .setStream(pdfFileUri)
      .setChooserTitle(null)
      .startChooser()
  }

}
