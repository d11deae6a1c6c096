/*
 * Shows the same single_item rows as ContactAdapter, but without the landscape star, and routes
 * row taps through ContactOpenListener. It keeps its own companion list, separate from
 * ContactAdapter's. The constructor replaces that list, and ContactOpenListener uses it to find a
 * row's position. Binding fills the texts and image, then reattaches the shared control buttons
 * with different numeric arguments than ContactAdapter uses. openContact and openContactWithBadge
 * scroll to a row and start SecondActivity with request code 200; the badge variant adds one
 * extra.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.german.Contacts
import com.velraRel.german.R
import com.velraRel.german.SecondActivity
import com.squareup.picasso.Picasso

/**
 * The control buttons are dereferenced with !! during binding, so they must be non-null before the
 * first row binds.
 */
class ContactListAdapter(
    @JvmField var context: Context, contacts: ArrayList<Contacts?>?,
    @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    @JvmField var layoutManager: LinearLayoutManager?, var previousButton: ImageView?, var nextButton: ImageView?,
    @JvmField var playButton: ImageView?, @JvmField var speakerButton: ImageView?, @JvmField var favoriteButton: ImageView?, @JvmField var repeatButton: ImageView?,
    @JvmField var favoriteAnimation: LottieAnimationView?, @JvmField var speakerAnimation: LottieAnimationView?, @JvmField var api: WordApi?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ContactOpenListener clears this, together with resetting the play icon, before it opens the
     * detail screen.
     */
    @JvmField
    var playing: Boolean = false
    @JvmField
    var repeat: Boolean = false

    init {
        // This replaces the shared list for all instances of this class. ContactAdapter's list is
        // untouched.
        Companion.contacts = contacts
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ContactViewHolder
        val contact = contacts!![position]
        vh.nameView.text = contact!!.name
        vh.emailView.text = contact.email
        vh.descView.text = contact.decen
        // A null img becomes the text "null" here, not a null argument to load.
        val url = "" + contact.img
        Picasso.get().load(url).into(vh.imageView, null)

        try {
            // Each bind rebuilds the same five button listeners from this adapter and fixed
            // numbers, so rebinding any row leaves the buttons in the same state.
            favoriteButton!!.setOnClickListener(MultiClickListener(5, this))
            nextButton!!.setOnClickListener(ButtonClickListener(5, this))
            previousButton!!.setOnClickListener(ClickHandler2(6, this))
            playButton!!.setOnClickListener(ClickHandler3(6, this))
            speakerButton!!.setOnClickListener(ClickDispatcher(6, this))
            // The row listener holds the Contacts object, not the position; the position is looked
            // up when the row is tapped.
            vh.cardLayout.setOnClickListener(ContactOpenListener(this, contact))
        } catch (e: Exception) {
            // The exception is only logged. A null button stops the remaining setOnClickListener
            // calls for this bind.
            Log.d("error", e.message.toString())
        }
    }

    override fun getItemCount(): Int {
        // This throws if the shared list was set to null.
        return contacts!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    fun openContact(position: Int) {
        val contact = contacts!![position]
        // The offset is 20 pixels from the list's top edge.
        layoutManager!!.scrollToPositionWithOffset(position, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact!!.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * This is the same as openContact plus badgeValue. For example, (4, 1) sends pos 4 and
     * badgeValue 1.
     */
    fun openContactWithBadge(position: Int, type: Int) {
        val contact = contacts!![position]
        layoutManager!!.scrollToPositionWithOffset(position, 20)
        val intent = Intent(context, SecondActivity::class.java)
        intent.putExtra("image", contact!!.img)
        intent.putExtra("en", contact.email)
        intent.putExtra("fa", contact.name)
        intent.putExtra("desc", contact.decen)
        intent.putExtra("US_Audio", contact.auto)
        intent.putExtra("AUS_Audio", contact.auto2)
        intent.putExtra("BR_Audio", contact.auto3)
        intent.putExtra("fav", contact.fav)
        intent.putExtra("id", contact.id)
        intent.putExtra("pos", position)
        intent.putExtra("badgeValue", type)
        (context as Activity).startActivityForResult(intent, 200)
    }

    /**
     * Unlike ContactAdapter's holder, this one has no star view.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var nameView: TextView
        lateinit var emailView: TextView
        lateinit var descView: TextView
        lateinit var imageView: ImageView
        lateinit var cardLayout: CardView

        init {
            cardLayout = itemView.findViewById(R.id.layouti)
            nameView = itemView.findViewById(R.id.item_name)
            emailView = itemView.findViewById(R.id.item_email)
            descView = itemView.findViewById(R.id.decii)
            imageView = itemView.findViewById(R.id.img)
        }
    }

    companion object {
        /**
         * The list is shared by every ContactListAdapter and starts empty.
         */
        @JvmField
        var contacts: ArrayList<Contacts?>? = ArrayList()
    }
}
