/*
 * Declares an empty singleton that SettingRepository takes as its local source.
 */
package com.obtafen.hylogy.data.repository

object SettingLocalDataSource {

}
