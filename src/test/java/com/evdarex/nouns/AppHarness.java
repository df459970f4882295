package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app from MainActivity on the shipped dictionary, and reaches its screens the way a
 * user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    MainActivity home;
    MyApplication app;

    @Before
    public void startApp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (MyApplication) home.getApplication();
    }

    Word word(String dictionaryForm) {
        for (Word word : app.getWords()) {
            if (word.getDictionaryForm().equals(dictionaryForm)) {
                return word;
            }
        }
        throw new AssertionError("no word " + dictionaryForm);
    }

    /** Clicks the view and starts the screen that the click asked for, checking that it is that screen. */
    <T extends Activity> T open(Activity from, View clicked, Class<T> screen) {
        clicked.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    <T extends Activity> T openFromMenu(int buttonId, Class<T> screen) {
        return open(home, home.findViewById(buttonId), screen);
    }

    static String pageOf(WebView webView) {
        return shadowOf(webView).getLastLoadData().data;
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
