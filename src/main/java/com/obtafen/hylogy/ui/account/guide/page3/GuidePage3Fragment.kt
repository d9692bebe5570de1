/*
 * Final guide page, whose button leaves the guide. On a first launch, as reported by the view
 * model, it records in CommonRepository that the first launch is over and opens SignInActivity.
 * Otherwise it opens MainActivity. In both cases the hosting activity is finished, so going back
 * does not return to the guide.
 */
package com.obtafen.hylogy.ui.account.guide.page3

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.obtafen.hylogy.R
import com.obtafen.hylogy.data.repository.CommonRepository
import com.obtafen.hylogy.databinding.AccountFragmentGuidePage3Binding
import com.obtafen.hylogy.ui.account.signin.SignInActivity
import com.obtafen.hylogy.ui.main.MainActivity
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.FragmentBindingDelegate

class GuidePage3Fragment : Fragment(R.layout.account_fragment_guide_page3) {
    private val binding by FragmentBindingDelegate<AccountFragmentGuidePage3Binding> {
        AccountFragmentGuidePage3Binding.bind(requireView())
    }
    private val viewModel by viewModels<GuidePageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.setOnClickListener {
            // The view model holds the flag it read when it was created, so this branch reflects
            // the launch state at that time and is not affected by the repository write on the
            // next line.
            if (viewModel.isFirst()) {
                CommonRepository.setFirst(false)
                val intent = Intent(topActivity, SignInActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            } else {
                val intent = Intent(topActivity, MainActivity::class.java)
                intent.putExtras(bundleOf())
                topActivity.startActivity(intent)
            }
            requireActivity().finish()
        }
    }
}
