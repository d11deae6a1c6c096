/*
 * Wraps the history reply; obj_list becomes the screen's list.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class HistoryModelApi(
    val obj_list: ArrayList<HistoryListModelApi>
)
