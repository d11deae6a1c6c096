/*
 * Shows a top-aligned dialog for a selected word: the word is looked up with searchByName, and if
 * that finds nothing, with searchByEmail, and the first match fills the translation, the
 * description and three audio paths. The pronunciation chosen in the preferences plays as soon as
 * the view is built, and the speaker icon gets a listener holding the same paths for replay. Both
 * back press and view destruction finish the host activity, so closing the dialog ends the screen.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.Contacts;
import com.velraRel.german.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import kotlin.text.StringsKt;

public final class WordDialogFragment extends DialogFragment {

    /**
     * Set by the argument constructor and read back from the arguments in onViewCreated, so it
     * also has a value after the framework recreates the dialog with the empty constructor.
     */
    public String selectedText;
    /**
     * Only the first match of either search is used.
     */
    private static final int DEFAULT_INDEX = 0;

    /** Used when the system recreates the dialog; the selected text comes back from the arguments. */
    public WordDialogFragment() {
    }

    public WordDialogFragment(String selectedText) {
        this.selectedText = selectedText;
        // The arguments bundle, unlike the field, is kept by the framework across recreation.
        Bundle arguments = new Bundle();
        arguments.putString("selectedText", selectedText);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was built with the empty constructor and never
        // given arguments.
        selectedText = requireArguments().getString("selectedText");
        BackPressCloseCallback backPressedCallback = new BackPressCloseCallback(this);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and cannot act on a dead view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback);

        WordRepository contactDatabase = new WordRepository(requireContext());
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        TextView copiedText = view.findViewById(R.id.copiedTxt);
        TextView translatedText = view.findViewById(R.id.translatedTxt);
        ImageView imageView = view.findViewById(R.id.speakerMain);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.speakerAnim);
        TextView descriptionText = view.findViewById(R.id.descriptionTxt);

        copiedText.setText(selectedText);

        // An empty result selects the fallback branch, which searches by the other field.
        ArrayList<Contacts> searchResults = contactDatabase.searchByName(selectedText);
        boolean found = !searchResults.isEmpty();

        // One try covers the whole fill-in, so a failure midway leaves the views partly set and
        // the speaker icon without a listener.
        try {
            String translation;
            String auto;
            String auto2;
            String auto3;

            View.OnClickListener speakerClickListener;

            if (found) {
                // For a name match the translation is the entry's getEmail value; a null becomes
                // empty text.
                translation = searchResults.get(DEFAULT_INDEX).getEmail();
                if (translation == null) translation = "";

                auto = searchResults.get(DEFAULT_INDEX).getAuto();
                auto2 = searchResults.get(DEFAULT_INDEX).getAuto2();
                auto3 = searchResults.get(DEFAULT_INDEX).getAuto3();

                // Kotlin split with ignoreCase false and limit 0 cuts at every dot with no limit
                // and keeps empty pieces: a description of three sentences ending in a dot gives
                // pieces 0, 1 and 2 plus an empty piece 3, so piece 1 is red, pieces 0 and 2 are
                // plain, and the empty tail is dropped.
                List<String> split = StringsKt.split(
                        searchResults.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0);

                // Every second sentence of the description is shown in red.
                for (int i = 0, size = split.size(); i < size; i++) {
                    // A description that ends with "." leaves an empty last piece, which gets no dot.
                    if (i == size - 1 && split.get(i).isEmpty()) break;
                    // Odd indexes are red; the span ends at the piece's own length, so the added
                    // dot keeps the default colour.
                    if (i % 2 != 0) {
                        SpannableString redSentence = new SpannableString(split.get(i) + ".");
                        redSentence.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                        requireContext(), R.color.red)),
                                0, split.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        descriptionText.append(redSentence);
                    } else {
                        descriptionText.append(split.get(i) + ".");
                    }
                }

                translatedText.setText(translation);
                // Plays once right away; the speaker listener below replays with the same three
                // paths.
                playPronunciation(preferencesHelper, auto, auto2, auto3);

                speakerClickListener = new DialogSpeakerClickListener(
                        imageView, lottieAnimationView, this, preferencesHelper, auto, auto2, auto3);
            } else {
                // If this search is empty too, get(DEFAULT_INDEX) throws
                // IndexOutOfBoundsException, which the catch below logs, leaving only the copied
                // text shown.
                ArrayList<Contacts> altResults = contactDatabase.searchByEmail(selectedText);

                // In this direction the translation is the match's getName value.
                translation = altResults.get(DEFAULT_INDEX).getName();
                if (translation == null) translation = "";

                auto = altResults.get(DEFAULT_INDEX).getAuto();
                auto2 = altResults.get(DEFAULT_INDEX).getAuto2();
                auto3 = altResults.get(DEFAULT_INDEX).getAuto3();

                List<String> split = StringsKt.split(
                        altResults.get(DEFAULT_INDEX).getDecen(), new String[]{"."}, false, 0);

                for (int i = 0, size = split.size(); i < size; i++) {
                    // A description that ends with "." leaves an empty last piece, which gets no dot.
                    if (i == size - 1 && split.get(i).isEmpty()) break;
                    if (i % 2 != 0) {
                        SpannableString redSentence = new SpannableString(split.get(i) + ".");
                        redSentence.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                        requireContext(), R.color.red)),
                                0, split.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        descriptionText.append(redSentence);
                    } else {
                        descriptionText.append(split.get(i) + ".");
                    }
                }

                translatedText.setText(translation);
                playPronunciation(preferencesHelper, auto, auto2, auto3);

                // A different listener class is used for matches found by the second search.
                speakerClickListener = new DialogSpeakerAltClickListener(
                        imageView, lottieAnimationView, this, preferencesHelper, auto, auto2, auto3);
            }

            imageView.setOnClickListener(speakerClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Plays the recording that matches the pronunciation chosen in the preferences.
    public final void playPronunciation(PreferencesHelper preferencesHelper, String autoPath, String auto2,
                                        String auto3) {
        // Setting 1 plays autoPath, 2 plays auto2, and any other value plays auto3; the setting is
        // read again for the second test.
        if (PreferencesHelper.getPronunciation(requireContext()) == 1) {
            Uri mLink = Uri.parse("" + autoPath);
            MediaPlayer mediaPlayer = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(requireContext(), mLink);
                // prepareAsync returns at once; the prepared listener set next handles the player
                // when loading finishes.
                mediaPlayer.prepareAsync();
                PreparedListener preparedListener = new PreparedListener(mediaPlayer, 7);
                mediaPlayer.setOnPreparedListener(preparedListener);
            } catch (Exception e) {
                e.printStackTrace();
                // A player whose setup failed is released so its native resources are not held.
                mediaPlayer.release();
            }
        } else if (PreferencesHelper.getPronunciation(requireContext()) == 2) {
            Uri mLink2 = Uri.parse("" + auto2);
            MediaPlayer mediaPlayer2 = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer2.setDataSource(requireContext(), mLink2);
                mediaPlayer2.prepareAsync();
                WordPreparedListener preparedListener2 = new WordPreparedListener(7, mediaPlayer2);
                mediaPlayer2.setOnPreparedListener(preparedListener2);
            } catch (Exception e2) {
                e2.printStackTrace();
                mediaPlayer2.release();
            }
        } else {
            Uri mLink3 = Uri.parse("" + auto3);
            MediaPlayer mediaPlayer3 = AppUtilsKt.createPlayer(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer3.setDataSource(requireContext(), mLink3);
                mediaPlayer3.prepareAsync();
                WordPreparedListener listener = new WordPreparedListener(7, mediaPlayer3);
                mediaPlayer3.setOnPreparedListener(listener);
            } catch (Exception e3) {
                e3.printStackTrace();
                mediaPlayer3.release();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, but getWindow can still return null, hence each
        // check; the first sets full width and content height.
        Window layoutWindow = requireDialog().getWindow();
        if (layoutWindow != null) {
            layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Window backgroundWindow = requireDialog().getWindow();
        if (backgroundWindow != null) {
            // A transparent window background lets only the inflated layout's own background show.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Window gravityWindow = requireDialog().getWindow();
        if (gravityWindow != null) {
            // Places the dialog at the top of the screen instead of centred.
            gravityWindow.setGravity(Gravity.TOP);
        }
    }

    @Override
    public final void onDestroyView() {
        // Ending the activity here means any dismissal of the dialog also closes its host screen.
        requireActivity().finish();
        super.onDestroyView();
    }
}
