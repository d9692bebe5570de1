/*
 * Shows and edits the user's profile: an avatar, a nickname header, and a list of age, gender,
 * height and weight rows. onCreate wires the buttons and observes LiveData from
 * viewModel.userRequest; the feature observer fills items, which the MultiTypeAdapter renders
 * through UserFeatureViewDelegate, and row clicks come back through onItemClick. Picking a value
 * in a list dialog rewrites that row and sets isChanged, and the finish button later sends only
 * the changed fields to updateUserFeature. Avatar and nickname edits use their own request calls
 * and update the header directly when those emit.
 */
package com.obtafen.hylogy.ui.account.userinfo

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.ActivityUserInfoBinding
import com.obtafen.hylogy.ui.account.userinfo.items.UserFeature
import com.obtafen.hylogy.ui.account.userinfo.items.UserFeatureViewDelegate
import com.obtafen.hylogy.ui.common.inputtext.InputLauncher
import com.obtafen.hylogy.utils.applyCircleCrop
import com.obtafen.hylogy.utils.load
import com.obtafen.hylogy.utils.subStringWithEllipsis
import com.obtafen.hylogy.widget.PictureDialogFragment
import com.obtafen.hylogy.widget.loadingDialog
import com.drakeet.multitype.MultiTypeAdapter
import com.dylanc.longan.MaterialAlertBuilder
import com.dylanc.longan.topActivity
import com.dylanc.viewbinding.OnItemClickListener
import java.io.File
import me.drakeet.support.toast.ToastCompat

class UserInfoActivity :AppCompatActivity(), OnItemClickListener<UserFeature> {
    /**
     * The first access, in onCreate, inflates the layout and makes it the content view, so nothing
     * may touch binding before that point.
     */
    private val binding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: UserInfoViewModel by viewModels()

    /**
     * Shared with the adapter below: every change is made in place on this list and followed by
     * notifyDataSetChanged, never by replacing the list.
     */
    private val items = mutableListOf<UserFeature>()
    private val adapter = MultiTypeAdapter(items).apply {
        register(UserFeature::class.java, UserFeatureViewDelegate(this@UserInfoActivity))
    }
    private val loadingDialog by loadingDialog()

    private val inputLauncher=InputLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm=viewModel
        binding.recyclerView.adapter=adapter
        //返回事件
        binding.btnNav.setOnClickListener { finish() }
        //用户名编辑事件
        binding.btnEdit.setOnClickListener { onChangeNickname() }
        //头像修改事件
        binding.btnAvatar.setOnClickListener { changeAvatar() }
        //完成事件
        binding.btnFinish.setOnClickListener { changeUserFeature() }
        //设置状态栏的背景色及前景
        window.statusBarColor= ContextCompat.getColor(
            topActivity,
            R.color.account_userinfo_header_bg
        )

        // With light status bars turned off, the status bar icons are drawn light to contrast with
        // the header colour set above.
        WindowCompat.getInsetsController(window,window.decorView)?.isAppearanceLightStatusBars=false

        //用户信息刷新
        viewModel.userRequest.getUserFeature().observe(this){
            // Server codes 1 and 2 map to man and woman labels; any other value shows as unknown,
            // which changeUserFeature would send back as 0.
            val gender=when(it.gender){
                1->getString(R.string.user_page_man)
                2->getString(R.string.user_page_women)
                else->getString(R.string.user_page_gender_unknown)
            }
            // Rows are added in a fixed order, but later code finds them by key with firstOrNull,
            // so the first row for each key is the one read and edited.
            items.add(UserFeature(R.string.user_page_age,it.age.toString()))
            items.add(UserFeature(R.string.user_page_gender,gender))
            items.add(UserFeature(R.string.user_page_cm,it.height.toString()))
            items.add(UserFeature(R.string.user_page_kg,it.weight.toString()))
            adapter.notifyDataSetChanged()
        }

        val  file=File(getExternalFilesDir(".jingji"),"1.mp4")

        //用户头像修改
        viewModel.userRequest.user.observe(this){
            if(it!=null){
                binding.btnAvatar.load(it.photo){
                    placeholder(R.drawable.common_default_avatar_icon)
                    applyCircleCrop()
                }
                // The nickname falls back to the account when null, and the chosen text is passed
                // through subStringWithEllipsis(8).
                binding.tvUsername.text=(it.nickname?:it.account)?.subStringWithEllipsis(8)
            }
        }

        viewModel.userRequest.exception.observe(this){
            ToastCompat.makeText(this,it.message,Toast.LENGTH_SHORT).show()
        }

