/*
 * Warranty application request body; every parameter defaults to null, so callers can pass any
 * subset by name.
 */
package com.obtafen.platformapi.body

data class ApplyWarrantyBody(var aws_order_id: String? = null,
                             var product_name: String? = null,
                             var area: String? = null,
                             var email: String? = null,
                             var phone: String? = null,
                             var origin: Int? = null,
) : BaseRequest()
