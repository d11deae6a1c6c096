package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.velraRel.german.Contacts
import com.velraRel.german.MainActivity
import com.velraRel.german.R
import com.velraRel.german.SecondActivity

/**
 * host and item are untyped, and their real types depend on kind. For 0 they must be a
 * ContactAdapter and a Contacts, otherwise a MainActivity and an ImageView. The casts sit outside
 * any try, so a mismatch throws.
 */
class ItemClickListener(val host: Any?, val kind: Int, val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind 0 opens the word's detail screen, any other kind toggles repeat mode
        when (kind) {
            0 -> {
                val adapter = host as ContactAdapter
                val contact = item as Contacts
                try {
                    // The play button is shared by the whole list, so it is reset to its idle icon
                    // and playing is cleared before the detail screen opens.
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
                    intent.putExtra("pos", ContactAdapter.contacts!!.indexOf(contact))
                    (adapter.context as Activity).startActivityForResult(intent, 200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val mainActivity = host as MainActivity
                val repeatIcon = item as ImageView
                // This flips the player's repeat flag, and the icon is switched to match the new
                // state.
                if (mainActivity.adapter!!.repeat) {
                    mainActivity.adapter!!.repeat = false
                    repeatIcon.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.repeat))
                } else {
                    mainActivity.adapter!!.repeat = true
                    repeatIcon.setImageDrawable(ContextCompat.getDrawable(mainActivity, R.drawable.repeat_enable))
                }
            }
        }
    }
}
