package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velraRel.german.Contacts
import com.velraRel.german.R
import com.velraRel.german.SecondActivity

/**
 * The row binding and the opening of a word's detail screen that ClassifiedWordsAdapter and
 * MainWordsAdapter share. Each subclass keeps its own static list (words) and wires its player
 * bar to its own cases of the shared listeners.
 */
abstract class WordListAdapter(
    @JvmField var context: Context, @JvmField var layoutManager: LinearLayoutManager, @JvmField var playButton: ImageView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The playback loops poll these flags from their own threads.
    @JvmField
    @Volatile
    var playing: Boolean = false
    @JvmField
    @Volatile
    var repeat: Boolean = false

    /** The subclass's static list, which the shared listeners read through the class. */
    abstract val words: List<Contacts>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ContactViewHolder
        val contact = words[position]
        vh.nameView.text = contact.name
        vh.emailView.text = contact.email
        vh.descView.text = contact.decen
        Picasso.get().load("" + contact.img).into(vh.imageView, null)
        vh.cardLayout.setOnClickListener {
            // The detail screen has its own player, so the list's play state is reset first.
            playButton.setImageResource(R.drawable.play)
            playing = false
            (context as Activity).startActivityForResult(detailIntent(position), 200)
        }
    }

    override fun getItemCount(): Int {
        return words.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * Scrolls to position and opens its detail screen for result 200, as a row tap does.
     */
    fun openContact(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, 20)
        (context as Activity).startActivityForResult(detailIntent(position), 200)
    }

    /**
     * Like openContact, and the detail screen starts repeat playback with badgeValue type.
     */
    fun openContactWithBadge(position: Int, type: Int) {
        layoutManager.scrollToPositionWithOffset(position, 20)
        (context as Activity).startActivityForResult(detailIntent(position).putExtra("badgeValue", type), 200)
    }

    private fun detailIntent(position: Int): Intent {
        val contact = words[position]
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        return intent
    }

    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: CardView = itemView.findViewById(R.id.layouti)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val emailView: TextView = itemView.findViewById(R.id.item_email)
        val descView: TextView = itemView.findViewById(R.id.decii)
        val imageView: ImageView = itemView.findViewById(R.id.img)
    }

}
