/*
 * Holds a free-trial apply message as four nullable fields, with status marked by ApplyStatus.
 */
package com.obtafen.platformapi.bean

import com.obtafen.platformapi.define.ApplyStatus

class FreeTrialApplyMsjJson{
    var apply_id: String? = null;
    var product_name: String? = null;
    var product_line: String? = null;
    @ApplyStatus var status: String? = null;
}
