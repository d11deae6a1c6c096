package app.ui

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.velraRel.german.Contacts

/**
 * The word list of ClassifiedWordsDetailActivity with its player bar. The shared listeners act on
 * the word at the top of the list (layoutManager's first completely visible position).
 */
class ClassifiedWordsAdapter(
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
        favoriteButton.setOnClickListener(ButtonClickListener(1, this))
        nextButton.setOnClickListener(ClickHandler2(1, this))
        previousButton.setOnClickListener(ClickHandler3(1, this))
        playButton.setOnClickListener(ClickDispatcher(1, this))
        speakerButton.setOnClickListener(MultiClickListener(0, this))
    }

    override val words: List<Contacts>
        get() = contacts

    companion object {
        @JvmField
        var contacts: List<Contacts> = ArrayList()
    }
}
