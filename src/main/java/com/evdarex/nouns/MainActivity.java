/*
 * Home screen that loads the noun dictionary once, shares it through the application object and
 * links to the other screens. onCreate parses the XML dictionary with ParseDictionary and hands
 * the resulting list to MyApplication, which restores saved progress for each word. It then wires
 * five menu buttons to start their activities. Finally it picks one noun at random and shows its
 * dictionary form, gender, two declined forms and translation. It keeps that noun's index, so a
 * tap on any of those three texts opens the noun in WordTable through openNounView.
 */
package com.evdarex.nouns;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private Button menuButtonExplanations;
    private Button menuButtonDictionary;
    private Button menuButtonMultichoice;
    private Button menuButtonGapfill;
    private Button menuButtonPerformance;
    private TextView textViewRandomNoun;
    private TextView textViewRandomNounDetails;
    private TextView textViewRandomNounTranslation;
    /**
     * Index into the parsed word list of the noun shown on screen. It is set once in onCreate and
     * read by all three text click listeners, so it stays valid only while the application keeps
     * the same list.
     */
    private int randomNounIndex;
    /**
     * Starts true and is cleared in onCreate only when the no_ads string resource equals "true"
     * ignoring letter case, so "TRUE" also clears it.
     */
    private Boolean showAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // advertising setup
        String noAds = getString(R.string.no_ads);
        if (noAds.equalsIgnoreCase("true")) {
            showAds = false;
        }

        // populate dictionary from xml file
        XmlResourceParser parser = getApplicationContext().getResources().getXml(R.xml.dictionary);
        ParseDictionary pd = new ParseDictionary(parser);
        // Parsing must finish before pd.words is read. The same list object is then logged, stored
        // in MyApplication and indexed below, which is why an index taken from pd.words also works
        // in openNounView.
        pd.parse();
        Log.d("Main", "dictionary contains " + pd.words.size() + " words");
        ((MyApplication)this.getApplication()).setWords(pd.words);

        // wire-up buttons that open activities
        this.menuButtonExplanations = (Button) findViewById(R.id.menuButtonExplanations);
        this.menuButtonExplanations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewExplanations) {
                Intent intent = new Intent(getApplicationContext(), Explanations.class);
                startActivity(intent);
            }
        });

        this.menuButtonDictionary = (Button) findViewById(R.id.menuButtonDictionary);
        this.menuButtonDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View label) {
                Intent intent = new Intent(getApplicationContext(), DictionaryActivity.class);
                startActivity(intent);
            }
        });

        this.menuButtonMultichoice = (Button) findViewById(R.id.menuButtonMultichoice);
        this.menuButtonMultichoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View label) {
                Intent intent = new Intent(getApplicationContext(), Multichoice.class);
                startActivity(intent);
            }
        });

        this.menuButtonGapfill = (Button) findViewById(R.id.menuButtonGapfill);
        this.menuButtonGapfill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View label) {
                Intent intent = new Intent(getApplicationContext(), GapFill.class);
                startActivity(intent);
            }
        });

        this.menuButtonPerformance = (Button) findViewById(R.id.menuButtonPerformance);
        this.menuButtonPerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View label) {
                Intent intent = new Intent(getApplicationContext(), Performance.class);
                startActivity(intent);
            }
        });

        // random noun on click listeners
        this.textViewRandomNoun = (TextView) findViewById(R.id.textViewRandomNoun);
        // The noun, its details and its translation all open the same WordTable page, and each
        // listener reads randomNounIndex when tapped.
        this.textViewRandomNoun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNounView(randomNounIndex);
            }
        });
        this.textViewRandomNounDetails = (TextView) findViewById(R.id.textViewRandomNounDetails);
        this.textViewRandomNounDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNounView(randomNounIndex);
            }
        });
        this.textViewRandomNounTranslation = (TextView) findViewById(R.id.textViewRandomNounTranslation);
        this.textViewRandomNounTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNounView(randomNounIndex);
            }
        });

        // show suggested noun
        Random rand = new Random();
        // nextInt needs a positive bound, so the dictionary must hold at least one word here; with
        // 120 words the index falls in 0 to 119.
        this.randomNounIndex = rand.nextInt(pd.words.size());
        Word suggestedNoun = pd.words.get(this.randomNounIndex);

        // set text for word of the day.
        String gender = "(m.)";
        // The gender label defaults to "(m.)", so masculine and any gender other than feminine or
        // neuter both show as masculine.
        if (suggestedNoun.gender == Word.Gender.FEMININE) {
            gender = "(f.)";
        }
        if (suggestedNoun.gender == Word.Gender.NEUTER) {
            gender = "(n.)";
        }

        // The details line combines genitive singular and nominative plural, each declined with
        // the flag false, giving text shaped like "gen.s. X, nom.pl. Y".
        String detailsText = "gen.s. " + suggestedNoun.decline(Word.Case.GENITIVE, Word.NounNumber.SINGULAR, false);
        detailsText = detailsText + ", nom.pl. " + suggestedNoun.decline(Word.Case.NOMINATIVE, Word.NounNumber.PLURAL, false);
        this.textViewRandomNoun.setText(suggestedNoun.getDictionaryForm() + " " + gender);
        this.textViewRandomNounDetails.setText(detailsText);
        this.textViewRandomNounTranslation.setText(suggestedNoun.translation);
    }

    /**
     * Looks the noun up again through MyApplication rather than pd, then passes its getPosition
     * value, not the list index, to WordTable under the extra "key". The lookup assumes the stored
     * list is still the one parsed in onCreate.
     */
    private void openNounView(int nounIndex) {
        ArrayList<Word> words = ((MyApplication)this.getApplication()).getWords();
        Word nounOfTheDay = words.get(nounIndex);
        Intent intent = new Intent(getApplicationContext(), WordTable.class);
        intent.putExtra("key", nounOfTheDay.getPosition());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
