/*
 * Robolectric tests for the three games reached from SelectGameActivity, mostly for category 2,
 * and for the rank list. setUp starts the test server through TestSupport and replaces
 * ShadowMediaPlayer's media info, so every data source a player receives is recorded in played.
 * open() clicks a game button, takes the for-result intent and builds the game with the select
 * screen set as its caller. next() follows a game that finishes itself and starts its next round.
 * Scores are read back through PreferencesHelper's counters, which the games update as answers are
 * tapped.
 */
package com.velraRel.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PreferencesHelper;
import app.ui.WordRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The three games of SelectGameActivity (category 2, Essen) and the rank list. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the media info provider each time a player is given a data source.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Used to find which word a game is asking about from the text it shows.
     */
    private WordRepository words;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Each source gets a 500 ms duration and no preparation delay, so players prepare at once
        // and each source is recorded as it is set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        words = new WordRepository(app);
    }

    /** Opens SelectGameActivity for category 2, taps a game button and starts that game as the system would. */
    private <T extends Activity> T open(int button, Class<T> game) {
        // Category 2 opened outside the favourites, so the game draws its words from that
        // category.
        return open(new Intent(app, SelectGameActivity.class).putExtra("id", 2).putExtra("fromFavorite", false), button, game);
    }

    private <T extends Activity> T open(Intent intent, int button, Class<T> game) {
        SelectGameActivity select = Robolectric.buildActivity(SelectGameActivity.class, intent).setup().get();
        select.findViewById(button).performClick();
        // The game button is expected to start the game for result.
        IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(game.getName(), started.intent.getComponent().getClassName());
        shadowOf(select).getNextStartedActivity(); // Robolectric also lists it among the plain starts
        ActivityController<T> controller = Robolectric.buildActivity(game, started.intent);
        // A game started this way has a calling activity, as it would when started for result from
        // the select screen; the test sets that caller by hand.
        shadowOf(controller.get()).setCallingActivity(select.getComponentName());
        T activity = controller.setup().get();
        // Runs work the game posted on start, such as playing the first word.
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a game counts one in the total, and later rounds must leave that total
        // unchanged.
        assertEquals(1, PreferencesHelper.getTotal(app));
        return activity;
    }

    /** The next question (or direction) the game opened for itself, already started. */
    private static <T extends Activity> T next(Activity game, Class<T> cls) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The next round must carry the same id extra the current round received.
        assertEquals(game.getIntent().getIntExtra("id", 0), intent.getIntExtra("id", -1));
        // The current round finishes itself when it starts the next.
        assertTrue(game.isFinishing());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Button answer(Activity game, String text, boolean right) {
        // Returns the first button whose text matches when right is true, or the first whose text
        // differs when it is false. For example, answer(game, "Dog", false) returns any button not
        // labelled Dog.
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4}) {
            Button button = game.findViewById(id);
            if (button.getText().toString().equals(text) == right) {
                return button;
            }
        }
        // Fails the test if no button fits.
        throw new AssertionError("no such answer: " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertBack(Activity game) {
        game.findViewById(R.id.backBtn).performClick();
        // Back must set RESULT_OK before finishing, so the select screen receives a result.
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());
    }

    @Test
    public void guessTheWordScoresPlaysAndMovesOn() {
        GuessTheWordActivity game = open(R.id.guessWordBtn, GuessTheWordActivity.class);
        // The question shows the German word, so an exact name lookup finds it; the right answer
        // is its translation from getEmail.
        Contacts word = words.findByNameExact(text(game, R.id.questionTv)).get(0);
        answer(game, word.getEmail(), false).performClick();
        assertEquals(1, PreferencesHelper.getWrongAnswer(app));
        // A wrong tap updates the stored counter and the on-screen label at once.
        assertEquals("Wrong: 1", text(game, R.id.wrongTv));
        answer(game, word.getEmail(), true).performClick();
        assertEquals(1, PreferencesHelper.getCorrectAnswer(app));
        // A right answer plays the word's getAuto audio and starts the next round.
        assertTrue(played.contains(DataSource.toDataSource(word.getAuto())));
        GuessTheWordActivity second = next(game, GuessTheWordActivity.class);
        // The next round shows the stored correct count, while the total stays 1 because only
        // open() counted a game.
        assertEquals("Correct: 1", text(second, R.id.correctTv));
        assertEquals(1, PreferencesHelper.getTotal(app));
    }

    @Test
    public void gamesPlayTheFavouritesTheyWereOpenedWith() {
        ArrayList<Contacts> favourites = new ArrayList<>();
        // Group 3's words stand in as the favourites passed to the games.
        for (Object c : words.loadContactsByGroup(3)) {
            favourites.add((Contacts) c);
        }
        List<String> translations = new ArrayList<>();
        for (Contacts c : favourites) {
            translations.add(c.getEmail());
        }
        Intent intent = new Intent(app, SelectGameActivity.class).putExtra("id", 1).putExtra("fromFavorite", true)
                .putParcelableArrayListExtra("favList", favourites);
        GuessTheWordActivity game = open(intent, R.id.guessWordBtn, GuessTheWordActivity.class);
        // Each answer must be one of the favourites' translations; removing each one also makes a
        // repeated text fail unless the list holds it twice.
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4}) {
            assertTrue(translations.remove(text(game, id)));
        }
        String right = words.findByNameExact(text(game, R.id.questionTv)).get(0).getEmail();
        answer(game, right, true).performClick();
        // The next round keeps fromFavorite true.
        assertTrue(next(game, GuessTheWordActivity.class).getIntent().getBooleanExtra("fromFavorite", false));
    }

    @Test
    public void guessTheWordReversesAndGoesBack() {
        GuessTheWordActivity game = open(R.id.guessWordBtn, GuessTheWordActivity.class);
        // The reverse button restarts the game with isReverse set.
        game.findViewById(R.id.reverseBtn).performClick();
        GuessTheWordActivity reversed = next(game, GuessTheWordActivity.class);
        assertTrue(reversed.getIntent().getBooleanExtra("isReverse", false));
        // In reverse mode the question shows the translation, so the lookup is by email and the
        // right answer is the German name.
        Contacts word = words.findByEmail(text(reversed, R.id.questionTv)).get(0);
        answer(reversed, word.getName(), true).performClick();
        assertEquals(1, PreferencesHelper.getCorrectAnswer(app));
        GuessTheWordActivity second = next(reversed, GuessTheWordActivity.class);
        assertTrue(second.getIntent().getBooleanExtra("isReverse", false));
        assertBack(second);
    }

    @Test
    public void guessTheVoicePlaysReplaysScoresAndGoesBack() {
        GuessTheVoiceActivity game = open(R.id.guessVoiceBtn, GuessTheVoiceActivity.class);
        Contacts word = null;
        // Finds the word whose audio played when the game opened; if several match, the last one
        // wins.
        for (Object c : words.loadContactsByGroup(2)) {
            if (played.contains(DataSource.toDataSource(((Contacts) c).getAuto()))) {
                word = (Contacts) c;
            }
        }
        assertNotNull(word);
        // Cleared so that the replay must be the first entry recorded.
        played.clear();
        game.findViewById(R.id.voiceBtn).performClick();
        assertEquals(DataSource.toDataSource(word.getAuto()), played.get(0));
        answer(game, word.getEmail(), false).performClick();
        // This game uses the temporary counters rather than the ones the other games update.
        assertEquals(1, PreferencesHelper.getWrongAnswerTemporary(app));
        answer(game, word.getEmail(), true).performClick();
        assertEquals(1, PreferencesHelper.getCorrectAnswerTemporary(app));
        assertBack(next(game, GuessTheVoiceActivity.class));
    }

    @Test
    public void writeWordScoresMovesOnAndGoesBack() {
        WriteWordActivity game = open(R.id.writeWordBtn, WriteWordActivity.class);
        // The hint shows the translation, and the word's audio plays when the round opens.
        Contacts word = words.findByEmail(text(game, R.id.hintTv)).get(0);
        assertTrue(played.contains(DataSource.toDataSource(word.getAuto())));
        EditText answer = game.findViewById(R.id.answerEt);
        answer.setText("nein");
        game.findViewById(R.id.checkBtn).performClick();
        assertEquals(1, PreferencesHelper.getWrongAnswer(app));
        // A lowercase spelling of the name is accepted.
        answer.setText(word.getName().toLowerCase());
        game.findViewById(R.id.checkBtn).performClick();
        assertEquals(1, PreferencesHelper.getCorrectAnswer(app));
        // The next round is not started straight away.
        assertNull(shadowOf(game).peekNextStartedActivity());
        // One second of looper time lets the delayed start of the next round run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WriteWordActivity second = next(game, WriteWordActivity.class);
        // The next button skips to a fresh round without an answer.
        second.findViewById(R.id.nextBtn).performClick();
        assertBack(next(second, WriteWordActivity.class));
    }

    @Test
    public void rankListShowsTheServersRanks() throws Exception {
        TestSupport.login("ranked.user@example.com");
        // Temporary scores are stored before the rank list opens.
        PreferencesHelper.setCorrectAnswerTemporary(app, 3);
        PreferencesHelper.setWrongAnswerTemporary(app, 1);
        Intent intent = new Intent(app, SelectGameActivity.class).putExtra("id", 2).putExtra("fromFavorite", false);
        SelectGameActivity select = Robolectric.buildActivity(SelectGameActivity.class, intent).setup().get();
        select.findViewById(R.id.rankBtn).performClick();
        // The rank list is a plain start, not one for result.
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), started.getComponent().getClassName());

        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class, started).setup().get();
        RecyclerView rv = ranks.findViewById(R.id.rankRv);
        // The adapter is set only after the server answers, so the test polls for it.
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        // Laying out the list creates its rows so their texts can be read.
        rv.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.rankIntTv)).getText()
                    + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.rankEmailTv)).getText());
        }
        // Ranked by correct answers; other tests' users may be listed too.
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.matches("\\d+ ranke\\.\\.\\.@example\\.com")));
        // Once the rank list is shown, both temporary counters read 0.
        assertEquals(0, PreferencesHelper.getCorrectAnswerTemporary(app));
        assertEquals(0, PreferencesHelper.getWrongAnswerTemporary(app));
    }
}
