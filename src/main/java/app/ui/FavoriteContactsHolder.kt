package app.ui

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.german.Contacts

/**
 * The word list of MainActivity (its player) with the player bar. The shared listeners act on the
 * word at the top of the list and read the views by the names below, not by the constructor's role
 * names: the speaker icon is nextButton with secondAnimation, the repeat icon is repeatButton or
 * shuffleButton.
 */
class FavoriteContactsHolder(
    context: Context, contacts: List<Contacts>,
    @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    layoutManager: LinearLayoutManager, previousButton: ImageView, forwardButton: ImageView,
    playButton: ImageView, speakerButton: ImageView, @JvmField var favoriteButton: ImageView,
    @JvmField var repeatButton: ImageView, @JvmField var favoriteAnimation: LottieAnimationView,
    @JvmField var secondAnimation: LottieAnimationView, @JvmField var api: WordApi
) : WordListAdapter(context, layoutManager, playButton) {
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

    override val words: List<Contacts>
        get() = contacts

    companion object {
        @JvmField
        var contacts: List<Contacts> = ArrayList()

        /** The same list as contacts. */
        @JvmField
        var contactsList: List<Contacts> = contacts
    }
}
