/*
 * Runs a declension drill. A dialog picks one case or all four, and newGame draws up to maxTurns
 * distinct words at random. For each word, displayTurn builds an English phrase with a preposition
 * and an Icelandic preposition prompt, then computes the expected declined form through
 * Word.decline. In the default button mode the letters of that form appear as shuffled buttons,
 * and clickLetter accepts them one by one in order, reporting each wrong tap and each finished
 * word to MyApplication.caseConf. displayTurn sets correctAnswer, currentLetter, wordCase,
 * wordGender and wordNumber, which clickLetter then reads; a finished word waits 750 ms before
 * nextTurn, and after the last word a dialog offers a new game of the same type.
 */
package com.evdarex.nouns;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class GapFill extends AppCompatActivity {

    /**
     * True shows letter buttons and hides the Enter button and text input; false lets the user
     * type the answer and check it through checkAnswer.
     */
    Boolean isButtonPressGame = true;
    SoundPlayer soundPlayer = new SoundPlayer(this);

    private TextView textViewGapfillQuestion, textViewPrompt, textViewFeedback, gapfillTurnNoTextView, gapfillScoreTextView, textViewGapfillDictionaryInfo;
    private EditText editTextUserAnswer;
    private Button buttonEnter;
    private Word.Gender wordGender;
    private Word.Case wordCase;
    private Word.NounNumber wordNumber;
    private String correctAnswer;
    private LinearLayout linearLayoutButtons;

    /**
     * Index in correctAnswer of the next letter the user must tap; reset to 0 at each turn.
     */
    private int currentLetter;

    private ArrayList<Word> allWords, words;
    /**
     * Attempts are counted across the whole game, not per word; in button mode each tap is one
     * attempt.
     */
    private int currentTurn, correctAttempts, totalAttempts;

    /**
     * Keeps the Enter button inert until the first turn has been shown and correctAnswer is set.
     */
    private Boolean canClick = false;
    private GameType gameType;
    /**
     * Upper bound on words per game; with fewer words in the dictionary, the game ends once all of
     * them have been used.
     */
    private int maxTurns = 10;

    /**
     * The order must match the indexes handled in the switch in intro: index 0 is all cases, and 1
     * to 4 are the single cases.
     */
    private String[] gameOptions = {"All Cases","Nominative", "Accusative", "Dative", "Genitive"};
    private Handler handler = new Handler();


    /**
     * Chosen in intro and kept for replays started from the end-of-game dialog.
     */
    enum GameType { ALL_CASES, NOMINATIVE, ACCUSATIVE, DATIVE, GENITIVE }


    // ICELANDIC PREPOSITIONS
    // nominative
    String[] prepositionsNominative = {"h\u00e9r er", "hvar er"};      // here is, where is
    /**
     * Each English array is parallel to the Icelandic one above it, because pickOne draws one
     * index that is used on both, so they must keep the same length and order. The " is" and " er"
     * endings are rewritten for plurals in displayTurn.
     */
    String[] prepositionsNominativeEnglish = {"here is", "where is"};      // here is, where is

    // accusative
    String[] prepositionsAccusative = {"um", "fyrir", "kringum", "gegnum", "\u00e9g s\u00e9"};   // about, for, around, through, I see
    String[] prepositionsAccusativeEnglish = {"about", "for", "around", "through", "I see"};   // about, for, around, through, I see

    // dative
    String[] prepositionsDative = {"hj\u00e1", "fr\u00e1", "\u00far", "gagn", "\u00ed"};               // by, from, out (= outside of), against, in
    String[] prepositionsDativeEnglish = {"by", "from", "out of", "against", "in"};               // by, from, out (= outside of), against, in
    // genitive
    String[] prepositionsGenitive = {"\u00e1n", "milli", "ne\u00f0an", "ofan", "til", "utan", "vegna"}; // without, between, below, above, to, outside, because of
    /**
     * The "between" entry is matched by text in displayTurn and forces a plural noun.
     */
    String[] prepositionsGenitiveEnglish = {"without", "between", "below", "above", "to", "outside", "because of"}; // without, between, below, above, to, outside, because of



    /**
     * Only wires up the views and the Enter button; the game itself starts once a case is chosen
     * in the intro dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gapfill);
        setTitle("Gapfill");

        textViewGapfillQuestion = (TextView) findViewById(R.id.textViewGapfillQuestion);
        textViewPrompt = (TextView) findViewById(R.id.textViewPrompt);
        textViewFeedback = (TextView) findViewById(R.id.textViewFeedback);
        editTextUserAnswer = (EditText) findViewById(R.id.editTextUserAnswer);
        linearLayoutButtons = (LinearLayout) findViewById(R.id.linearLayoutButtons);
        gapfillTurnNoTextView = (TextView) findViewById(R.id.gapfillTurnNoTextView);
        gapfillScoreTextView = (TextView) findViewById(R.id.gapfillScoreTextView);
        textViewGapfillDictionaryInfo = (TextView) findViewById(R.id.textViewGapfillDictionaryInfo);

        textViewGapfillQuestion.setText("");
        textViewPrompt.setText("");
        textViewFeedback.setText("");
        editTextUserAnswer.setText("");

        // The shared word list is only read; newGame picks from it by index without changing it.
        allWords = ((MyApplication) this.getApplication()).getWords();

        buttonEnter = (Button) findViewById(R.id.buttonEnter);

        buttonEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick) {
                    checkAnswer();
                }
            }
        });

        intro();

    }

    /**
     * Choosing an item stores the game type and starts a game. Cancelling the dialog, for example
     * with the back button, closes the activity, since no game can run without a choice.
     */
    private void intro() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Which case(s) would you like to test yourself on?")
                .setItems(gameOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The 'which' argument contains the index position
                        // of the selected item

                        switch (which) {
                            case 0:
                                gameType = GameType.ALL_CASES;
                                break;
                            case 1:
                                gameType = GameType.NOMINATIVE;
                                break;
                            case 2:
                                gameType = GameType.ACCUSATIVE;
                                break;
                            case 3:
                                gameType = GameType.DATIVE;
                                break;
                            case 4:
                                gameType = GameType.GENITIVE;
                                break;
                            default:
                                gameType = GameType.ALL_CASES;
                        }

                        newGame();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                GapFill.this.finish();
            }
        });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    private void newGame() {

        // Shown directly before any attempt, since updateScore only runs after one.
        gapfillScoreTextView.setText("100%");
        correctAttempts = 0;
        totalAttempts = 0;

        // if it's a button game then hide the enter button and disable the editText on screen
        if (isButtonPressGame) {
            buttonEnter.setVisibility(View.GONE);
            editTextUserAnswer.setEnabled(false);
            editTextUserAnswer.setFocusable(false);
        } else {
            buttonEnter.setVisibility(View.VISIBLE);
            editTextUserAnswer.setEnabled(true);
            editTextUserAnswer.setFocusable(true);
        }

        // Samples without replacement: the index list shrinks by one on each draw, so no word
        // repeats. With 3 words and maxTurns 10, the loop stops after 3 draws and words holds all
        // three in random order.
        ArrayList<Integer> wordNos = new ArrayList<>();

        for (int i = 0; i < allWords.size(); i++) {
            wordNos.add(i);
        }

        words = new ArrayList<>();

        while(words.size() < maxTurns && wordNos.size() > 0) {   // either we reach the maxTurns or we run out of words

            int randomPos = new Random().nextInt(wordNos.size());           // pick a random index of wordNo list
            int wordNo = wordNos.get(randomPos);
            words.add(allWords.get(wordNo));
            wordNos.remove(randomPos);                                      // remove that entry, so it isn't sampled again
        }

        currentTurn = 0;
        displayTurn();
    }


    /**
     * Builds one question by choosing a random case (or the chosen one), singular or plural, and
     * definite or indefinite. It then sets the matching English phrase, the Icelandic prompt and
     * the letter buttons.
     */
    private void displayTurn() {

        // Clears the previous turn's buttons.
        linearLayoutButtons.removeAllViews();
        editTextUserAnswer.setTypeface(null, Typeface.NORMAL);
        gapfillTurnNoTextView.setText((currentTurn + 1) + "/" + maxTurns);
        currentLetter = 0;

        editTextUserAnswer.setTextColor(Color.BLACK);
        editTextUserAnswer.setText("");

        Word word = words.get(currentTurn);
        wordGender = word.gender;
        String wordTranslationUse = word.getTranslation();

        String complementaryText = "";
        String preposition = "";
        int prepositionIndex;

        // get case
        int caseNo = new Random().nextInt(4);
        switch (gameType) {
            case ALL_CASES:
                break;
            case NOMINATIVE:
                caseNo = 0;
                break;
            case ACCUSATIVE:
                caseNo = 1;
                break;
            case DATIVE:
                caseNo = 2;
                break;
            case GENITIVE:
                caseNo = 3;
                break;
        }


        // 0 to 3 stand for nominative, accusative, dative and genitive, and the same drawn index
        // picks both the Icelandic preposition and its English counterpart.
        switch(caseNo) {
            case 0:  // nominative
                wordCase = Word.Case.NOMINATIVE;
                prepositionIndex = pickOne(prepositionsNominative);
                complementaryText = prepositionsNominativeEnglish[prepositionIndex];
                preposition = prepositionsNominative[prepositionIndex];
                break;
            case 1:  // accusative
                wordCase = Word.Case.ACCUSATIVE;
                prepositionIndex = pickOne(prepositionsAccusative);
                complementaryText = prepositionsAccusativeEnglish[prepositionIndex];
                preposition = prepositionsAccusative[prepositionIndex];
                break;
            case 2:  // dative
                wordCase = Word.Case.DATIVE;
                prepositionIndex = pickOne(prepositionsDative);
                complementaryText = prepositionsDativeEnglish[prepositionIndex];
                preposition = prepositionsDative[prepositionIndex];
                break;
            case 3:  // genitive
                wordCase = Word.Case.GENITIVE;
                prepositionIndex = pickOne(prepositionsGenitive);
                complementaryText = prepositionsGenitiveEnglish[prepositionIndex];
                preposition = prepositionsGenitive[prepositionIndex];
                break;
            default:
                wordCase = Word.Case.NOMINATIVE;
                preposition = "";
                break;
        }

        // singular or plural?
        int plurality = new Random().nextInt(2);
        Word.NounNumber wordNumberUse = Word.NounNumber.SINGULAR;

        switch (plurality) {
            case 0:
                wordNumberUse = Word.NounNumber.SINGULAR;
                break;
            case 1:
                wordNumberUse = Word.NounNumber.PLURAL;

                // Nominative phrases contain a verb that must agree with the noun. For "where is",
                // lastIndexOf(" is") gives 5, and "where" + " are" + "" gives "where are";
                // likewise "hvar er" becomes "hvar eru". The +3 skips the three replaced
                // characters.
                if (wordCase == Word.Case.NOMINATIVE) {
                    int positionToReplace = complementaryText.lastIndexOf(" is");
                    if (positionToReplace >= 0) {
                        complementaryText = complementaryText.substring(0, positionToReplace) + " are" + complementaryText.substring(positionToReplace+3);
                    }
                    positionToReplace = preposition.lastIndexOf(" er");
                    if (positionToReplace >= 0) {
                        preposition = preposition.substring(0, positionToReplace) + " eru" + preposition.substring(positionToReplace+3);
                    }
                }

                wordTranslationUse = word.getEnglishPlural();
                break;
        }

        // Whatever number was drawn above, it is forced to plural here.
        if (complementaryText.equalsIgnoreCase("between")) {        // if the preposition is between, then it needs a plural word
            wordNumberUse = Word.NounNumber.PLURAL;
            wordTranslationUse = word.getEnglishPlural();
        }

        // Stored for caseConf in clickLetter, after any override for "between".
        wordNumber = wordNumberUse;

        // article
        Boolean definiteArticle = false;
        // 0 gives the indefinite form and 1 the definite form with "the " in front. Only a
        // singular indefinite switches to getIndefiniteEnglish; a plural indefinite keeps the
        // English plural with no article.
        int formType = new Random().nextInt(2);
        String article = "";

        switch(formType) {
            case 0:
                if (wordNumberUse == Word.NounNumber.SINGULAR) {
                    wordTranslationUse = word.getIndefiniteEnglish();
                }
                article = "";
                break;
            case 1:
                definiteArticle = true;
                article = "the ";
                break;
        }

        String question = complementaryText + " ";

        // Every later check, whether by button or by typed text, compares against this string.
        correctAnswer = word.decline(wordCase, wordNumberUse, definiteArticle);

        String lastBit = "";
        // The length check keeps substring(0,5) from throwing on short phrases such as "for ",
        // which has 4 characters; "where is " and "where are " both get a trailing question mark.
        if (question.length() > 4) {
            if (question.substring(0,5).equalsIgnoreCase("where")) {     // where is...?
                lastBit = "?";
            }
        }

        String caseAbbr = "";
        switch (wordCase) {
            case NOMINATIVE:
                caseAbbr = "nom.";
                break;
            case ACCUSATIVE:
                caseAbbr = "acc.";
                break;
            case DATIVE:
                caseAbbr = "dat.";
                break;
            case GENITIVE:
                caseAbbr = "gen.";
                break;
        }

        String genderAbbr = "";
        switch (word.gender) {
            case MASCULINE:
                genderAbbr = "m.";
                break;
            case FEMININE:
                genderAbbr = "f.";
                break;
            case NEUTER:
                genderAbbr = "n.";
                break;
        }

        // For a plural definite "where is" turn this reads "where are " + "the " + the English
        // plural + "?".
        String actualDisplay = question + article + wordTranslationUse + lastBit;

        textViewGapfillQuestion.setText(actualDisplay);
        // Shows the dictionary form with gender and case abbreviations, such as ", f. dat." for a
        // feminine word in the dative.
        textViewGapfillDictionaryInfo.setText(word.getDictionaryForm() + ", " + genderAbbr + " " + caseAbbr);
        textViewPrompt.setText(preposition);


        canClick = true;

        char[] chars = this.correctAnswer.toCharArray();

        // Ceiling division into rows of five: 7 letters give (7 + 4) / 5 = 2 rows, 10 letters also
        // give 2, and 11 give 3.
        int maxCols = 5;
        int totalRows = (chars.length + maxCols - 1) / maxCols;


        // first, add all the correct buttons
        ArrayList<String> keys = new ArrayList<>();
        for (char aChar : chars) {
            keys.add(aChar+"");
        }

        for (int row = 0; row < totalRows; row++) {

            LinearLayout linearLayoutRow = new LinearLayout(this);
            linearLayoutRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            for (int col = 0; col < maxCols; col++) {

                Button button = new Button(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(5,5,5,5);
                button.setLayoutParams(lp);

                // Each slot takes a random remaining key and removes it, so every letter appears
                // on exactly one button. Leftover slots in the last row are GONE and take no
                // space, so with 7 letters the second row shows 2 buttons stretched across it by
                // their equal weight.
                if (keys.size() > 0) {
                    int pos = new Random().nextInt(keys.size());

                    button.setText(keys.get(pos));

                    keys.remove(pos);
                } else {
                    button.setVisibility(View.GONE);
                }

                button.setBackgroundColor(Color.BLUE);
                button.setTextColor(Color.WHITE);

                linearLayoutRow.addView(button);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickLetter((Button) v);
                    }
                });

            }

            linearLayoutButtons.addView(linearLayoutRow);

        }

    }

    /**
     * Each tap is one attempt. A correct letter is appended in green and its button hidden; a
     * wrong one turns the text red and is reported to caseConf as a miss, without moving on.
     */
    private void clickLetter(Button gapFillButton) {

        // Compared case-insensitively with the expected letter and appended in lower case.
        String userAnswer = ((String) gapFillButton.getText()).toLowerCase();

        // The visible buttons always hold exactly the letters still to be entered, so once the
        // last one is tapped none is left and currentLetter cannot run past the end of
        // correctAnswer during the pause.
        String correctChar = correctAnswer.substring(currentLetter, currentLetter+1);

        totalAttempts++;
        // If the answer holds the same letter twice, either of its buttons is accepted, since only
        // the text is compared.
        if (userAnswer.equalsIgnoreCase(correctChar)) {
            editTextUserAnswer.setText(editTextUserAnswer.getText() + userAnswer.toLowerCase());
            editTextUserAnswer.setTextColor(Color.parseColor("#FF009900"));

            currentLetter++;

            // caseConf records a success once per word, only when its last letter is entered.
            if (currentLetter >= correctAnswer.length()) {                  // if we are using buttons, then the turn is not finished until all the characters entered are correct

                soundPlayer.playCorrect();
                editTextUserAnswer.setTypeface(null, Typeface.BOLD);
                ((MyApplication) this.getApplication()).caseConf(wordGender, wordCase, wordNumber, true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextTurn();
                    }
                }, 750);                                                    // pause between finishing a turn and beginning the next one
            }

            // Correct taps count toward the score too, so the score is correct taps over all taps:
            // 8 right and 2 wrong give 80%.
            correctAttempts++;
            // INVISIBLE rather than GONE keeps the slot, so the other buttons do not shift under
            // the user's finger.
            gapFillButton.setVisibility(View.INVISIBLE);

        } else {
            soundPlayer.playIncorrect();


            editTextUserAnswer.setTextColor(Color.parseColor("#FF990000"));
            ((MyApplication) this.getApplication()).caseConf(wordGender, wordCase, wordNumber, false);
        }

        updateScore();

    }

    /**
     * Draws a uniform index into a non-empty array, so the same index can be applied to the
     * parallel English array.
     */
    private int pickOne(String[] array) {
        return new Random().nextInt(array.length);
    }

    /**
     * The game ends after as many turns as words were drawn, which is fewer than maxTurns for a
     * small dictionary.
     */
    private void nextTurn() {

        currentTurn++;
        if (currentTurn < words.size()) {
            displayTurn();
        } else {
            gameFinished();
        }

    }

    /**
     * The message uses the score left by the last updateScore. Choosing yes calls newGame
     * directly, so the same game type is kept and the intro dialog is not shown again.
     */
    private void gameFinished() {
        new AlertDialog.Builder(this)
                .setTitle("Well done!")
                .setMessage("You completed that set of "+maxTurns+" declensions with an accuracy score of "+score+"%. Do you want to play again?")


                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        newGame();
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GapFill.this.finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * In typed-answer mode the whole text is compared with correctAnswer, ignoring case, and each
     * press of Enter counts as one attempt.
     */
    private void checkAnswer() {

        totalAttempts++;

        if (editTextUserAnswer.getText().toString().equalsIgnoreCase(correctAnswer)) {

            soundPlayer.playCorrect();
            correctAttempts++;
            editTextUserAnswer.setTypeface(null, Typeface.BOLD);
            editTextUserAnswer.setTextColor(Color.parseColor("#FF009900"));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextTurn();
                }
            }, 750);
        } else {
            editTextUserAnswer.setTextColor(Color.RED);
        }

        updateScore();

    }

    /**
     * Kept as a field so gameFinished can show the last value.
     */
    int score;

    private void updateScore() {
        // Float division then rounding: 2 correct out of 3 gives 66.67, shown as 67%. Both callers
        // increment totalAttempts first, so it is never zero here.
        score = Math.round(((float)correctAttempts / (float)totalAttempts) * 100);
        gapfillScoreTextView.setText(score+"%");
    }

    @Override
    public void onDestroy() {
        // drop a pending next turn, so it can't run on a closed screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
