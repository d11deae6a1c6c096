package com.velraRel.german

import androidx.annotation.Keep

/**
 * avatar is null until the user uploads one. The counts add up every game the user has sent.
 */
@Keep
data class UserProfileResponseModel(
    val status: String,
    val email: String,
    val avatar: String?,
    val total: Int,
    val correct: Int,
    val in_correct: Int
)
