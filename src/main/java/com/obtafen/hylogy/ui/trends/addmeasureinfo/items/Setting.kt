/*
 * Holds one labelled row: a fixed key and an editable, nullable value.
 */
package com.obtafen.hylogy.ui.trends.addmeasureinfo.items

data class Setting(
  val key: String,
  var value: String? = null,
)
