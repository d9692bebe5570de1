/*
 * Shows a live measurement and closes itself when the measurement ends. Sample values from
 * MeasuringViewModel drive the wave view, and a result, an error or Bluetooth switching off each
 * call finish(). The Bluetooth state comes from an application-wide view model, so every screen
 * observing it sees the same value.
 */
package com.obtafen.hylogy.ui.trends.measuring

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.hylogy.databinding.ActivityMeasuringBinding
import com.obtafen.hylogy.ui.common.BluetoothViewModel
import com.dylanc.longan.applicationViewModels
import me.drakeet.support.toast.ToastCompat

class MeasuringActivity : AppCompatActivity() {
    /**
     * Inflation and setContentView both run on first access. That first access is the
     * with(binding) call in onCreate, so the layout is attached there.
     */
    private val binding by lazy {
        ActivityMeasuringBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel by viewModels<MeasuringViewModel>()

    // Shared with the whole application rather than scoped to this activity
    private val bluetoothViewModel by applicationViewModels<BluetoothViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            viewModel.measuringData.observe(this@MeasuringActivity) {
                waveView.value = it
            }
            // The received MeasureInfo is not read here; any emission simply closes the screen.
            viewModel.measuringResult.observe(this@MeasuringActivity) {
                this@MeasuringActivity.finish()
            }
            viewModel.measuringException.observe(this@MeasuringActivity) {
                ToastCompat.makeText(this@MeasuringActivity, it.message, Toast.LENGTH_SHORT).show()
                finish()
            }
            bluetoothViewModel.bluetoothState.observe(this@MeasuringActivity) {
                if (!it) finish()
            }
        }
    }
}
