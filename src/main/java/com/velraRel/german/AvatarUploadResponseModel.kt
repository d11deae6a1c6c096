/*
 * Holds an upload response's status and an avatar that may be null.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class AvatarUploadResponseModel(
    val status: String,
    val avatar: String?
)
