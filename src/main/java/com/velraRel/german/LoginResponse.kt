/*
 * Response body carrying a single status string from the server.
 */
package com.velraRel.german

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val status: String
)
