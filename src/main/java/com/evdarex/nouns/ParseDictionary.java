/*
 * Reads noun entries from an XML resource into a list of Word objects using a single pass over
 * pull-parser events. parse() keeps three pieces of loop state: whether it is inside a word
 * element, the Word being filled, and the most recent text seen. Each closing child tag copies
 * that text into the matching Word field or ending slot. The Word is appended to words only when
 * its closing word tag arrives. Callers construct the object with a parser, call parse() once,
 * then read the public words list.
 */
package com.evdarex.nouns;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseDictionary {

    /**
     * Parser supplied by the caller; parse() advances it to the end of the document, so a second
     * call finds nothing more to read.
     */
    private XmlResourceParser xrp;
    /**
     * Filled in document order by parse(); it stays empty if the parser is null or the first word
     * fails to parse.
     */
    public ArrayList<Word> words;

    public ParseDictionary(XmlResourceParser xrp) {
        this.xrp = xrp;
        words = new ArrayList<Word>();
    }

    /**
     * Errors are caught and logged, so callers cannot tell a failed parse from a short dictionary
     * except by the list size.
     */
    public void parse() {
        if(xrp == null) {
            return;
        }

        try{
            Log.d("ParseDictionary", "trying to parse from xrp");
            Word currentWord = null;
            // Closing tags are only handled while this is true, so child tags outside a word
            // element are ignored.
            boolean inWord = false;

            // first we parse the individual word info.
            int position = 0; // the index of the word in the list
            int eventType = xrp.getEventType();
            // Holds the text of the latest TEXT event; every opening tag clears it, so an empty
            // element such as nom_sing with no content stores "" rather than text left over from
            // an earlier element.
            String tagvalue = "";
            // Starts from the parser's current event rather than calling next() first, so the
            // initial START_DOCUMENT event falls through harmlessly.
            while(eventType != XmlPullParser.END_DOCUMENT) {
                // Only read for START_TAG and END_TAG events, the two kinds this loop uses by
                // name.
                String tagname = xrp.getName();
                if(eventType == XmlPullParser.START_TAG) {
                    if(tagname.equalsIgnoreCase("word")) {
                        inWord = true;
                        currentWord = new Word();
                        currentWord.position = position;
                        position++;
                        tagvalue = "";
                    } else {
                        tagvalue = "";
                    }
                } else if(eventType == XmlPullParser.TEXT) {
                    tagvalue = xrp.getText();
                } else if(eventType == XmlPullParser.END_TAG && inWord) {
                    tagname = tagname.toLowerCase();
                    if(tagname.equalsIgnoreCase("word")) {
                        inWord = false;
                        // The Word is added on its closing tag, so a word element cut off by a
                        // parse error is not added.
                        words.add(currentWord);
                    }
                    if(tagname.equalsIgnoreCase("base")) {
                        currentWord.setBase(tagvalue);
                    }
                    if(tagname.equalsIgnoreCase("gender")) {
                        currentWord.setGender(tagvalue);
                    }
                    if(tagname.equalsIgnoreCase("type")) {
                        currentWord.setType(tagvalue);
                    }
                    if(tagname.equalsIgnoreCase("translation")) {
                        currentWord.setTranslation(tagvalue);
                    }
                    // The ending arrays use index 0 nominative, 1 accusative, 2 dative, 3
                    // genitive; for example, for a nom_sing element containing "e", the start tag
                    // clears tagvalue, the TEXT event sets "e", and this END_TAG stores it in
                    // singularEndings[0].
                    if(tagname.equalsIgnoreCase("nom_sing")) {
                        currentWord.singularEndings[0] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("acc_sing")) {
                        currentWord.singularEndings[1] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("dat_sing")) {
                        currentWord.singularEndings[2] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("gen_sing")) {
                        currentWord.singularEndings[3] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("nom_plu")) {
                        currentWord.pluralEndings[0] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("acc_plu")) {
                        currentWord.pluralEndings[1] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("dat_plu")) {
                        currentWord.pluralEndings[2] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("gen_plu")) {
                        currentWord.pluralEndings[3] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("nom_sing_def")) {
                        currentWord.singularEndingsDefinite[0] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("acc_sing_def")) {
                        currentWord.singularEndingsDefinite[1] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("dat_sing_def")) {
                        currentWord.singularEndingsDefinite[2] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("gen_sing_def")) {
                        currentWord.singularEndingsDefinite[3] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("nom_plu_def")) {
                        currentWord.pluralEndingsDefinite[0] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("acc_plu_def")) {
                        currentWord.pluralEndingsDefinite[1] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("dat_plu_def")) {
                        currentWord.pluralEndingsDefinite[2] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("gen_plu_def")) {
                        currentWord.pluralEndingsDefinite[3] = tagvalue;
                    }
                    if(tagname.equalsIgnoreCase("english_plural")) {
                        currentWord.setEnglishPlural(tagvalue);
                    }
                } // other events (like COMMENTS, START_DOCUMENT, END_DOCUMENT, CDSECT and so on...)
                eventType = xrp.next();
            }
            Log.d("ParseDictionary", "parser finished with " + words.size() + " words in the dictionary");
        } catch (Exception e) {
            Log.e("ParseDictionary", "Error parsing dictionary.");
            e.printStackTrace();
        }
    }
}