        //网络请求时的加载框
        viewModel.userRequest.isLoading.observe(this){
            if(it){
                // Show only when it is not already added, so a second "loading" dialog is never
                // stacked; a show still waiting in the fragment manager is run first.
                supportFragmentManager.executePendingTransactions()
                if(!loadingDialog.isAdded){
                    loadingDialog.show(supportFragmentManager,"loading")
                }
            }
            if(!it){
                // Dismisses only while the dialog is showing and not already on its way out, so
                // repeated false values do not dismiss twice.
                if(loadingDialog.dialog?.isShowing==true && !loadingDialog.isRemoving){
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * 更新用户信息
     */
    private fun changeUserFeature(){
        /**
         * 有一个修改 就更新
         */
        if(items.any {it.isChanged }){
            /**
             * 处理修改的参数
             */
            val age=items.firstOrNull {
                it.key==R.string.user_page_age
            }?.run {
                // An unchanged row yields null so it is left out of the update; a picked age of 25
                // is stored as "25" and parsed back to 25 here.
                if(this.isChanged) this.value.toInt() else null
            }
            val gender= items.firstOrNull {
                it.key==R.string.user_page_gender
            }?.run {
                if(this.isChanged) {
                    // Maps the shown label back to its code by string comparison: the man label
                    // gives 1, the woman label 2, anything else 0.
                    when (this.value) {
                        getString(R.string.user_page_man) -> 1
                        getString(R.string.user_page_women) -> 2
                        else -> 0
                    }
                } else {
                    null
                }
            }
            val cm=items.firstOrNull{
                it.key==R.string.user_page_cm
            }?.run {
                if(this.isChanged) this.value.toInt() else null
            }
            val kg=items.firstOrNull{
                it.key==R.string.user_page_kg
            }?.run {
                // Weight is sent as a Float even though the picker offers whole numbers, so a
                // picked "65" becomes 65.0.
                if(this.isChanged) this.value.toFloat() else null
            }
            // The activity closes on the first emission of the update, whatever value it carries.
            viewModel.userRequest.updateUserFeature(age,gender,cm,kg).observe(this){
                finish()
            }
        }else{
            finish()
        }
    }

    /**
     * Each branch opens a list dialog titled with the row's key and, on a pick, writes the new
     * value, flags the row as changed and redraws the list.
     */
    override fun onItemClick(item: UserFeature, position: Int) {
        when(item.key){
            R.string.user_page_age -> {
                val builder=MaterialAlertBuilder(this).apply {
                    setTitleResource(item.key)
                }
                // Offers ages from 1 to 120 inclusive, 120 entries in all.
                val ages=mutableListOf<Int>().apply {
                    for (i in 1..120){
                        add(i)
                    }
                }
                builder.items(ages){
                    _,age,_->item.value=age.toString()
                    item.isChanged=true
                    adapter.notifyDataSetChanged()
                }
                builder.show()
            }
            R.string.user_page_gender -> {
                val builder=MaterialAlertBuilder(this).apply {
                    setTitleResource(item.key)
                }
                val genders= arrayOf<CharSequence>(
                    getString(R.string.user_page_man),
                    getString(R.string.user_page_women)
                )
                // This callback takes an index into genders, so only the two labels can be chosen
                // and the unknown value can never be picked here.
                builder.items(genders.toList()){
                    _,position->item.value=genders.get(position).toString()
                    item.isChanged=true
                    adapter.notifyDataSetChanged()
                }
                builder.show()
            }
            R.string.user_page_cm -> {
                val builder=MaterialAlertBuilder(this).apply {
                    setTitleResource(item.key)
                }
                val heights=mutableListOf<Int>().apply {
                    // Heights run from 100 to 200 inclusive.
                    for (i in 100..200){
                        add(i)
                    }
                }
                builder.items(heights){
                    _,height,_->item.value=height.toString()
                    item.isChanged=true
                    adapter.notifyDataSetChanged()
                }
                builder.show()
            }
            R.string.user_page_kg -> {
                val builder=MaterialAlertBuilder(this).apply {
                    setTitleResource(item.key)
                }
                val weights=mutableListOf<Int>().apply {
                    // Weights run from 30 to 300 inclusive.
                    for (i in 30..300){
                        add(i)
                    }
                }
                builder.items(weights){
                    _,weight,_->item.value=weight.toString()
                    item.isChanged=true
                    adapter.notifyDataSetChanged()
                }
                builder.show()
            }
        }
    }

    private fun changeAvatar(){
        // The picture is cropped first; realPath is what gets uploaded, while uri is shown locally
        // once the upload emits, without fetching the avatar again.
        val dialog=PictureDialogFragment (cropPicture = true){uri,realPath->
            viewModel.userRequest.uploadAvatar(realPath).observe(this){_->
                binding.btnAvatar.setImageURI(uri)
                ToastCompat.makeText(this,"success",Toast.LENGTH_SHORT).show()

            }
        }
        dialog.show(supportFragmentManager)
    }

    private fun onChangeNickname(){
        // Resolves to null when no user is loaded yet; otherwise to the nickname, or the account
        // when the nickname is null.
        val nick= with(viewModel.userRequest.user.value){
            this?.nickname?:this?.account
        }
        inputLauncher.launchForNickname(this,nick){
            if(it!=null) {
                // Only a non-null result is sent, and on success the header shows the full new
                // text, not the 8-character form the user observer applies.
                viewModel.userRequest.updateNickname(it).observe(this){_->
                    binding.tvUsername.text=it
                }
            }
        }
    }


}
