package com.velraRel.german

import androidx.annotation.Keep

/**
 * rank_list holds every user who has played, best first.
 */
@Keep
data class GameRequestModel(
    val status: String,
    val rank_list: ArrayList<GameRankModel>
)
