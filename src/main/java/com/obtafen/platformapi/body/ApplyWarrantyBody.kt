package com.obtafen.platformapi.body

/**
 * Every parameter defaults to null, so any subset can be passed by name.
 */
data class ApplyWarrantyBody(var aws_order_id: String? = null,
                             var product_name: String? = null,
                             var area: String? = null,
                             var email: String? = null,
                             var phone: String? = null,
                             var origin: Int? = null,
) : BaseRequest()
