/*
 * Shows a short toast at the top of the screen using a custom top-popup layout built through
 * ToastCompat, whose text view spans the full display width and is 80dp tall.
 */
package com.obtafen.hylogy.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import com.obtafen.hylogy.databinding.LayoutTopPopupBinding
import me.drakeet.support.toast.ToastCompat

@SuppressLint("ShowToast") fun Activity.toastTop(text: String) {
  val toast = ToastCompat.makeText(this, text, Toast.LENGTH_SHORT)
  toast.view = LayoutTopPopupBinding.inflate(layoutInflater).also {
    it.tvContent.text = text
    it.tvContent.updateLayoutParams {
      width = com.dylanc.longan.application.resources.displayMetrics.widthPixels
      // 80dp is converted to pixels with the system display metrics, not this activity's.
      height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt()
    }
  }.root
  toast.setGravity(Gravity.TOP, 0, 0)
  toast.show()
}
