/*
 * Measures and truncates strings by width, counting each ideograph in U+4E00–U+9FA5 as two units
 * and any other char as one.
 */
package com.obtafen.hylogy.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

private var regEx = "[\u4e00-\u9fa5]"

/**
 * Keeps chars until the running width would exceed length, then adds "..."; e.g. "ab中文" with
 * length 4 has width 6 and yields "ab中...".
 */
fun String.subStringWithEllipsis(length: Int): String {
  this.let {
    return if (getStrLen(it) > length) {
      val text: StringBuilder = StringBuilder()
      var len = 0
      for (element in it) {
        val word = element.toString()
        if (isChCharacter(word)) {
          len += 2
        } else {
          ++len
        }
        if (len > length) {
          break
        }
        text.append(element)
      }
      text.append("...")
      return text.toString()
    } else {
      return it
    }
  }
}

private fun getChCount(str: String): Int {
  var count = 0
  val pattern: Pattern = Pattern.compile(regEx)
  val matcher: Matcher = pattern.matcher(str)
  while (matcher.find()) {
    count++
  }
  return count
}

private fun isChCharacter(str: String): Boolean {
  return if (str.length > 1) {
    false
  } else Pattern.matches(regEx, str)
}

fun getStrLen(str: String?): Int {
  var len = 0
  if (str != null && str.isNotEmpty()) {
    len = str.length + getChCount(str)
  }
  return len
}
