/*
 * Turns each Word into a list row. The header shows its dictionary form with a gender letter and
 * is coloured by gender, and the translation appears beneath it. Rows are recycled through
 * convertView, so every call sets both texts and the colour again.
 */
package com.evdarex.nouns;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DictionaryAdapter extends ArrayAdapter<Word> {

    public DictionaryAdapter(Context context, ArrayList<Word> words) {
        // Layout id 0 because getView inflates its own row layout.
        super(context, 0, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Word word = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dictionary_entry, parent, false);
        }

        TextView textViewDictionaryWordHeader = (TextView) convertView.findViewById(R.id.textViewDictionaryWordHeader);
        TextView textViewDictionaryTranslation = (TextView) convertView.findViewById(R.id.textViewDictionaryTranslation);
        // Starts as "m", so masculine words and any value outside the three named genders show
        // "m." in blue. A feminine word shows its dictionary form followed by " (f.)" in red.
        String gender = "m";

        switch (word.gender) {
            case MASCULINE:
                textViewDictionaryWordHeader.setTextColor(Color.BLUE);
                break;
            case FEMININE:
                textViewDictionaryWordHeader.setTextColor(Color.RED);
                gender = "f";
                break;
            case NEUTER:
                textViewDictionaryWordHeader.setTextColor(Color.BLACK);
                gender = "n";
                break;
            default:
                textViewDictionaryWordHeader.setTextColor(Color.BLUE);
                break;
        }

        textViewDictionaryWordHeader.setText(word.getDictionaryForm() + " (" + gender + ".)");
        textViewDictionaryTranslation.setText(word.translation);

        return convertView;
    }



}
