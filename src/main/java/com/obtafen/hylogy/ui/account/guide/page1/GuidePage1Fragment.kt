/*
 * First guide page: a fragment that only inflates its layout.
 */
package com.obtafen.hylogy.ui.account.guide.page1

import androidx.fragment.app.Fragment

import com.obtafen.hylogy.R

class GuidePage1Fragment : Fragment(R.layout.account_fragment_guide_page1)
