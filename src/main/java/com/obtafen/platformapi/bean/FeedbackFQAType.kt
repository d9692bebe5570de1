package com.obtafen.platformapi.bean

class FeedbackFQAType
