package com.obtafen.platformapi.bean

/**
 * Open with no members, so subclasses declare every field themselves.
 */
open class BaseUserInfoBean
{
}
