/*
 * Base class for the app's Robolectric tests. Before each test it builds MainActivity through its
 * whole lifecycle and keeps that activity and its application. Subclasses reach other screens by
 * clicking views: the intent each click started is read from the source activity's shadow and used
 * to build the target activity. The helpers look up words, read the dictionary list, feed the
 * application's answer counters, read WebView pages and advance the main looper's clock.
 */
package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from MainActivity on the shipped dictionary, and reaches its screens the way a
 * user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Tests may also call startApp themselves to build a second home screen within one test.
     */
    MainActivity home;
    MyApplication app;

    @Before
    public void startApp() {
        // setup() runs create, start, post-create, resume and visible, so the home views are
        // filled before any test reads them.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (MyApplication) home.getApplication();
    }

    /**
     * Linear search over the application's word list. The first match wins, so a duplicated form
     * resolves to its earliest entry. A missing form fails the test with an AssertionError instead
     * of returning null.
     */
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
        // getNextStartedActivity takes the intent off the shadow's queue and returns null if the
        // click started nothing, in which case the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent carries its extras, such as the word key, into the new
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    <T extends Activity> T openFromMenu(int buttonId, Class<T> screen) {
        return open(home, home.findViewById(buttonId), screen);
    }

    /**
     * Asks the adapter for a fresh view at each position rather than reading the list's children,
     * so every item counts, not only laid-out ones; each row reads like "api (m.) monkey".
     */
    static List<String> rows(DictionaryActivity dictionary) {
        ListView list = (ListView) dictionary.findViewById(R.id.listViewDictionary);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.textViewDictionaryWordHeader)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textViewDictionaryTranslation)).getText());
        }
        return rows;
    }

    /**
     * Successes are recorded before failures; for example, record(FEMININE, DATIVE, PLURAL, 4, 3)
     * makes seven caseConf calls.
     */
    void record(Word.Gender gender, Word.Case wordCase, Word.NounNumber number, int right, int wrong) {
        for (int i = 0; i < right; i++) {
            app.caseConf(gender, wordCase, number, true);
        }
        for (int i = 0; i < wrong; i++) {
            app.caseConf(gender, wordCase, number, false);
        }
    }

    static String pageOf(WebView webView) {
        // Only HTML passed through loadDataWithBaseURL is seen here; a page loaded by URL is not.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    static void idle(int millis) {
        // Runs every main-looper message that falls due within the given time, such as a delayed
        // next turn; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
