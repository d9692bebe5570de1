package com.obtafen.platformapi.bean

/**
 * @property gmtModified Int
 * @property gmtCreate Int
 * @property loginId String
 * @property lastLoginTime Int
 * @property nickName String
 * @property identityId String
 * @property loginName String
 * @property tenantId String
 * @property loginSource String
 * @property status String
 */
class AliInfo(var gmtModified: Int, var gmtCreate: Int,
              var loginId: String,
              var lastLoginTime: Int,
              var nickName: String,
              var identityId: String,
              var loginName: String, var tenantId: String,
              var loginSource: String,
              var status: String)
