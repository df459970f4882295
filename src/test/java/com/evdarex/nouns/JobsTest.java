/*
 * End-to-end tests, each starting from the home screen built by AppHarness and reaching a screen
 * through a menu button or a tapped view. Expected screen text is computed from Word itself
 * (declensions, plurals, translations), so the checks follow the shipped dictionary. The two quiz
 * games are clicked through turn by turn, with the main looper advanced past each turn's delay,
 * and the counters those clicks store in the application are checked. The last test starts the
 * home screen a second time and checks that the recorded progress is read back.
 */
package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One test for each job of the app, started from MainActivity. */
public class JobsTest extends AppHarness {

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenShowsARandomNounThatOpensItsTable() {
        String shown = text(home, R.id.textViewRandomNoun);
        // The shown text is "form (g.)", so everything before the first space is the dictionary
        // form used to find the noun.
        Word noun = word(shown.substring(0, shown.indexOf(' ')));
        // Neuter is the fallback for any gender that is neither masculine nor feminine.
        String gender = noun.gender == Word.Gender.MASCULINE ? "m" : noun.gender == Word.Gender.FEMININE ? "f" : "n";
        assertEquals(noun.getDictionaryForm() + " (" + gender + ".)", shown);
        assertEquals("gen.s. " + noun.decline(Word.Case.GENITIVE, Word.NounNumber.SINGULAR, false)
                + ", nom.pl. " + noun.decline(Word.Case.NOMINATIVE, Word.NounNumber.PLURAL, false),
                text(home, R.id.textViewRandomNounDetails));
        assertEquals(noun.translation, text(home, R.id.textViewRandomNounTranslation));

        // All three home texts must open the same word. The table receives that word's index in
        // the application list under the extra "key", and the check reads -1 if the extra is
        // absent.
        for (int id : new int[] {R.id.textViewRandomNoun, R.id.textViewRandomNounDetails, R.id.textViewRandomNounTranslation}) {
            WordTable table = open(home, home.findViewById(id), WordTable.class);
            assertEquals(app.getWords().indexOf(noun), table.getIntent().getIntExtra("key", -1));
        }
    }

    @Test
    public void explanationsShowTheBundledPage() throws Exception {
        Explanations explanations = openFromMenu(R.id.menuButtonExplanations, Explanations.class);
        WebView webView = (WebView) explanations.findViewById(R.id.webViewExplanations);
        // This page is loaded by URL from the assets, so pageOf cannot read it; the asset file
        // itself is opened and checked instead.
        assertEquals("file:///android_asset/explanations.htm", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = explanations.getAssets().open("explanations.htm")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Genitive"));
        }
    }

    static Intent tapRow(DictionaryActivity dictionary, int row) {
        ListView list = (ListView) dictionary.findViewById(R.id.listViewDictionary);
        // performItemClick passes row as both the position and the id to the list's item click
        // listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(dictionary).getNextStartedActivity();
    }

    @Test
    public void dictionarySortsFiltersSearchesAndOpensARow() {
        DictionaryActivity dictionary = openFromMenu(R.id.menuButtonDictionary, DictionaryActivity.class);
        List<String> rows = rows(dictionary);
        // With no button pressed, every word is listed, ordered by Icelandic form from "api" to
        // "verslun".
        assertEquals(app.getWords().size(), rows.size());
        assertEquals("api (m.) monkey", rows.get(0));
        assertEquals("auga (n.) eye", rows.get(1));
        assertEquals("verslun (f.) shop", rows.get(rows.size() - 1));

        dictionary.findViewById(R.id.buttonSortEnglish).performClick();
        assertEquals("barn (n.) child", rows(dictionary).get(0));
        assertEquals("kona (f.) woman", rows(dictionary).get(rows.size() - 1));

        dictionary.findViewById(R.id.buttonSortFeminine).performClick();
        rows = rows(dictionary);
        // The feminine filter leaves seven words of the shipped dictionary.
        assertEquals(7, rows.size());
        for (String row : rows) {
            assertTrue(row, row.contains("(f.)"));
        }

        ((TextView) dictionary.findViewById(R.id.searchTerms)).setText("^k");
        // The search text acts as a regular expression, and the matches keep the English order
        // chosen earlier: church, theory, woman.
        assertEquals(List.of("kirkja (f.) church", "kenning (f.) theory", "kona (f.) woman"), rows(dictionary));

        Intent intent = tapRow(dictionary, 0);
        assertEquals(WordTable.class.getName(), intent.getComponent().getClassName());
        // Row 0 of the filtered list must map back to kirkja's index in the full word list, not to
        // position 0.
        assertEquals(app.getWords().indexOf(word("kirkja")), intent.getIntExtra("key", -1));
    }

