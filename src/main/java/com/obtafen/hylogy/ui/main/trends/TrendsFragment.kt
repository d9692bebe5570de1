/*
 * Shows blood pressure readings for a week or a month as a chart and a list, and lets the user
 * move between periods, pick a date and store readings from a Bluetooth device. The view model's
 * selectedList feeds both the chart and the list, so every period change ends in a view model call
 * that updates it. The tabs set the chart mode, and the previous, next and date buttons read that
 * mode to choose between week and month calls. Bluetooth runs in a fixed order: location
 * permission, then enabling Bluetooth, then scanning, then storing each result and reloading the
 * current period.
 */
package com.obtafen.hylogy.ui.main.trends

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.FragmentTrendsBinding
import com.obtafen.hylogy.ui.common.BluetoothViewModel
import com.obtafen.hylogy.ui.main.trends.items.MeasureInfoViewDelegate
import com.obtafen.hylogy.ui.trends.addmeasureinfo.AddMeasureInfoActivity
import com.obtafen.hylogy.ui.trends.history.HistoryActivity
import com.obtafen.hylogy.utils.EnableBluetoothLauncher
import com.obtafen.hylogy.utils.datePicker
import com.obtafen.hylogy.utils.show
import com.obtafen.hylogy.widget.BloodPressureChart
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.activityresult.launcher.RequestPermissionLauncher
import com.dylanc.longan.application
import com.dylanc.longan.applicationViewModels
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.binding
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.TemporalAdjusters

class TrendsFragment : Fragment(R.layout.fragment_trends) {

    private val binding: FragmentTrendsBinding by binding()
    private val viewModel: TrendsViewModel by viewModels()
    /**
     * Scoped to the application rather than this fragment, so its state and scan are shared with
     * other screens and outlive this view.
     */
    private val bluetoothViewModel: BluetoothViewModel by applicationViewModels()

    /**
     * Its items are replaced as a whole by the selectedList observer. Its only registered delegate
     * is added in init, before any view exists.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    init {
        adapter.register(MeasureInfoViewDelegate())
    }

    /**
     * Both launchers are created with the fragment itself, so they are ready before onViewCreated
     * calls enableBluetooth.
     */
    private val permissionsLauncher = RequestPermissionLauncher(this)
    private val enableBluetoothLauncher = EnableBluetoothLauncher(this)

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        binding.recyclerView.adapter = adapter
        binding.clickProxy = ClickProxy()
        binding.chart.onClick = ::onChartClick

        // The emitted list is not used. Each change calls getDefaultWeekList, whatever the current
        // tab or chart mode.
        viewModel.allList.observe(viewLifecycleOwner) {
            viewModel.getDefaultWeekList()
        }

