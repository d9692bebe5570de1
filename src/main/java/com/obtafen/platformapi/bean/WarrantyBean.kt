package com.obtafen.platformapi.bean

class WarrantyBean {
    /**
     * id is nullable but defaults to 0, not null.
     */
    var id:Int? = 0;
    var product_name: String? = null;
    var expired_time: String? = null;
}
