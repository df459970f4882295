/*
 * Shows an HTML report of per-category scores for every gender, case and number combination,
 * inside a WebView. onCreate walks 3 genders × 4 cases × 2 numbers. For each combination it reads
 * two counters from MyApplication.caseConfGet, one with the flag true and one with it false, and
 * turns them into a percentage. It appends one heading per combination that has any counts, then
 * loads the finished string into the view. buildCaseName supplies the lowercase label for each
 * case and number pair.
 */
package com.evdarex.nouns;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

public class Performance extends AppCompatActivity {

    private WebView webViewPerformance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        webViewPerformance = (WebView) findViewById(R.id.webViewPerformance);

        Word.Gender[] genders = new Word.Gender[] { Word.Gender.MASCULINE, Word.Gender.FEMININE, Word.Gender.NEUTER};
        Word.Case[] cases = new Word.Case[] { Word.Case.NOMINATIVE, Word.Case.ACCUSATIVE, Word.Case.DATIVE, Word.Case.GENITIVE};
        Word.NounNumber[] numbers = new Word.NounNumber[] { Word.NounNumber.SINGULAR, Word.NounNumber.PLURAL };

        // The page is built by string concatenation and the style rules are inlined, because the
        // page is loaded as data with no base URL and has no external stylesheet.
        String html = "<html><head>";
        html += "<style>";
        html += "body { padding: 16px; }";
        html += "h3 { border-bottom: 1px solid #000; }";
        html += "h4 { padding: 5px 30px; color: #333333; }";
        html += "h5 { padding: 1px 30px; color: #990000; }";
        html += "h5.fullmarks { color: #00CC99; }";
        html += "</style>";
        html += "</head><body>";

        html += "<h1>Performance</h1>";

        // stats by gender / case
        html += "<h2>By gender / case</h2>";
        html += "Below are your performance data, based on how you scored in the activities. Use this as a guide to focus your attention on the noun cases you are more unfamiliar with.";
        for(Word.Gender g : genders) {
            // Masculine is the starting value and stays whenever the switch matches neither other
            // gender.
            String genderName = "Masculine";
            switch(g) {
                case FEMININE:
                    genderName = "Feminine";
                    break;
                case NEUTER:
                    genderName = "Neuter";
                    break;
            }
            html += "<h3>" + genderName + " nouns</h3>";

            for(Word.Case c : cases) {
                for(Word.NounNumber n : numbers) {
                    String caseName = buildCaseName(c, n);
                    int cConf = ((MyApplication)getApplication()).caseConfGet(g, c, n, true);
                    int cFail = ((MyApplication)getApplication()).caseConfGet(g, c, n, false);
                    // Combinations with both counters at zero get no heading at all rather than a
                    // 0% or 100% entry.
                    if (cConf > 0 || cFail > 0) {
                        html += "<h4>" + caseName + "</h4>";
                        // Score is the true-flag count over twice the false-flag count, capped at
                        // 1. For example, 3 and 4 give 3/8 = 37.5%, shown as 37 because the cast
                        // truncates. When the false-flag count is 0 the threshold is 0, the
                        // division is skipped and the score stays at 1, which shows 100%.
                        int maxThreshold = 2 * cFail;
                        float scorePercentage = 1;
                        if (maxThreshold > 1) {
                            scorePercentage = (float) cConf / (float) maxThreshold;
                        }
                        if ( scorePercentage > 1 ) {
                            scorePercentage = 1;
                        }

                        Log.d("Performance", "conf: " + cConf + " fail: " + cFail + " maxThreshold: " + maxThreshold );
                        scorePercentage *= 100;
                        // The fullmarks style only applies when the score is exactly 100; anything
                        // lower gets an empty class and the default h5 colour.
                        html += "<h5 class=\"" + (scorePercentage == 100 ? "fullmarks" : "") + "\">" + (int) scorePercentage + "%</h5>";
                    }
                }
            }
        }

        html += "</body></html>";

        // A null base URL means relative links in the page resolve to nothing; UTF-8 is declared
        // because the HTML is passed as a Java string.
        webViewPerformance.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Returns the case and number, for example "dative plural".
     */
    private String buildCaseName(Word.Case c, Word.NounNumber n) {
        // Both switches fall back to the nominative and singular labels, so an unexpected enum
        // value still yields a readable label.
        String caseName = "";
        switch(c) {
            case NOMINATIVE:
                caseName = "nominative";
                break;
            case ACCUSATIVE:
                caseName = "accusative";
                break;
            case DATIVE:
                caseName = "dative";
                break;
            case GENITIVE:
                caseName = "genitive";
                break;
            default:
                caseName = "nominative";
                break;
        }

        caseName += " ";

        switch(n) {
            case SINGULAR:
                caseName += "singular";
                break;
            case PLURAL:
                caseName += "plural";
                break;
            default:
                caseName += "singular";
                break;
        }



        return caseName;
    }
}
