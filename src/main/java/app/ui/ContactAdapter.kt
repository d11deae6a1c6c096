/*
 * Binds a list of Contacts entries into single_item rows of a RecyclerView and opens
 * SecondActivity with a word's fields as extras. The list is kept in a companion field, so the
 * constructor replaces the one list that every instance and its listeners read. Each bind fills
 * the row's texts and image, shows the star only in landscape, and attaches click listeners to the
 * row and to the shared control buttons passed in. The playing and repeat flags live here so those
 * listeners can read and flip them.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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
 * The control buttons are dereferenced with !! in onBindViewHolder, so they must be non-null
 * before the first row binds.
 */
class ContactAdapter(
    @JvmField var context: Context, contacts: ArrayList<Contacts?>?,
    recyclerView: RecyclerView?, @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    @JvmField var layoutManager: LinearLayoutManager?, var previousButton: ImageView?, var nextButton: ImageView?, @JvmField var playButton: ImageView?,
    @JvmField var speakerButton: ImageView?, @JvmField var favoriteButton: ImageView?, @JvmField var repeatButton: ImageView?,
    @JvmField var favoriteAnimation: LottieAnimationView?, @JvmField var speakerAnimation: LottieAnimationView?, @JvmField var api: WordApi?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row taps set this back to false when they open the detail screen.
     */
    @JvmField
    var playing: Boolean = false
    /**
     * ItemClickListener flips this for any kind other than 0.
     */
    @JvmField
    var repeat: Boolean = false

    init {
        // This overwrites the shared list, so the most recently constructed adapter decides what
        // every instance shows and indexes.
        Companion.contacts = contacts
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ContactViewHolder
        val contact = contacts!![position]
        vh.nameView.text = contact!!.name
        vh.emailView.text = contact.email
        vh.descView.text = contact.decen
        // The concatenation turns a null img into the text "null" rather than passing null to
        // load.
        val url = "" + contact.img
        Picasso.get().load(url).into(vh.imageView, null)

        // the star is only shown in landscape
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) vh.starView.visibility =
            View.VISIBLE
        else vh.starView.visibility = View.GONE
        try {
            vh.starView.setOnClickListener(StarClickListener(this, contact, position, 1))
            // The shared buttons sit outside the rows, so each bind replaces their listeners with
            // ones built from the same arguments. The result does not depend on which row bound
            // last.
            favoriteButton!!.setOnClickListener(ClickHandler2(3, this))
            nextButton!!.setOnClickListener(ClickHandler3(3, this))
            previousButton!!.setOnClickListener(ClickDispatcher(4, this))
            playButton!!.setOnClickListener(MultiClickListener(3, this))
            speakerButton!!.setOnClickListener(ButtonClickListener(4, this))
            vh.cardLayout.setOnClickListener(ItemClickListener(this, 0, contact))
        } catch (e: Exception) {
            // A null button makes !! throw here. The exception is only logged, and any listener
            // after the failing line stays unset for this bind.
            Log.d("error", e.message.toString())
        }
    }

    override fun getItemCount(): Int {
        // This counts the shared list, so it throws if the constructor was given null.
        return contacts!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false, RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.single_item, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * This opens the same detail screen as a row tap, with pos. request code 200 is the
     * same as the tap listeners use.
     */
    fun openContact(position: Int) {
        val contact = contacts!![position]
        // The offset is in pixels from the list's top edge: position 5 is scrolled so that 20
        // pixels remain above it.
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
     * This works like openContact plus a badgeValue extra. For example, openContactWithBadge(3, 2)
     * sends pos 3 and badgeValue 2.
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
     * The holder looks up the row's child views once per inflated view, so binding only sets
     * values.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var nameView: TextView
        lateinit var emailView: TextView
        lateinit var descView: TextView
        lateinit var imageView: ImageView
        lateinit var starView: ImageView
        lateinit var cardLayout: CardView

        init {
            cardLayout = itemView.findViewById(R.id.layouti)
            nameView = itemView.findViewById(R.id.item_name)
            emailView = itemView.findViewById(R.id.item_email)
            descView = itemView.findViewById(R.id.decii)
            imageView = itemView.findViewById(R.id.img)
            starView = itemView.findViewById(R.id.starItem)
        }
    }

    companion object {
        /**
         * The list is shared by all instances. It starts empty, so getItemCount returns 0 before
         * any adapter is built.
         */
        @JvmField
        var contacts: ArrayList<Contacts?>? = ArrayList()
    }
}
