/*
 * Holds one region's p2p, web and s3 base URLs behind private setters. Each getter removes every
 * backslash and appends a slash when the stored value is non-empty. Null or empty values come back
 * unchanged.
 */
package com.obtafen.platformapi.bean

import android.text.TextUtils
import java.io.Serializable
import kotlin.text.Regex

class RegionNodeBaseUrlBean : Serializable
{
    var region: String? = null;
    var p2p: String? = null
        get() {
            if (!TextUtils.isEmpty(field))
            {
                return field!!.replace("\\\\".toRegex(), "") + "/"
            }
            return field
        }
        private set
    var web: String? = null
        get() {
            if (!TextUtils.isEmpty(field))
            {
                return field!!.replace("\\\\".toRegex(), "") + "/"
            }
            return field
        }
        private set
    var s3: String? = null
        get() {
            if (!TextUtils.isEmpty(field))
            {
                return field!!.replace("\\\\".toRegex(), "") + "/"
            }
            return field
        }
        private set
    
}