    @Test
    public void wordTableShowsTheFormsOfTheTappedWord() {
        DictionaryActivity dictionary = openFromMenu(R.id.menuButtonDictionary, DictionaryActivity.class);
        // The row is found by its text, so the test does not depend on where hestur falls in the
        // order.
        Intent intent = tapRow(dictionary, rows(dictionary).indexOf("hestur (m.) horse"));
        WordTable table = Robolectric.buildActivity(WordTable.class, intent).setup().get();
        String page = pageOf((WebView) table.findViewById(R.id.webViewWordTable));
        // The heading shows the base with its bar between stem and ending. Each cell pair below is
        // a singular form followed by its plural.
        assertTrue(page.contains("<h1>hest|ur</h1><h2>horse</h2><h3>A strong masculine noun.</h3>"));
        assertTrue(page.contains("<td>hesti</td><td>hestum</td>"));
        assertTrue(page.contains("<td>hestinum</td><td>hestunum</td>"));
        assertTrue(page.contains("<td>hestsins</td><td>hestanna</td>"));
    }

    @Test
    public void multichoiceScoresClicksSavesCountersAndOffersAnotherGame() {
        Multichoice game = openFromMenu(R.id.menuButtonMultichoice, Multichoice.class);
        // The intro dialog lists the case choices; picking item 1 limits every question to the
        // nominative, which each turn checks.
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(intro).clickOnItem(1); // Nominative

        for (int turn = 1; turn <= 10; turn++) {
            assertEquals(turn + "/10", text(game, R.id.textViewQuestionNo));
            String[] question = text(game, R.id.textViewQuestion).split("\n");
            Word noun = word(question[0].substring(0, question[0].indexOf(" (")));
            // With commas removed, the second question line splits into case, number and
            // definiteness; only the word "definite" selects the definite form.
            String[] asked = question[1].replace(",", "").split(" ");
            assertEquals("nominative", asked[0]);
            Word.NounNumber number = Word.NounNumber.valueOf(asked[1].toUpperCase());
            String answer = noun.decline(Word.Case.NOMINATIVE, number, asked[2].equals("definite"));
            Button right = null, wrong = null;
            // All four choices must be forms of the asked noun. The one equal to the computed
            // answer is the right button, and wrong ends up as the last other button.
            for (int id : new int[] {R.id.multiChoiceButton0, R.id.multiChoiceButton1, R.id.multiChoiceButton2, R.id.multiChoiceButton3}) {
                Button button = (Button) game.findViewById(id);
                assertTrue(noun.getAllForms().contains(button.getText().toString()));
                if (button.getText().toString().equals(answer)) {
                    right = button;
                } else {
                    wrong = button;
                }
            }
            // On turn 1 a wrong click comes first and turns its button translucent red. The right
            // click then turns its button translucent green. One right out of two clicks gives
            // 50%.
            if (turn == 1) {
                wrong.performClick();
                assertEquals(0x99FF0000, ((ColorDrawable) wrong.getBackground()).getColor());
                right.performClick();
                assertEquals(0x9900FF00, ((ColorDrawable) right.getBackground()).getColor());
                assertEquals("50%", text(game, R.id.textViewScore));
                assertEquals(1, app.caseConfGet(noun.gender, Word.Case.NOMINATIVE, number, true));
                assertEquals(1, app.caseConfGet(noun.gender, Word.Case.NOMINATIVE, number, false));
                // The same two clicks also raise the word's own confidence once and its fail count
                // once.
                assertEquals(1, noun.getConfidenceLevel());
                assertEquals(1, noun.getFails());
            } else {
                right.performClick();
            }
            // The next question appears only after a delay, so the clock is advanced before the
            // loop checks the next turn number.
            idle(1250);
        }
        // After turn 10 a second dialog, distinct from the intro, offers another game.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(intro, again);
        assertTrue(again.isShowing());
        assertEquals("91%", text(game, R.id.textViewScore)); // 10 right of 11 clicks
        // Cancelling that dialog and then running the queued work closes the game screen.
        again.cancel();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void multichoiceOffersOnlyTheFormsThatANounHas() {
        // A hand-built noun whose indefinite endings are all "ab" and definite endings all "abið",
        // so it has exactly two distinct forms.
        Word noun = new Word();
        noun.setBase("ab");
        noun.setGender("n");
        noun.setType("strong");
        noun.setTranslation("ab");
        noun.singularEndings = noun.pluralEndings = new String[] {"ab", "ab", "ab", "ab"};
        noun.singularEndingsDefinite = noun.pluralEndingsDefinite = new String[] {"abið", "abið", "abið", "abið"};
        // Replacing the whole list makes this the only noun any question can ask about.
        app.getWords().clear();
        app.getWords().add(noun);

        Multichoice game = openFromMenu(R.id.menuButtonMultichoice, Multichoice.class);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // All Cases
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.multiChoiceButton0, R.id.multiChoiceButton1, R.id.multiChoiceButton2, R.id.multiChoiceButton3}) {
            Button button = (Button) game.findViewById(id);
            // Buttons beyond the distinct forms are hidden, so only visible ones are collected.
            // Sorting makes the check independent of button order.
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        Collections.sort(shown);
        assertEquals(List.of("ab", "abið"), shown);
    }

