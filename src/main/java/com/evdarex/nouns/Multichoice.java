package com.evdarex.nouns;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Ten-question quiz. Each question asks for one declined form of a noun and offers four buttons:
 * the right form plus up to three other forms of the same noun.
 */
public class Multichoice extends Activity {
    enum GameType {
        ALL_CASES, NOMINATIVE, ACCUSATIVE, DATIVE, GENITIVE
    }
    private ArrayList<Word> allWords;
    private ArrayList<Word> wordPot;
    /**
     * A game has fewer questions when the dictionary holds fewer than ten words.
     */
    private final int numberOfTurns = 10; // number of questions in the quiz
    private final int numberOfOptions = 4; // number of answer options
    private int[] buttonColours;
    private TextView textViewQuestion;
    private TextView textViewQuestionNo;
    private TextView textViewScore;
    private String correctAnswer;
    private Word.Gender wordGender;
    private Word.Case wordCase;
    private Word.NounNumber wordNumber;
    private Button multiChoiceButton0;
    private Button multiChoiceButton1;
    private Button multiChoiceButton2;
    private Button multiChoiceButton3;
    /**
     * The order matches buttonColours, so index i in both refers to the same button.
     */
    private ArrayList<Button> buttons; // to enable easier iteration
    /**
     * Clicks are ignored until displayTurn finishes setting up. They are ignored again once the
     * right answer is found, so a turn scores only one correct click.
     */
    private Boolean canClick = false;
    private int totalClicks;
    private int correctClicks;
    private int score;
    private GameType gameType;
    private int currentTurn;
    private Boolean shownIntro = false;
    private Handler handler = new Handler();

