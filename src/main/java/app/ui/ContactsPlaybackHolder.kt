package app.ui

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.german.Contacts

/**
 * The word list of ClassifiedWordsDetailActivity with its player bar. The shared listeners act on
 * the word at the top of the list (layoutManager's first completely visible position), and they
 * read the views by the names below, not by the constructor's role names: the speaker icon is
 * repeatButton with its Lottie animation, the repeat icon is repeatIcon or shuffleButton.
 */
class ContactsPlaybackHolder(
    context: Context, contacts: List<Contacts>,
    @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    layoutManager: LinearLayoutManager, previousButton: ImageView, forwardButton: ImageView,
    playButton: ImageView, speakerButton: ImageView, favoriteButton: ImageView,
    @JvmField var repeatIcon: ImageView, @JvmField var favoriteAnimation: LottieAnimationView,
    @JvmField var animation: LottieAnimationView, @JvmField var api: WordApi
) : WordListAdapter(context, layoutManager, playButton) {
    @JvmField
    val preferences: PreferencesHelper = prefs
    @JvmField
    val repeatButton: ImageView = speakerButton
    @JvmField
    val favoriteIcon: ImageView = favoriteButton
    @JvmField
    val shuffleButton: ImageView = repeatIcon

    init {
        // The list is static: the listeners read it through the class, not through this instance.
        Companion.contacts = contacts
        contactsList = contacts
        favoriteButton.setOnClickListener(ButtonClickListener(1, this))
        forwardButton.setOnClickListener(ClickHandler2(1, this))
        previousButton.setOnClickListener(ClickHandler3(1, this))
        playButton.setOnClickListener(ClickDispatcher(1, this))
        speakerButton.setOnClickListener(MultiClickListener(0, this))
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
