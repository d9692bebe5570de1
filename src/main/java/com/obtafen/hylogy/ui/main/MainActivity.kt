/*
 * Builds the main screen's tab bar from the tabs list and switches fragments inside a single
 * container as tabs are selected. onCreate adds one tab per list entry, registers a listener that
 * calls showTab on each new selection, then calls showTab once for the tab selected at start.
 * showTab runs one fragment transaction for all tabs, so showing the chosen fragment and hiding
 * the others land together. Tab positions must match list indices, since showTab compares the two
 * directly.
 */
package com.obtafen.hylogy.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityMainBinding
import com.obtafen.hylogy.ui.main.account.AccountFragment
import com.obtafen.hylogy.ui.main.measure.MeasureFragment
import com.obtafen.hylogy.ui.main.trends.TrendsFragment

/**
 * Hosts the Trends, Measure and Account tabs. A tab's fragment is added the first time it is
 * selected and then only shown or hidden, so each keeps its state.
 */
class MainActivity : AppCompatActivity() {

    /**
     * The first access both inflates the layout and sets it as the content view; every later
     * access returns the same binding.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    // Tab order is list order.
    private val tabs = listOf<Pair<Int, Class<out Fragment>>>(
        R.string.trends_page_title to TrendsFragment::class.java,
        R.string.measure_page_title to MeasureFragment::class.java,
        R.string.mine_page_title to AccountFragment::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mainTabs.apply {
            tabs.forEach { addTab(newTab().setText(it.first)) }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // The first addTab selects its tab before the listener exists, so no callback fires
            // for it; without this call nothing would be shown at start.
            showTab(selectedTabPosition)
        }
    }

    private fun showTab(position: Int) {
        supportFragmentManager.commit {
            tabs.forEachIndexed { index, (_, fragmentClass) ->
                val fragment = supportFragmentManager.findFragmentByTag(fragmentClass.name)
                if (index == position) {
                    if (fragment == null) {
                        // The class name serves as the tag, which lets findFragmentByTag above
                        // find this fragment on later selections.
                        add(R.id.fragment_container, fragmentClass, null, fragmentClass.name)
                    } else {
                        show(fragment)
                    }
                } else if (fragment != null) {
                    hide(fragment)
                }
            }
        }
    }
}