    // things for the intro AlertDialog
    private String[] gameOptions = {"All Cases", "Nominative", "Accusative", "Dative", "Genitive"};


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multichoice);
        this.textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
        this.textViewQuestionNo = (TextView) findViewById(R.id.textViewQuestionNo);
        this.textViewScore = (TextView) findViewById(R.id.textViewScore);
        this.textViewQuestion.setAlpha(0.0f);
        this.multiChoiceButton0 = (Button) findViewById(R.id.multiChoiceButton0);
        this.multiChoiceButton1 = (Button) findViewById(R.id.multiChoiceButton1);
        this.multiChoiceButton2 = (Button) findViewById(R.id.multiChoiceButton2);
        this.multiChoiceButton3 = (Button) findViewById(R.id.multiChoiceButton3);
        this.buttons = new ArrayList<Button>();
        // One colour per button, captured once so it can be restored after a red or green
        // highlight.
        this.buttonColours = new int[numberOfOptions];
        this.buttons.add(this.multiChoiceButton0);
        this.buttons.add(this.multiChoiceButton1);
        this.buttons.add(this.multiChoiceButton2);
        this.buttons.add(this.multiChoiceButton3);
        for (int i = 0; i < buttons.size(); i++) {
            Button tempButton = this.buttons.get(i);
            tempButton.setLines(2); // needed for very long words
            // The cast requires each button's background to be a plain colour drawable.
            ColorDrawable buttonColor = (ColorDrawable) tempButton.getBackground();
            buttonColours[i] = buttonColor.getColor();
            tempButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick == true) {
                        checkAnswer((Button) v);
                    }
                }
            });
        }

        // setup allWords collection to select words from for games
        this.allWords = new ArrayList<Word>();
        // This is a separate list, so the quiz's selections do not alter the shared list's order.
        for (Word word : ((MyApplication)this.getApplication()).getWords()) {
            this.allWords.add(word);
        }

        // shownIntro starts false on each new instance, so onCreate shows the intro.
        if (this.shownIntro == true) {
            // start a new game
            this.newGame();
        } else {
            // show intro
            this.intro();
        }
    }

    /**
     * Sets shownIntro first. Cancelling the dialog finishes the activity instead of starting a
     * game.
     */
    private void intro() {
        this.shownIntro = true;

        // let the user choose which case(s) to play
        AlertDialog.Builder chooseGame = new AlertDialog.Builder(this);
        chooseGame.setTitle("Which case(s) would you like to test yourself on?")
                .setItems(this.gameOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which follows the order of gameOptions: 0 is All Cases through 4 is
                        // Genitive. Reordering either one breaks the mapping.
                        switch (which) {
                            case (0):
                                gameType = GameType.ALL_CASES;
                                break;
                            case (1):
                                gameType = GameType.NOMINATIVE;
                                break;
                            case (2):
                                gameType = GameType.ACCUSATIVE;
                                break;
                            case (3):
                                gameType = GameType.DATIVE;
                                break;
                            case (4):
                                gameType = GameType.GENITIVE;
                                break;
                            default:
                                gameType = GameType.ALL_CASES;
                        }
                        newGame();
                    }
                });
        chooseGame.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // close the activity
                finish();
            }
        });

        // draw dialog on screen
        AlertDialog dialog = chooseGame.create();
        dialog.show();
    }

    /**
     * Resets the counters and draws up to numberOfTurns distinct words. Removing each chosen index
     * prevents repeats.
     */
    private void newGame() {
        // reset the score display
        this.textViewScore.setText("0%");

        // randomly select words for the game
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        for (Integer i = 0; i < this.allWords.size(); i++) {
            indexes.add(i);
        }
        Log.d("Multichoice", "indexes size is " + indexes.size());
        this.wordPot = new ArrayList<Word>();

        // This stops early when the dictionary runs out of unused indexes.
        while (wordPot.size() < this.numberOfTurns && indexes.size() > 0) {
            // randomly select a word
            int randomInt = new Random().nextInt(indexes.size());

            // now get a word from the main dictionary using the random index
            int nounIndex = indexes.get(randomInt);
            Word tempWord = allWords.get(nounIndex);
            wordPot.add(tempWord);

            // now ensure we don't add the same word twice
            indexes.remove(randomInt);
        }
        // set up turn counter
        this.correctClicks = 0;
        this.totalClicks = 0;
        this.currentTurn = 0;

        // display the selected options
        displayTurn();
    }

    /**
     * Builds one question. Number and definiteness are each chosen 50/50, and the case is random
     * only for ALL_CASES.
     */
    private void displayTurn() {
        // display the turn number
        this.textViewQuestionNo.setText((this.currentTurn + 1) + "/" + wordPot.size());

        // make question visible again and start the animation to pop it out
        this.textViewQuestion.setAlpha(1.0f);

        // get the next word out of the word queue
        Word currentWord = this.wordPot.get(this.currentTurn);
        // wordGender, wordCase and wordNumber are kept in fields so checkAnswer can record
        // per-case statistics for this exact question.
        this.correctAnswer = "";
        this.wordGender = currentWord.gender;

        String gender = "m";
        switch (currentWord.gender) {
            case MASCULINE:
                gender = "m";
                break;
            case FEMININE:
                gender = "f";
                break;
            case NEUTER:
                gender = "n";
        }
        String question = currentWord.getDictionaryForm() + " (" + currentWord.getTranslation() + ", " + gender + ".)\n";
        Log.d("Multichoice", "the word in play is " + currentWord.getDictionaryForm());

        // 0 means plural and 1 means singular. For definiteness, 0 means definite.
        int wordNumberRandom = new Random().nextInt(2);
        int wordDefiniteRandom = new Random().nextInt(2);
        Boolean wordDefinite = false;
        this.wordNumber = Word.NounNumber.SINGULAR;
        switch (wordNumberRandom) {
            case (0):
                this.wordNumber = Word.NounNumber.PLURAL;
                break;
            case (1):
                this.wordNumber = Word.NounNumber.SINGULAR;
                break;
            default:
                this.wordNumber = Word.NounNumber.SINGULAR;
        }
        switch (wordDefiniteRandom) {
            case (0):
                wordDefinite = true;
                break;
            case (1):
                wordDefinite = false;
                break;
            default:
                wordDefinite = false;
        }

        // Choose a (q)uestion and (a)nswer for the MultiChoice question
        int randomType = new Random().nextInt(4);
        // For a single-case game this overrides the random pick. ALL_CASES keeps the random value
        // 0 to 3.
        switch (this.gameType) {
            case NOMINATIVE:
                randomType = 0;
                break;
            case ACCUSATIVE:
                randomType = 1;
                break;
            case DATIVE:
                randomType = 2;
                break;
            case GENITIVE:
                randomType = 3;
                break;
            default:
        }
        // randomType 0 to 3 maps to nominative, accusative, dative and genitive.
        switch (randomType) {
            case (0): // ask nominative
                // make game question
                this.correctAnswer = currentWord.decline(Word.Case.NOMINATIVE, this.wordNumber, wordDefinite);
                question = question + "nominative";
                this.wordCase = Word.Case.NOMINATIVE;
                break;
            case (1): // ask accusative
                // make game question
                this.correctAnswer = currentWord.decline(Word.Case.ACCUSATIVE, this.wordNumber, wordDefinite);
                question = question + "accusative";
                this.wordCase = Word.Case.ACCUSATIVE;
                break;
            case (2): // ask dative
                // make game question
                this.correctAnswer = currentWord.decline(Word.Case.DATIVE, this.wordNumber, wordDefinite);
                question = question + "dative";
                this.wordCase = Word.Case.DATIVE;
                break;
            case (3): // ask genitive
                // make game question
                this.correctAnswer = currentWord.decline(Word.Case.GENITIVE, this.wordNumber, wordDefinite);
                question = question + "genitive";
                this.wordCase = Word.Case.GENITIVE;
                break;
            default: // fail-safe, ask nominative
                // make game question
                this.correctAnswer = currentWord.decline(Word.Case.NOMINATIVE, this.wordNumber, wordDefinite);
                question = question + "nominative";
                this.wordCase = Word.Case.NOMINATIVE;
        }

        // Add a number indicator
        if (wordNumber == Word.NounNumber.SINGULAR) {
            question = question + " singular";
        } else {
            question = question + " plural";
        }

        // Add in article indicator
        if (wordDefinite == true) {
            question = question + ", definite";
        }
        else {
            question = question + ", indefinite";
        }

        // set up the actual question we've created
        this.textViewQuestion.setText(question);

        // Now pop up the question we've just created.
        animatePopout(this.textViewQuestion);

        // Prepare the Multichoice options
        ArrayList<String> allVersions = currentWord.getAllForms();
        Log.d("Multichoice", "all forms: " + allVersions);
        ArrayList<String> multichoiceOptions = new ArrayList<String>();

        // Need to remove all options which are the same as the correct answer
        for (int i = 0; i < allVersions.size(); i++) {
            String tempString = allVersions.get(i);
                if (multichoiceOptions.contains(tempString) == false && tempString.equalsIgnoreCase(this.correctAnswer) == false) {
                    multichoiceOptions.add(allVersions.get(i));
                }
        }
        Log.d("Multichoice", "Multichoice options: " + multichoiceOptions);

        // pick out four random answer options
        ArrayList<String> selectedOptions = new ArrayList<String>();
        selectedOptions.add(this.correctAnswer); // first add the correct answer
        // Each pass removes one distractor, so no option appears twice among the four.
        while (selectedOptions.size() < numberOfOptions && multichoiceOptions.size() > 0) {
            // now randomly add three other options to make four options in total
            int random = new Random().nextInt(multichoiceOptions.size());
            String option = multichoiceOptions.get(random);
            multichoiceOptions.remove(random);
            selectedOptions.add(option);
        }

        // now add the answer options to the buttons
        for (int q = 0; q < numberOfOptions; q++) { // one option per button
            // A noun with fewer than four distinct forms leaves its spare buttons hidden.
            this.buttons.get(q).setVisibility(selectedOptions.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (selectedOptions.isEmpty()) {
                continue;
            }
            // first select an option at random from remaining options
            int random = new Random().nextInt(selectedOptions.size());
            // Drawing randomly from selectedOptions shuffles the answer's position across the four
            // buttons.
            String option = selectedOptions.get(random);

            // Next delete this option so that it can't be added again.
            selectedOptions.remove(random);

            // Add option to button
            Button tempButton = this.buttons.get(q);
            // Restores the button's original colour and white text after the previous turn's
            // highlight.
            tempButton.setBackgroundColor(this.buttonColours[q]);
            tempButton.setTextColor(Color.WHITE);
            tempButton.setText(option);
            // Clearing the transformation shows the forms as written rather than in the button's
            // default all-caps style.
            tempButton.setTransformationMethod(null);
            // now make button visible again and start the animation to pop it out
            animateFadeUp(tempButton);
        }
        // Clicks are enabled only after all four buttons hold this turn's options.
        this.canClick = true; // reset buttons so users can click
    }

    /**
     * Every click counts toward totalClicks, so wrong guesses lower the score even if the player
     * later finds the right answer.
     */
    private void checkAnswer(Button theButton) {
        Log.e("MultiChoice", "button pressed : " + theButton);
        String answer = theButton.getText().toString();
        Word currentWord = this.wordPot.get(this.currentTurn);
        animatePopout(theButton);

        this.totalClicks++;

        // The comparison ignores case, matching how distractors were filtered.
        if (answer.equalsIgnoreCase(correctAnswer) == true) { // the user got it right!
            // Clicks are blocked until nextTurn redraws the buttons.
            this.canClick = false; // no more answers can be clicked in this turn
            this.correctClicks++;
            theButton.setBackgroundColor(0x9900FF00);
            theButton.setTextColor(0xFF005500); // green
            ((MyApplication)this.getApplication()).wordConfidenceUp(currentWord);

            // Fade out other buttons
            for (int i = 0; i < this.buttons.size(); i++) {
                Button tempButton = this.buttons.get(i);
                if (theButton != tempButton) {
                    animateFadeDown(tempButton);
                }
            }
            ((MyApplication)this.getApplication()).caseConf(this.wordGender, this.wordCase, this.wordNumber, true);

            // schedule next turn to be displayed
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextTurn();
                }
            }, 1250); // 1.25 seconds
        } else { // answer is wrong
            // canClick stays true, so the player can keep guessing in the same turn.
            theButton.setBackgroundColor(0x99FF0000); // red
            theButton.setTextColor(Color.WHITE);
            ((MyApplication)this.getApplication()).caseConf(this.wordGender, this.wordCase, this.wordNumber, false);
            ((MyApplication)this.getApplication()).wordFail(currentWord);
        }
        // now update score text
        this.score = Math.round((((float) this.correctClicks / (float) this.totalClicks) * 100));
        // Score is correct clicks over all clicks, rounded: 7 right in 10 clicks gives 70%.
        this.textViewScore.setText(this.score + "%");
    }

    /**
     * After the last word, the same game list is offered again. Picking an option starts a new
     * game and cancelling closes the activity.
     */
    private void nextTurn() {
        this.currentTurn++;
        if (this.currentTurn < this.wordPot.size()) {
            this.displayTurn();
        } else { // game is complete!
            // ask the player if they want to play again
            AlertDialog.Builder gameOver = new AlertDialog.Builder(this);
            gameOver.setTitle("Well done! You scored " + this.score + "%. Do you want to play again?")
                    .setItems(this.gameOptions, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case (0):
                                    gameType = GameType.ALL_CASES;
                                    break;
                                case (1):
                                    gameType = GameType.NOMINATIVE;
                                    break;
                                case (2):
                                    gameType = GameType.ACCUSATIVE;
                                    break;
                                case (3):
                                    gameType = GameType.DATIVE;
                                    break;
                                case (4):
                                    gameType = GameType.GENITIVE;
                                    break;
                                default:
                                    gameType = GameType.ALL_CASES;
                            }
                            newGame();
                        }
                    });
            gameOver.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // close the activity
                    finish();
                }
            });

            // draw dialog on screen
            AlertDialog dialog = gameOver.create();
            dialog.show();
        }
    }

    /**
     * A 200 ms press effect: scale to 97% around the centre, then back, with the second half
     * offset by 100 ms.
     */
    private void animatePopout(View targetView) {
        // Create Scale Animation
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.97f, 1.0f, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(100); // quick scale down
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.97f, 1.0f, 0.97f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(100); // quick scale up
        scaleAnimation2.setStartOffset(100); // wait for end of first

        // Create an animation set to group the scale animations together
        AnimationSet animationOut = new AnimationSet(true);

        // use a linear interpolator for the whole set
        animationOut.setInterpolator(new LinearInterpolator());

        // Add the two mini-animations into a group
        animationOut.addAnimation(scaleAnimation1);
        animationOut.addAnimation(scaleAnimation2);

        // Set going
        targetView.startAnimation(animationOut);
    }

    /**
     * fillAfter keeps the view at 25% opacity after the animation ends, until another animation
     * replaces it.
     */
    private void animateFadeDown(View targetView) {
        Animation fadeOut = new AlphaAnimation(1.0f, 0.25f);
        fadeOut.setFillAfter(true); // get heavily faded
        fadeOut.setDuration(500); // make it last
        targetView.startAnimation(fadeOut);
    }

    /**
     * This starts from the 25% level that animateFadeDown leaves behind, and holds full opacity.
     */
    private void animateFadeUp(View targetView) {
        Animation fadeIn = new AlphaAnimation(0.25f, 1.0f);
        fadeIn.setFillAfter(true); // get fully visible
        fadeIn.setDuration(250); // make it last
        targetView.startAnimation(fadeIn);
    }

    @Override
    public void onDestroy() {
        // drop a pending next turn, so it can't run on a closed screen
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
