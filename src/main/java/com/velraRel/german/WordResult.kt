package com.velraRel.german

import android.app.Activity
import android.content.Intent

/**
 * What the word lists do with SecondActivity's answer to a row's request 200: "back" or "next" with
 * its "pos" opens the neighbouring word when the list has one, and a "badgeValue" other than 1 keeps
 * its repeat playback going.
 */
internal fun openNeighbour(
    requestCode: Int, resultCode: Int, data: Intent?, size: Int,
    openContact: (Int) -> Unit, openContactWithBadge: (Int, Int) -> Unit
) {
    if (requestCode != 200 || resultCode != Activity.RESULT_OK || data == null) return
    val pos = data.getIntExtra("pos", 0)
    val neighbour = when (data.getStringExtra("action")) {
        "back" -> pos - 1
        "next" -> pos + 1
        else -> return
    }
    if (neighbour < 0 || neighbour >= size) return
    val badgeValue = data.getIntExtra("badgeValue", 1)
    if (badgeValue != 1) openContactWithBadge(neighbour, badgeValue) else openContact(neighbour)
}
