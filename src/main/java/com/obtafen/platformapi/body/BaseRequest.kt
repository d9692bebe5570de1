/*
 * Open, empty base class that AliInfoRequest and ApplyWarrantyBody extend.
 */
package com.obtafen.platformapi.body

open class BaseRequest {
}
