package com.obtafen.platformapi.bean

class GoogleUserInfo
