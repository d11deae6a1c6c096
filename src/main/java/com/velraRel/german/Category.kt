/*
 * One category: a non-null id plus six nullable strings for names, description and audio.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class Category(
    val id: Int,
    val name: String?,
    val ename: String?,
    val deci: String?,
    val usAudio: String?,
    val auAudio: String?,
    val ukAudio: String?
)
