/*
 * Small static helpers that create a MediaPlayer bound to an audio stream type, join strings, and
 * fail on a zero value.
 */
package app.util;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtilsKt {
    public static MediaPlayer createPlayer(int streamType) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        return player;
    }

    public static String concat(String text, int number) {
        // Example: concat("Level", 3) returns "Level3".
        return text + number;
    }

    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns the builder's full contents, including anything it held before the two appends.
        return builder.toString();
    }

    /**
     * A zero value throws Kotlin's NullPointerException for a null parameter named message.
     */
    public static void requireNonZero(int value, String message) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, message);
        }
    }
}
