package com.obtafen.platformapi.bean

class SupportProduct
