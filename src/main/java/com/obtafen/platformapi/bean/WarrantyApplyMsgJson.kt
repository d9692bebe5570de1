package com.obtafen.platformapi.bean

import com.obtafen.platformapi.define.ApplyStatus

/**
 * Same shape as FreeTrialApplyMsjJson; status is restricted by the ApplyStatus annotation.
 */
class WarrantyApplyMsgJson{
    var apply_id: String? = null;
    var product_name: String? = null;
    var product_line: String? = null;
    @ApplyStatus var status: String? = null;
}
