/*
 * Lists the words held by MyApplication in a ListView. The user can narrow them with a text search
 * or by one of three genders, and can sort them by English translation or by base form. Every
 * change builds a new displayWords list from the full word list, sorts it with WordComparator and
 * attaches a new DictionaryAdapter over it, so the visible rows and displayWords stay the same
 * list. The fields sortEnglish and limitedGender carry the chosen sort and gender between the
 * button handlers, search, resetWordList and the comparator. Tapping a row opens WordTable for
 * that word.
 */
package com.evdarex.nouns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DictionaryActivity extends AppCompatActivity {

    /**
     * Each rebuild replaces this list rather than editing it in place. The row click handler
     * indexes into it, which works because the adapter on screen is always built over this same
     * list object.
     */
    private ArrayList<Word> displayWords;
    private DictionaryAdapter dictionaryAdapter;
    private ListView listViewWordDictionary;
    private EditText editTextSearchTerms;
    private Button buttonSortEnglish, buttonSortIcelandic, buttonSortMasculine, buttonSortFeminine, buttonSortNeuter;
    /**
     * False sorts by the base form and true by the English translation; WordComparator reads it on
     * every comparison.
     */
    private Boolean sortEnglish = false;
    /**
     * Null means no gender filter; otherwise resetWordList and search keep only words of this
     * gender.
     */
    private Word.Gender limitedGender = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_list);

        editTextSearchTerms = (EditText) findViewById(R.id.searchTerms);
        // Cleared before the watcher is attached, so this does not trigger a search.
        editTextSearchTerms.setText("");
        editTextSearchTerms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Runs after every edit: any non-empty text is searched as a regular expression, and
            // clearing the field restores the gender-filtered list.
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("DictionaryActivity", "Editable string is "+s);
                if (s.length() > 0) {
                    search(s.toString());
                } else {
                    resetWordList();
                }
            }
        });

        buttonSortEnglish = (Button) findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a sort also clears the gender filter, and the list is rebuilt from all
                // words without applying the search text.
                sortEnglish = true;
                limitedGender = null;
                resetWordList();
            }
        });

        buttonSortIcelandic = (Button) findViewById(R.id.buttonSortIcelandic);
        buttonSortIcelandic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortEnglish = false;
                limitedGender = null;
                resetWordList();
            }
        });

        buttonSortMasculine = (Button) findViewById(R.id.buttonSortMasculine);
        buttonSortMasculine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored so that later searches and resets keep the same gender; limitWordList
                // itself filters only by its argument and does not apply the search text.
                limitedGender = Word.Gender.MASCULINE;
                limitWordList(Word.Gender.MASCULINE);
            }
        });

        buttonSortFeminine = (Button) findViewById(R.id.buttonSortFeminine);
        buttonSortFeminine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitedGender = Word.Gender.FEMININE;
                limitWordList(Word.Gender.FEMININE);
            }
        });

        buttonSortNeuter = (Button) findViewById(R.id.buttonSortNeuter);
        buttonSortNeuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitedGender = Word.Gender.NEUTER;
                limitWordList(Word.Gender.NEUTER);
            }
        });

        listViewWordDictionary = (ListView) findViewById(R.id.listViewDictionary);
        // Fills displayWords before the click handler and the adapter below need it.
        resetWordList();

        listViewWordDictionary.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row in the current filtered and sorted list, so it is looked up
                // in displayWords rather than in the full word list.
                Word wordSelected = displayWords.get(position);
                Log.d("DictionaryActivity", "key: "+wordSelected.getPosition());
                Intent intent = new Intent(getApplicationContext(), WordTable.class);

                // Passes the word's own getPosition() value rather than the row number, so
                // WordTable gets the same key whatever filter or sort is showing.
                intent.putExtra("key", wordSelected.getPosition());
                DictionaryActivity.this.startActivity(intent);
            }
        });

        dictionaryAdapter = new DictionaryAdapter(this, displayWords);
        listViewWordDictionary.setAdapter(dictionaryAdapter);



    }

    private void limitWordList(Word.Gender gender) {
        displayWords = new ArrayList<>();

        ArrayList<Word> words = ((MyApplication) this.getApplication()).getWords();

        for (Word word : words) {
            if (word.gender == gender) {
                displayWords.add(word);
            }
        }

        dictionaryAdapter = new DictionaryAdapter(this, displayWords);
        // The sort runs before setAdapter, so the rows first appear in sorted order.
        Collections.sort(displayWords, new WordComparator());

        listViewWordDictionary.setAdapter(dictionaryAdapter);
    }

    /**
     * Keeps every word when no gender is chosen and otherwise only that gender; with limitedGender
     * FEMININE, for example, only feminine words are listed, in the current sort order.
     */
    private void resetWordList() {
        displayWords = new ArrayList<>();

        ArrayList<Word> words = ((MyApplication) this.getApplication()).getWords();

        for (Word word : words) {
            if (limitedGender == null || word.gender == limitedGender) {
                displayWords.add(word);
            }
        }

        dictionaryAdapter = new DictionaryAdapter(this, displayWords);
        Collections.sort(displayWords, new WordComparator());

        listViewWordDictionary.setAdapter(dictionaryAdapter);
    }

    /**
     * The term is a regular expression matched with find(), so it can hit anywhere in the text:
     * "ur" matches any entry containing it, and "^b" matches only entries starting with b. No
     * flags are set, so matching is case-sensitive.
     */
    private void search(String searchTerm) {
        Log.d("DictionaryActivity", "Searching for "+searchTerm);
        Pattern searchPattern;
        try {
            searchPattern = Pattern.compile(searchTerm);
        } catch (PatternSyntaxException e) {
            // keep the current list while the search term is not a valid pattern
            return;
        }
        ArrayList<Word> searchResultWords = new ArrayList<>();
        ArrayList<Word> words = ((MyApplication) this.getApplication()).getWords();

        for (Word word : words) {

            Matcher matchEnglish = searchPattern.matcher(word.translation);
            Matcher matchIcelandic = searchPattern.matcher(word.getDictionaryForm());

            // A word is kept if either its English translation or its dictionary form matches.
            if (matchEnglish.find() || matchIcelandic.find()) {
                if (limitedGender == null || (limitedGender != null && word.gender == limitedGender)) {
                    searchResultWords.add(word);
                }
            }
        }

        // Replacing displayWords here keeps row clicks in step with the search result.
        displayWords = searchResultWords;

        dictionaryAdapter = new DictionaryAdapter(this, displayWords);
        Collections.sort(displayWords, new WordComparator());

        listViewWordDictionary.setAdapter(dictionaryAdapter);
    }

    /**
     * As an inner class it reads sortEnglish at the moment of each comparison. String.compareTo
     * orders by character code, so capitals sort before lower case and accented letters such as á
     * come after z.
     */
    public class WordComparator implements Comparator<Word> {
        @Override
        public int compare(Word w1, Word w2) {
            if (sortEnglish) {
                return w1.translation.compareTo(w2.translation);
            } else {
                return w1.base.compareTo(w2.base);
            }
        }
    }




}
