/*
 * One server history entry; object_id is matched against local words.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class HistoryListModelApi(
    val id: Int,
    val user_id: Int,
    val type: String,
    val object_id: String
)
