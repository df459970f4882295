/*
 * Shows one word's declension table: onCreate reads an int "key" extra from the launching intent,
 * uses it to look up a word in the application's word list, and renders that word's generated HTML
 * in a WebView. Any exception during lookup or rendering is logged, leaving the view empty.
 */
package com.evdarex.nouns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

public class WordTable extends AppCompatActivity {

    private WebView webViewWordTable;
    private Word myWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_table);
        webViewWordTable = (WebView)findViewById(R.id.webViewWordTable);

        try {
            Intent intent = getIntent();
            // A missing "key" extra defaults to 0, so the first word is shown.
            int key = intent.getIntExtra("key", 0);
            Log.d("WordTable","The key received is " + key);

            // this is not passed in
            MyApplication app = (MyApplication)getApplication();

            // A key with no matching word makes this or the next line throw, which the catch below
            // absorbs.
            myWord = app.getWords().get(key);
            Log.d("WordTable","The word is number " + myWord.getPosition());
            String htmlTable = myWord.getHTMLTable();
            // Passing "UTF-8" explicitly lets accented letters in the declined forms display
            // correctly.
            webViewWordTable.loadDataWithBaseURL(null, htmlTable, "text/html", "UTF-8", null);

        } catch (Exception e) {
            Log.e("WordTable", "Error getting word from previous Activity.");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
