/*
 * A reply holding one status string, kept by @Keep through shrinking.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class SaveHistoryModel(
    val status: String
)
