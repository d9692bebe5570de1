/*
 * Binds a UserInfo to the account header row of a multitype list. onCreateViewHolder inflates the
 * header binding without attaching it, and onBindViewHolder loads the photo circle-cropped with
 * the default avatar as placeholder, shortens the name with subStringWithEllipsis at 8, and wires
 * the two click targets.
 */
package com.obtafen.hylogy.ui.main.account.items

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ItemAccountHeaderBinding
import com.obtafen.hylogy.ui.account.userinfo.UserInfoActivity
import com.obtafen.hylogy.utils.applyCircleCrop
import com.obtafen.hylogy.utils.load
import com.obtafen.hylogy.utils.subStringWithEllipsis
import com.obtafen.platformapi.bean.UserInfo
import com.drakeet.multitype.ItemViewDelegate
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.BindingViewHolder

/**
 * The user header: avatar and name open the user info screen, the settings button reports to
 * onSettingClick.
 */
class AccountHeaderDelegate(
    private val onSettingClick: () -> Unit
) : ItemViewDelegate<UserInfo, BindingViewHolder<ItemAccountHeaderBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAccountHeaderBinding>,
        item: UserInfo
    ) {
        holder.binding.apply {
            ivAvatar.load(item.photo) {
                placeholder(R.drawable.common_default_avatar_icon)
                applyCircleCrop()
            }
            // Falls back to the account when there is no nickname, as on the user info screen.
            tvUsername.text = (item.nickname ?: item.account)?.subStringWithEllipsis(8)
            // Listeners are set again on every bind, replacing those left by a previous item on a
            // recycled holder.
            btnSetting.setOnClickListener {
                onSettingClick()
            }
            root.setOnClickListener {
                // The screen is started from topActivity rather than from the row's own context.
                topActivity.startActivity(Intent(topActivity, UserInfoActivity::class.java))
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemAccountHeaderBinding> {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = ItemAccountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
