/*
 * Hosts a three-page onboarding pager and keeps a page indicator in step with it. The pager's
 * adapter builds its fragments from fragmentList, and the size of that list also sets the
 * indicator's page count, so adding a factory there updates both. The pager's scroll and selection
 * callbacks are passed unchanged to the indicator so it can move between dots.
 */
package com.obtafen.hylogy.ui.account.guide

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.obtafen.hylogy.databinding.AccountActivityGuideBinding
import com.obtafen.hylogy.ui.account.guide.page1.GuidePage1Fragment
import com.obtafen.hylogy.ui.account.guide.page2.GuidePage2Fragment
import com.obtafen.hylogy.ui.account.guide.page3.GuidePage3Fragment

class GuideActivity : AppCompatActivity() {
    /**
     * The first access inflates the layout and installs it as the content view, so it must happen
     * after super.onCreate, as the first binding use in onCreate does.
     */
    private val binding by lazy {
        AccountActivityGuideBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            val activity: Any = this
            if (activity is ViewDataBinding) {
                activity.lifecycleOwner = this
            }
        }
    }
    /**
     * Holds constructor references rather than instances, so each call yields a fresh fragment.
     */
    private val fragmentList = listOf<() -> Fragment>(
        ::GuidePage1Fragment,
        ::GuidePage2Fragment,
        ::GuidePage3Fragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            // Builds a new fragment per call, as the pager requires.
            override fun createFragment(position: Int) = fragmentList[position]()
        }
        binding.indicatorView.setPageSize(fragmentList.size)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicatorView.onPageSelected(position)
            }
        })
    }
}
