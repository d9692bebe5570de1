package com.obtafen.platformapi.bean

class FirmwareVersionBean
