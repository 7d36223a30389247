package com.renlarix.videoplayer.model

/**
 * A VAST error, as the tracking macros are given it.
 */
class VastError
