/*
 * Holds a warranty record; id starts at 0 and the strings at null.
 */
package com.obtafen.platformapi.bean

class WarrantyBean {
    var id:Int? = 0;
    var product_name: String? = null;
    var expired_time: String? = null;
}