        viewModel.selectedList.observe(viewLifecycleOwner) {
            binding.chart.data = it
            adapter.items = it
            adapter.notifyDataSetChanged()
            // The history card is hidden while the selected period has no readings.
            binding.cvHistory.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        bluetoothViewModel.bluetoothState.observe(viewLifecycleOwner) {
            binding.btnBluetooth.isSelected = it
        }

        // Runs on every view creation, so the permission and Bluetooth prompts can come back each
        // time the view is rebuilt.
        enableBluetooth()

        // Push the title below the status bar
        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // On API 30 and above, the insets ignore visibility and include the display cutout, so
            // the space stays reserved even while the status bar is hidden. Older versions use the
            // platform dimen. If that is missing, they fall back to the top of the visible frame
            // of topActivity's window.
            val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .currentWindowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout()).top
            } else {
                val identifier = application.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    application.resources.getDimensionPixelSize(identifier)
                } else {
                    val rect = Rect()
                    topActivity.window.decorView.getWindowVisibleDisplayFrame(rect)
                    rect.top
                }
            }
            // Adds the height to the margin set in the layout instead of replacing it.
            updateMargins(top = topMargin + statusBarHeight)
        }

        binding.tabLayout.apply {
            addTab(newTab().also { it.text = context.getString(R.string.blood_tends_chart_Week) })
            addTab(newTab().also { it.text = context.getString(R.string.blood_tends_chart_Month) })
            // The tabs are added before this listener, so the automatic selection of the first tab
            // never reaches it. Until a tab is picked, the chart keeps its own starting mode.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    with(binding) {
                        // Tabs are matched by their text against the string resources, so the
                        // labels set above must stay equal to these resources.
                        when (tab.text) {

                            getString(R.string.blood_tends_chart_Week) -> {
                                viewModel.getDefaultWeekList()
                                chart.mode = BloodPressureChart.Mode.WEEK
                            }

                            getString(R.string.blood_tends_chart_Month) -> {
                                viewModel.getDefaultMonthList()
                                chart.mode = BloodPressureChart.Mode.MONTH
                            }
                        }
                        // Every tab switch drops any point shown from a chart click and brings
                        // back the plain title.
                        tvChartTitle.visibility = View.VISIBLE
                        tvChartSelected.visibility = View.GONE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }

        // In week mode only the view model moves. In month mode the chart shifts its own month
        // first, and then the view model loads the matching data.
        binding.btnLastWeek.setOnClickListener {
            when (binding.chart.mode) {
                BloodPressureChart.Mode.WEEK -> {
                    viewModel.getLastWeekList()
                }

                BloodPressureChart.Mode.MONTH -> {
                    binding.chart.lastMonth()
                    viewModel.getLastMonthList()
                }

                else -> { /* do nothing */
                }
            }
        }

        binding.btnNextWeek.setOnClickListener {
            when (binding.chart.mode) {
                BloodPressureChart.Mode.WEEK -> {
                    viewModel.getNextWeekList()
                }

                BloodPressureChart.Mode.MONTH -> {
                    binding.chart.nextMonth()
                    viewModel.getNextMonthList()
                }

                else -> { /* do nothing */
                }
            }
        }

        binding.btnMore.let {
            it.setOnClickListener {
                val intent = Intent(topActivity, HistoryActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            }
        }

        binding.btnBluetooth.apply {
            setOnClickListener {
                // Acts only when the state is exactly false. A null state, before any value has
                // arrived, does nothing.
                if (bluetoothViewModel.bluetoothState.value == false) {
                    enableBluetooth()
                }
            }
        }

        binding.btnPickDate.setOnClickListener {
            // Because unit is fixed to MILLISECONDS, the picked timestamp is read as epoch
            // milliseconds. The date is taken at a fixed UTC+8 offset, whatever the device time
            // zone. For example, timestamp 0 becomes 08:00 at that offset and gives the first day
            // of the epoch.
            val datePicker = datePicker { timestamp: Long ->
                val unit = TimeUnit.MILLISECONDS
                val offset = ZoneOffset.ofHours(8)
                val date: LocalDate = when (unit) {
                    TimeUnit.SECONDS -> Instant.ofEpochSecond(timestamp).atOffset(offset).toLocalDate()
                    TimeUnit.MILLISECONDS -> Instant.ofEpochMilli(timestamp).atOffset(offset).toLocalDate()
                    else -> throw IllegalArgumentException("This time unit is not supported")
                }
                when (binding.chart.mode) {
                    BloodPressureChart.Mode.WEEK -> {
                        // previousOrSame moves back to the week's Monday: a Sunday goes back six
                        // days, and a Monday stays as it is.
                        viewModel.updateWeekData(date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))
                    }

                    BloodPressureChart.Mode.MONTH -> {
                        // Any day in a month maps to the 1st of that month, which is the key for
                        // the month data. The chart's own month moves with it.
                        binding.chart.firstDayOfMonth = date.with(TemporalAdjusters.firstDayOfMonth())
                        viewModel.updateMonthData(binding.chart.firstDayOfMonth)
                    }

                    else -> { /* do nothing */
                    }
                }
            }
            datePicker.show(parentFragmentManager)
        }
    }

    /**
     * Each step runs only if the one before succeeds. A refused permission or a refusal to enable
     * Bluetooth ends the chain without a scan.
     */
    private fun enableBluetooth() {
        permissionsLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) { success ->
            if (success) {
                enableBluetoothLauncher.launch { enable ->
                    if (enable) {
                        bluetoothViewModel.scan()
                        // After a scan starts, each measuring result is stored. The list for the
                        // chart's current mode is reloaded only after addMeasureInfo returns. The
                        // observer of an earlier run is dropped, so a result is stored once.
                        bluetoothViewModel.measuringResult.removeObservers(viewLifecycleOwner)
                        bluetoothViewModel.measuringResult.observe(viewLifecycleOwner) {
                            lifecycleScope.launch {
                                viewModel.request.addMeasureInfo(it)

                                when (binding.chart.mode) {
                                    BloodPressureChart.Mode.WEEK -> viewModel.getDefaultWeekList()
                                    BloodPressureChart.Mode.MONTH -> viewModel.getDefaultMonthList()
                                    else -> {
                                        /* do nothing */
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onChartClick(date: String, sysAvg: Int, diaAvg: Int) {
        with(binding) {
            // A zero in either average counts as a point with no readings, so the plain title
            // comes back instead of a value.
            if (sysAvg == 0 || diaAvg == 0) {
                tvChartTitle.visibility = View.VISIBLE
                tvChartSelected.visibility = View.GONE
            } else {
                tvChartTitle.visibility = View.GONE
                tvChartSelected.visibility = View.VISIBLE
                // For example, averages 120 and 80 show as "120/80", and the date label gets "
                // Avg" appended.
                tvChartSelectValue.text = "$sysAvg/$diaAvg"
                tvChartSelectDate.text = "$date Avg"
            }
        }
    }

    /**
     * Runs on each resume, so the setting is applied again after returning from the history or add
     * screens. False asks for light status bar icons.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            val window = it.window
            WindowCompat.getInsetsController(window, window.decorView)
                ?.isAppearanceLightStatusBars = false
        }
    }

    /**
     * Set on the binding as clickProxy, so the layout can call onAddMeasureInfo.
     */
    inner class ClickProxy {
        fun onAddMeasureInfo() {
            // Like the history button, it starts the screen from topActivity with an empty extras
            // bundle.
            val intent = Intent(topActivity, AddMeasureInfoActivity::class.java)
            intent.putExtras(bundleOf())
            topActivity.startActivity(intent)
        }
    }
}
