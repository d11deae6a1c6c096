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
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import com.velraRel.german.Contacts
import com.velraRel.german.R
import com.velraRel.german.SecondActivity

/**
 * The word list of MainActivity (its player) with the player bar. The shared listeners act on the
 * word at the top of the list and read the views by the names below, not by the constructor's role
 * names: the speaker icon is nextButton with secondAnimation, the repeat icon is repeatButton or
 * shuffleButton.
 */
class FavoriteContactsHolder(
    @JvmField var context: Context, contacts: List<Contacts>,
    @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    @JvmField var layoutManager: LinearLayoutManager, previousButton: ImageView, forwardButton: ImageView,
    @JvmField var playButton: ImageView, speakerButton: ImageView, @JvmField var favoriteButton: ImageView,
    @JvmField var repeatButton: ImageView, @JvmField var favoriteAnimation: LottieAnimationView,
    @JvmField var secondAnimation: LottieAnimationView, @JvmField var api: WordApi
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The playback loops poll these flags from their own threads.
    @JvmField
    @Volatile
    var playing: Boolean = false
    @JvmField
    @Volatile
    var repeat: Boolean = false

    @JvmField
    val preferences: PreferencesHelper = prefs
    @JvmField
    val historyStore: WordRepository = database
    @JvmField
    val nextButton: ImageView = speakerButton
    @JvmField
    val shuffleButton: ImageView = repeatButton

    init {
        // The list is static: the listeners read it through the class, not through this instance.
        Companion.contacts = contacts
        contactsList = contacts
        favoriteButton.setOnClickListener(ClickDispatcher(2, this))
        forwardButton.setOnClickListener(MultiClickListener(1, this))
        previousButton.setOnClickListener(ButtonClickListener(2, this))
        playButton.setOnClickListener(ClickHandler2(2, this))
        speakerButton.setOnClickListener(ClickHandler3(2, this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ContactViewHolder
        val contact = contacts[position]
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
        return contacts.size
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
        val contact = contacts[position]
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

    companion object {
        @JvmField
        var contacts: List<Contacts> = ArrayList()

        /** The same list as contacts. */
        @JvmField
        var contactsList: List<Contacts> = contacts
    }
}
