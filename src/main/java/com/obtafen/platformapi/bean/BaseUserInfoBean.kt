/*
 * Declares an open, empty class that other classes can extend.
 */
package com.obtafen.platformapi.bean

open class BaseUserInfoBean
{
}
