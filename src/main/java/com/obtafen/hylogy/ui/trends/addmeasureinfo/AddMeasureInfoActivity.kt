/*
 * Screen for entering one blood-pressure measurement. It shows the view model's list of Setting
 * rows through a MultiTypeAdapter. Tapping a row opens a date and time picker or a number list
 * chosen by the row's key, then writes the answer into that Setting and redraws the list. The add
 * button's ClickProxy asks the view model to save and closes the screen once the returned LiveData
 * emits. Request errors from the view model appear as toasts.
 */
package com.obtafen.hylogy.ui.trends.addmeasureinfo

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityAddMeasureInfoBinding
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.obtafen.hylogy.ui.trends.addmeasureinfo.items.Setting
import com.obtafen.hylogy.ui.trends.addmeasureinfo.items.SettingViewDelegate
import com.obtafen.hylogy.utils.datePicker
import com.obtafen.hylogy.utils.show
import com.obtafen.hylogy.utils.timePicker
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.MaterialAlertBuilder
import com.dylanc.viewbinding.OnItemClickListener
import com.dylanc.viewbinding.binding
import me.drakeet.support.toast.ToastCompat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class AddMeasureInfoActivity : AppCompatActivity() , OnItemClickListener<Setting>{

    private val binding: ActivityAddMeasureInfoBinding by binding()

    private val viewModel: AddMeasureInfoViewModel by viewModels()

    /**
     * The adapter's items are the view model's own list, so Settings edited in place here are what
     * addMeasureInfo later reads.
     */
    val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            viewModel = this@AddMeasureInfoActivity.viewModel
            clickProxy = ClickProxy()
            adapter = this@AddMeasureInfoActivity.adapter.apply {
                items = this@AddMeasureInfoActivity.viewModel.items
                register(Setting::class.java,SettingViewDelegate(this@AddMeasureInfoActivity::onItemClick))
            }

            // Every error the request emits while the screen is at least started shows as a short
            // toast, with the exception message as its text.
            this@AddMeasureInfoActivity.viewModel.request.exception.observe(this@AddMeasureInfoActivity){
                ToastCompat.makeText(this@AddMeasureInfoActivity,it.message,Toast.LENGTH_SHORT).show()
            }

        }
        setToolbar(R.string.enter_bp_page_title)
    }

    inner class ClickProxy {
        /**
         * Each tap adds a new observer to the LiveData returned for that tap. The first value it
         * emits, of any kind, finishes the activity.
         */
        fun onAddMeasureInfo() {
            val data = viewModel.addMeasureInfo()
            data.observe(this@AddMeasureInfoActivity) {
                finish()
            }
        }
    }

    override fun onItemClick(item: Setting, position: Int) {
        // Rows are dispatched by comparing their key with localized string resources, so a key
        // must match one of these strings exactly or the tap does nothing.
        when (item.key) {
            getString(R.string.enter_bp_page_time) -> {
                // Below API 24 (N), tapping the time row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    datePicker{date->
                        timePicker { hour, minute ->
                            val epochSecond = date/1000 + hour*60*60 + minute*60
                            // The seconds are read at UTC offset, so no zone shift is applied, and
                            // 117,000 formats as 1970-01-02 08:30.
                            val time = LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC)
                            val formatter = DateTimeFormatter.ofPattern(SettingViewDelegate.PATTERN_TIME)
                            item.value = time.format(formatter)
                            adapter.notifyDataSetChanged()
                        }.show(supportFragmentManager)
                    }.show(supportFragmentManager)
                }
            }
            getString(R.string.enter_bp_page_heart) -> {
                MaterialAlertBuilder(this)
                    .apply {
                        setTitle(item.key)
                        // The list runs from 30 to 200 inclusive, 171 values. The do-while adds 30
                        // before it first checks the bound.
                        val list = mutableListOf<Int>()
                        var i = 30
                        do {
                            list.add(i)
                            i++
                        } while (i<=200)
                        // The chosen number is stored as a string, and the whole list is redrawn
                        // because the changed position is not tracked.
                        items(list) { _, value, _ ->
                            item.value = value.toString()
                            adapter.notifyDataSetChanged()
                        }
                    }.show()
            }
            // The systolic row offers the same 30 to 200 choices as the heart-rate row.
            getString(R.string.enter_bp_page_sys) -> {
                MaterialAlertBuilder(this)
                    .apply {
                        setTitle(item.key)
                        val list = mutableListOf<Int>()
                        var i = 30
                        do {
                            list.add(i)
                            i++
                        } while (i<=200)
                        items(list) { _, value, _ ->
                            item.value = value.toString()
                            adapter.notifyDataSetChanged()
                        }
                    }.show()
            }
            // The diastolic row uses the same 30 to 200 range, and nothing here checks it against
            // the systolic value.
            getString(R.string.enter_bp_page_dia) -> {
                MaterialAlertBuilder(this)
                    .apply {
                        setTitle(item.key)
                        val list = mutableListOf<Int>()
                        var i = 30
                        do {
                            list.add(i)
                            i++
                        } while (i<=200)
                        items(list) { _, value, _ ->
                            item.value = value.toString()
                            adapter.notifyDataSetChanged()
                        }
                    }.show()
            }
        }
    }
}
