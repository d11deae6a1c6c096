/*
 * A settings row: an id with a language and a font name, kept by @Keep.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class Settings(
    val id: Int,
    val lang: String,
    val font: String
)
