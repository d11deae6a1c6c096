package com.velraRel.german;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.ApiClientBuilder;

/**
 * Starts the app as a person would: the launcher activity under Robolectric, talking to the server
 * stand-in at ApiClientBuilder.baseUrl. It prints what each screen shows, taps the intro's start
 * button and prints the category list it leads to. Run with {@code mvn -q test -Dtest=Launcher}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("Server: " + ApiClientBuilder.baseUrl);
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        print(intro);
        intro.findViewById(R.id.startButton).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        print(Robolectric.buildActivity(ClassifiedWordsActivity.class, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
