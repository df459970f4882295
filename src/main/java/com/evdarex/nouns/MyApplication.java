/*
 * Keeps the app-wide noun list and records quiz progress in SharedPreferences, using one
 * preferences file per word and per grammatical slot. setWords stores the list and immediately
 * loads each word's saved learnt flag, confidence level and fail count through restoreWordData.
 * That way the in-memory counters that wordConfidenceUp and wordFail increment start from the
 * saved values. Word files are named from the identifier string, a ".confidence." or ".learnt."
 * part and the dictionary form; slot files use ".case." plus a gender_case_number name, which
 * caseConf increments and caseConfGet only reads. Every write uses commit, so the value is saved
 * before the method returns.
 */
package com.evdarex.nouns;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

public class MyApplication extends Application {
    /**
     * Null until setWords runs; getWords returns this exact list, so screens that change a Word
     * change the shared instance.
     */
    private ArrayList<Word> words;

    // Class constructor
    public MyApplication() {}

    public ArrayList<Word> getWords() {
        return this.words;
    }

    /**
     * The list is kept by reference and every word is restored before returning. Two words with
     * the same dictionary form read the same files and so get the same saved values.
     */
    public void setWords(ArrayList<Word> newWords) {
        this.words = newWords;
        // need to iterate through all words to restore confidence etc from SharedPreferences
        for (Word word : newWords) {
            restoreWordData(word);
        }
    }

    public void wordConfidenceUp(Word word) {
        // The increment starts from the in-memory level, so a restored 3 becomes 4 and 4 is
        // written. The saved level only advances correctly when restoreWordData has loaded this
        // word first.
        int confidence = word.getConfidenceLevel() + 1; // bump up confidence
        word.setConfidenceLevel(confidence);
        // save to shared prefs
        SharedPreferences prefs = getSharedPreferences(getString(R.string.identifier) + ".confidence." + word.getDictionaryForm(), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("confidenceLevel", confidence);
        editor.commit();
    }

    public void wordFail(Word word) {
        // Writes only the "fails" key of the same confidence file, leaving confidenceLevel
        // untouched; as in wordConfidenceUp, the count comes from memory.
        int fails = word.getFails() + 1; // bump up fails
        word.setFails(fails);
        // save to shared prefs
        SharedPreferences prefs = getSharedPreferences(getString(R.string.identifier) + ".confidence." + word.getDictionaryForm(), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("fails", fails);
        editor.commit();
    }

    /**
     * Learnt state lives in a separate ".learnt." file, so it can change without touching the
     * confidence or fail counts.
     */
    public void wordIsLearnt(Word word, Boolean learnt) {
        word.setIsLearnt(learnt);

        // store in shared prefs
        SharedPreferences learntPrefs = getSharedPreferences(getString(R.string.identifier) + ".learnt." + word.getDictionaryForm(), MODE_PRIVATE);
        SharedPreferences.Editor editor = learntPrefs.edit();
        editor.putBoolean("isLearnt", learnt);
        editor.commit();
    }

    public void restoreWordData(Word word) {
        String namespace = this.getString(R.string.identifier);
        String dictionaryForm = word.getDictionaryForm();
        // get info from shared prefs
        SharedPreferences learntPrefs = getSharedPreferences(namespace + ".learnt." + dictionaryForm, MODE_PRIVATE);
        // Missing values fall back to not learnt, confidence 0 and fails 0, which is what a word
        // never played gets.
        word.setIsLearnt(learntPrefs.getBoolean("isLearnt", false));

        // restore confidence and fails
        SharedPreferences confidencePrefs = getSharedPreferences(namespace + ".confidence." + dictionaryForm, MODE_PRIVATE);
        int confidence = confidencePrefs.getInt("confidenceLevel", 0);
        int fails = confidencePrefs.getInt("fails", 0);
        Log.d("MyApplication", "word '" + dictionaryForm + "': confidence " + confidence + ", fails " + fails);

        word.setConfidenceLevel(confidence);
        word.setFails(fails);
    }

    /**
     * Builds a slot name from gender, case and number, so FEMININE, DATIVE, PLURAL gives
     * "feminine_dative_plural". It then adds one to that file's "confidence" key when result is
     * true, or to its "fail" key when false. If the stored fail count was 2, a wrong answer writes
     * and returns 3.
     */
    public int caseConf(Word.Gender wordGender, Word.Case wordCase, Word.NounNumber wordNumber, Boolean result) {
        String genderRef = "masculine";
        switch (wordGender) {
            case MASCULINE:
                genderRef = "masculine";
                break;
            case FEMININE:
                genderRef = "feminine";
                break;
            case NEUTER:
                genderRef = "neuter";
                break;
            default:
                genderRef = "masculine";
        }
        switch (wordCase) {
            case NOMINATIVE:
                genderRef = genderRef + "_nominative";
                break;
            case ACCUSATIVE:
                genderRef = genderRef + "_accusative";
                break;
            case DATIVE:
                genderRef = genderRef + "_dative";
                break;
            case GENITIVE:
                genderRef = genderRef + "_genitive";
                break;
            default:
                genderRef = genderRef + "_nominative";
        }
        switch (wordNumber) {
            case SINGULAR:
                genderRef = genderRef + "_singular";
                break;
            case PLURAL:
                genderRef = genderRef + "_plural";
                break;
            default:
                genderRef = genderRef + "_singular";
        }
        String status = "confidence";
        if (result == false) {
            status = "fail";
        }
        SharedPreferences prefs = getSharedPreferences(getString(R.string.identifier) + ".case." + genderRef, MODE_PRIVATE);
        Log.d("MyApplication", "setting: " + getString(R.string.identifier) + ".case." + genderRef);
        int cLevel = prefs.getInt(status, 0);
        cLevel++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(status, cLevel);
        editor.commit();
        return cLevel;
    }

    /**
     * Uses the same slot name and key choice as caseConf but only reads, returning 0 for a slot
     * never recorded. The two methods must build names identically, or reads would miss the counts
     * caseConf wrote.
     */
    public int caseConfGet(Word.Gender wordGender, Word.Case wordCase, Word.NounNumber wordNumber, Boolean result) {
        String genderRef = "masculine";
        switch (wordGender) {
            case MASCULINE:
                genderRef = "masculine";
                break;
            case FEMININE:
                genderRef = "feminine";
                break;
            case NEUTER:
                genderRef = "neuter";
                break;
            default:
                genderRef = "masculine";
        }
        switch (wordCase) {
            case NOMINATIVE:
                genderRef = genderRef + "_nominative";
                break;
            case ACCUSATIVE:
                genderRef = genderRef + "_accusative";
                break;
            case DATIVE:
                genderRef = genderRef + "_dative";
                break;
            case GENITIVE:
                genderRef = genderRef + "_genitive";
                break;
            default:
                genderRef = genderRef + "_nominative";
        }
        switch (wordNumber) {
            case SINGULAR:
                genderRef = genderRef + "_singular";
                break;
            case PLURAL:
                genderRef = genderRef + "_plural";
                break;
            default:
                genderRef = genderRef + "_singular";
        }
        String status = "confidence";
        if (result == false) {
            status = "fail";
        }
        SharedPreferences prefs = getSharedPreferences(getString(R.string.identifier) + ".case." + genderRef, MODE_PRIVATE);
        Log.d("MyApplication", "setting: " + getString(R.string.identifier) + ".case." + genderRef);
        int cLevel = prefs.getInt(status, 0);
        return cLevel;
    }
}
