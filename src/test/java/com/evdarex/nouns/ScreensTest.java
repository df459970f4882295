/*
 * Covers edge rules beneath three screens: the dictionary search, the scores on the performance
 * page, and the application's separate counters for each gender, case and number.
 */
package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

/** The rules and error paths under the dictionary, performance and progress screens. */
public class ScreensTest extends AppHarness {

    @Test
    public void invalidSearchKeepsTheListAndClearingRestoresItUnderTheGenderFilter() {
        DictionaryActivity dictionary = openFromMenu(R.id.menuButtonDictionary, DictionaryActivity.class);
        dictionary.findViewById(R.id.buttonSortNeuter).performClick();
        List<String> neuter = rows(dictionary);
        assertEquals(7, neuter.size());
        TextView search = (TextView) dictionary.findViewById(R.id.searchTerms);

        // "ba" narrows the neuter list. "ba(" is not a valid regular expression, so the list from
        // the last valid search stays in place.
        search.setText("ba");
        assertEquals(List.of("barn (n.) child"), rows(dictionary));
        search.setText("ba(");
        assertEquals(List.of("barn (n.) child"), rows(dictionary));
        // Clearing the search restores the neuter list in its earlier order, not the whole
        // dictionary.
        search.setText("");
        assertEquals(neuter, rows(dictionary));
    }

    @Test
    public void performanceScoreIsFullWithNoFailuresCappedAndZeroWithOnlyFailures() {
        // The scores behave like rights over twice the wrongs: no wrongs gives full marks, 3 over
        // 2 is 150% and is capped at 100%, and no rights gives 0%.
        record(Word.Gender.MASCULINE, Word.Case.NOMINATIVE, Word.NounNumber.SINGULAR, 2, 0);
        record(Word.Gender.FEMININE, Word.Case.ACCUSATIVE, Word.NounNumber.PLURAL, 3, 1);
        record(Word.Gender.NEUTER, Word.Case.DATIVE, Word.NounNumber.PLURAL, 0, 1);
        Performance performance = openFromMenu(R.id.menuButtonPerformance, Performance.class);
        String page = pageOf((WebView) performance.findViewById(R.id.webViewPerformance));

        assertTrue(page.contains("<h4>nominative singular</h4><h5 class=\"fullmarks\">100%</h5>"));
        assertTrue(page.contains("<h4>accusative plural</h4><h5 class=\"fullmarks\">100%</h5>"));
        assertTrue(page.contains("<h4>dative plural</h4><h5 class=\"\">0%</h5>"));
    }

    @Test
    public void caseConfCountsEachGenderCaseAndNumberApart() {
        // caseConf returns the new value of the counter it raised, and successes and failures have
        // separate counters.
        assertEquals(1, app.caseConf(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.PLURAL, true));
        assertEquals(2, app.caseConf(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.PLURAL, true));
        assertEquals(1, app.caseConf(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.PLURAL, false));

        assertEquals(2, app.caseConfGet(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.PLURAL, true));
        assertEquals(1, app.caseConfGet(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.PLURAL, false));
        // Changing any one of gender, case or number reads a different counter, which is still
        // zero.
        assertEquals(0, app.caseConfGet(Word.Gender.FEMININE, Word.Case.DATIVE, Word.NounNumber.PLURAL, true));
        assertEquals(0, app.caseConfGet(Word.Gender.MASCULINE, Word.Case.ACCUSATIVE, Word.NounNumber.PLURAL, true));
        assertEquals(0, app.caseConfGet(Word.Gender.MASCULINE, Word.Case.DATIVE, Word.NounNumber.SINGULAR, true));
    }
}
