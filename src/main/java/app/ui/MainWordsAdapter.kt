package app.ui

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.german.Contacts

/**
 * The word list of MainActivity with the player bar. The shared listeners act on the word at the
 * top of the list.
 */
class MainWordsAdapter(
    context: Context, contacts: List<Contacts>,
    @JvmField val prefs: PreferencesHelper, @JvmField val database: WordRepository,
    layoutManager: LinearLayoutManager, previousButton: ImageView, nextButton: ImageView,
    playButton: ImageView, @JvmField var speakerButton: ImageView, @JvmField var favoriteButton: ImageView,
    @JvmField var repeatButton: ImageView, @JvmField var favoriteAnimation: LottieAnimationView,
    @JvmField var speakerAnimation: LottieAnimationView, @JvmField var api: WordApi
) : WordListAdapter(context, layoutManager, playButton) {

    init {
        // The list is static: the listeners read it through the class, not through this instance.
        Companion.contacts = contacts
        favoriteButton.setOnClickListener(ClickDispatcher(2, this))
        nextButton.setOnClickListener(MultiClickListener(1, this))
        previousButton.setOnClickListener(ButtonClickListener(2, this))
        playButton.setOnClickListener(ClickHandler2(2, this))
        speakerButton.setOnClickListener(ClickHandler3(2, this))
    }

    override val words: List<Contacts>
        get() = contacts

    companion object {
        @JvmField
        var contacts: List<Contacts> = ArrayList()
    }
}
