/*
 * Shortens Glide loading into an ImageView. For example, imageView.load(url) { applyCircleCrop() }
 * loads url, crops it to a circle and shows it in that view.
 */
package com.obtafen.hylogy.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(url: String?, block: RequestBuilder<Drawable>.() -> Unit) =
    Glide.with(context).load(url).apply(block).into(this)

/**
 * 使用  [CircleCrop] 设置圆形图片
 * */
fun RequestBuilder<Drawable>.applyCircleCrop(): RequestBuilder<Drawable> {
    return apply(RequestOptions.bitmapTransform(CircleCrop()))
}
