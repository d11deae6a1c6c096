package com.velraRel.german

import androidx.annotation.Keep

/**
 * A wrong code is answered with HTTP 400 and {"status":"error"} (an error body, so Retrofit's
 * body() is null). A 200 reply always carries a token.
 */
@Keep
data class OTPResponse(
    val status: String,
    val token: String?
)
