package com.velraRel.german

import androidx.annotation.Keep

/**
 * Users are ranked by their correct answers over all games; total is their number of questions.
 */
@Keep
data class GameRankModel(
    val rank: Int,
    val user_email: String,
    val correct: Int,
    val total: Int
)
