/*
 * Handles a tap on a ContactListAdapter row: it resets the adapter's play icon and playing flag,
 * then starts SecondActivity with request code 200 and the word's fields as extras.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.velraRel.german.Contacts
import com.velraRel.german.R
import com.velraRel.german.SecondActivity

/**
 * This opens the detail screen for a ContactListAdapter row. It sends the same extras as
 * ItemClickListener type 0, with the row's position.
 */
class ContactOpenListener(val adapter: ContactListAdapter, val contact: Contacts) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            // This runs before the intent is built, so playback is marked stopped even if opening
            // then fails.
            adapter.playButton!!.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play))
            adapter.playing = false
            val intent = Intent(adapter.context, SecondActivity::class.java)
            intent.putExtra("image", contact.img)
            intent.putExtra("en", contact.email)
            intent.putExtra("fa", contact.name)
            intent.putExtra("desc", contact.decen)
            intent.putExtra("US_Audio", contact.auto)
            intent.putExtra("AUS_Audio", contact.auto2)
            intent.putExtra("BR_Audio", contact.auto3)
            intent.putExtra("fav", contact.fav)
            intent.putExtra("id", contact.id)
            // indexOf compares with equals on the shared list. It gives the first matching index,
            // or -1 if the entry is gone.
            intent.putExtra("pos", ContactListAdapter.contacts!!.indexOf(contact))
            (adapter.context as Activity).startActivityForResult(intent, 200)
        } catch (e: Exception) {
            // A null play button throws before anything changes. A non-Activity context throws
            // after the icon and flag are already reset.
            e.printStackTrace()
        }
    }
}