    /**
     * Returns the first visible button whose label matches the letter, ignoring case, or null if
     * there is none. A click on that null result then fails the test.
     */
    private static Button letterButton(LinearLayout rows, char letter) {
        for (int r = 0; r < rows.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button button = (Button) row.getChildAt(c);
                if (button.getVisibility() == View.VISIBLE
                        && button.getText().toString().equalsIgnoreCase(String.valueOf(letter))) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void gapFillBuildsTheAnswerFromTheLetterButtons() {
        GapFill game = openFromMenu(R.id.menuButtonGapfill, GapFill.class);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // Dative
        LinearLayout letters = (LinearLayout) game.findViewById(R.id.linearLayoutButtons);
        TextView typed = (TextView) game.findViewById(R.id.editTextUserAnswer);

        for (int turn = 1; turn <= 10; turn++) {
            assertEquals(turn + "/10", text(game, R.id.gapfillTurnNoTextView));
            String info = text(game, R.id.textViewGapfillDictionaryInfo);
            // The info text starts with the dictionary form, ending at the first comma, and ends
            // with the case abbreviation " dat.".
            Word noun = word(info.substring(0, info.indexOf(',')));
            assertTrue(info.endsWith(" dat."));
            String question = text(game, R.id.textViewGapfillQuestion);
            // Number and definiteness are read back from the English question: plural if it
            // contains the noun's English plural, definite if it contains " the ".
            Word.NounNumber number = question.contains(noun.getEnglishPlural()) ? Word.NounNumber.PLURAL : Word.NounNumber.SINGULAR;
            String answer = noun.decline(Word.Case.DATIVE, number, question.contains(" the "));
            // The number of tones already played; this turn's tones are read by index from here
            // on.
            int tones = ShadowToneGenerator.getPlayedTones().size();
            if (turn == 1) {
                // Picks the last letter that differs from the first letter, ignoring case. Since
                // the first letter is the one expected next, this click is a wrong answer.
                char wrong = answer.charAt(0);
                for (char letter : answer.toCharArray()) {
                    if (Character.toLowerCase(letter) != Character.toLowerCase(answer.charAt(0))) {
                        wrong = letter;
                    }
                }
                letterButton(letters, wrong).performClick();
                // A wrong letter adds nothing to the typed text, turns the text dark red and plays
                // the negative tone.
                assertEquals("", typed.getText().toString());
                assertEquals(Color.parseColor("#FF990000"), typed.getCurrentTextColor());
                assertEquals(android.media.ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(tones++).type());
            }
            for (char letter : answer.toCharArray()) {
                letterButton(letters, letter).performClick();
            }
            assertEquals(answer, typed.getText().toString());
            // Finishing the word plays the acknowledge tone at the next index.
            assertEquals(android.media.ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(tones).type());
            if (turn == 1) {
                // The score counts one wrong click plus one right click per letter. For a
                // six-letter answer, 100 × 6 / 7 = 85.7, which rounds to 86%.
                int score = Math.round(100f * answer.length() / (answer.length() + 1));
                assertEquals(score + "%", text(game, R.id.gapfillScoreTextView));
                assertEquals(1, app.caseConfGet(noun.gender, Word.Case.DATIVE, number, true));
                assertEquals(1, app.caseConfGet(noun.gender, Word.Case.DATIVE, number, false));
            }
            idle(750);
        }
        // After turn 10 the end dialog is titled "Well done!", and its negative button closes the
        // game once the queued work runs.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Well done!", shadowOf(done).getTitle().toString());
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void performanceShowsOnlyThePlayedRowsWithTheirScore() {
        // Four right and three wrong for feminine dative plural are the only results recorded.
        record(Word.Gender.FEMININE, Word.Case.DATIVE, Word.NounNumber.PLURAL, 4, 3);
        Performance performance = openFromMenu(R.id.menuButtonPerformance, Performance.class);
        String page = pageOf((WebView) performance.findViewById(R.id.webViewPerformance));
        // 4 right over twice 3 wrong is 66.7%, shown truncated
        assertTrue(page.contains("h5.fullmarks { color: #00CC99; }"));
        // Only the played row appears under the feminine heading, with the neuter heading right
        // after it, and counting "<h4>" shows exactly one row on the whole page.
        assertTrue(page.contains("<h3>Feminine nouns</h3><h4>dative plural</h4><h5 class=\"\">66%</h5><h3>Neuter"));
        assertEquals(1, page.split("<h4>").length - 1);
    }

    @Test
    public void progressIsReadBackByTheNextStart() {
        Word horse = word("hestur");
        // Progress is changed through the application: confidence raised twice, one fail, and one
        // masculine genitive singular success.
        app.wordConfidenceUp(horse);
        app.wordConfidenceUp(horse);
        app.wordFail(horse);
        app.caseConf(Word.Gender.MASCULINE, Word.Case.GENITIVE, Word.NounNumber.SINGULAR, true);

        // Starting again must give new Word objects that still carry the recorded values, so the
        // values have to be read back rather than kept on the old objects.
        startApp();
        Word again = word("hestur");
        assertNotSame(horse, again);
        assertEquals(2, again.getConfidenceLevel());
        assertEquals(1, again.getFails());
        // A word that was never touched keeps zero, so recorded progress does not spread to other
        // words.
        assertEquals(0, word("api").getConfidenceLevel());
        assertEquals(1, app.caseConfGet(Word.Gender.MASCULINE, Word.Case.GENITIVE, Word.NounNumber.SINGULAR, true));
    }
}
