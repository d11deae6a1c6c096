/*
 * Every getter opens PREFS_FILE and returns the stored value, or a fixed default when the key was
 * never written: 0 for the counters and color, false for LOGGED_KEY and 1 for PRONUNCIATION_KEY.
 * Every setter writes one key through apply(). The new value is visible to later reads in the same
 * process at once, while the disk write finishes in the background. Nothing here caches the
 * preferences, so each call looks them up again.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.velraRel.german.SettingsActivity;

/**
 * Static accessors for one private preference file, "PREFS_FILE". Key
 * strings must match those that other code writes directly, such as CATEGORY_POS_KEY in
 * ClickHandler.
 */
public final class PreferencesHelper {

    /**
     * Returns 0 until setColorKey has stored a value.
     */
    public static int getColorKey(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("COLOR_KEY", 0);
    }

    /**
     * The counters come in pairs, such as CORRECT_ANSWER_KEY and CORRECT_ANSWER_TEMPORARY_KEY.
     * They are separate keys, and nothing in this class copies or resets one from the other.
     */
    public static int getCorrectAnswer(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("CORRECT_ANSWER_KEY", 0);
    }

    public static int getCorrectAnswerTemporary(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("CORRECT_ANSWER_TEMPORARY_KEY", 0);
    }

    public static boolean isLogged(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getBoolean("LOGGED_KEY", false);
    }

    /**
     * The default of 1 matters: ClickHandler plays usAudio for 1, ausAudio for 2 and brAudio for
     * anything else, so a fresh install hears usAudio.
     */
    public static int getPronunciation(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("PRONUNCIATION_KEY", 1);
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getString("TOKEN_KEY", "");
    }

    /**
     * Returns 0 until setTotal has stored a value.
     */
    public static int getTotal(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("TOTAL_KEY", 0);
    }

    public static int getWrongAnswer(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("WRONG_ANSWER_KEY", 0);
    }

    public static int getWrongAnswerTemporary(Context context) {
        return context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("WRONG_ANSWER_TEMPORARY_KEY", 0);
    }

    /**
     * Stores the value as given with no range check, so setting -1 is stored and read back as -1.
     */
    public static void setCorrectAnswer(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CORRECT_ANSWER_KEY", value);
        editor.apply();
    }

    public static void setCorrectAnswerTemporary(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CORRECT_ANSWER_TEMPORARY_KEY", value);
        editor.apply();
    }

    /**
     * Takes an AppCompatActivity instead of a plain Context, so it can only be called where an
     * activity is at hand.
     */
    public static void setState(AppCompatActivity activity, int value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("STATE_KEY", value);
        editor.apply();
    }

    /**
     * Only a SettingsActivity can pass its context here. The value should be 1 or 2, or another
     * number, which ClickHandler treats as brAudio.
     */
    public static void setPronunciation(SettingsActivity settingsActivity, int value) {
        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PRONUNCIATION_KEY", value);
        editor.apply();
    }

    public static void setTotal(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TOTAL_KEY", value);
        editor.apply();
    }

    public static void setWrongAnswer(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("WRONG_ANSWER_KEY", value);
        editor.apply();
    }

    public static void setWrongAnswerTemporary(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("WRONG_ANSWER_TEMPORARY_KEY", value);
        editor.apply();
    }

    /**
     * Chained form of the same edit, put and apply steps used by the setters above.
     */
    public static void setColorKey(Context context, int color) {
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putInt("COLOR_KEY", color).apply();
    }

    public static void setToken(Context context, String token) {
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putString("TOKEN_KEY", token).apply();
    }

    /**
     * Pairs with isLogged, which returns false until this stores true.
     */
    public static void setLogged(Context context, boolean logged) {
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putBoolean("LOGGED_KEY", logged).apply();
    }

    /**
     * The favourites list position saved by its bookmark; 0 clears it.
     */
    public static void setSavedPosition(Context context, int position) {
        context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit().putInt("SAVED_POSITION_KEY", position).apply();
    }
}
