package com.renlarix.videoplayer.model.utils

import java.net.URLEncoder

/**
 * Percent-encodes the string as a URI component (UTF-8), keeping letters, digits and
 * - _ . ! ~ * ' ( ), so it can be put into a tracking URL.
 */
fun String.encodeUriComponent(): String =
    URLEncoder.encode(this, "UTF-8")
        .replace("+", "%20")
        .replace("%21", "!")
        .replace("%27", "'")
        .replace("%28", "(")
        .replace("%29", ")")
        .replace("%7E", "~")
