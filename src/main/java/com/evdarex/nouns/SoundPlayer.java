package com.evdarex.nouns;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays the gap-fill game's short sounds as tones, so no sound files are needed. The context is
 * not used, because GapFill builds this before the activity is attached.
 */
public class SoundPlayer {

    /**
     * One generator plays both sounds, on the music stream at volume 80 of ToneGenerator's 0 to
     * 100 range.
     */
    private ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);

    public SoundPlayer(Context context) {}

    // a finished word
    public void playCorrect() {
        // Both sounds last 300 ms.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 300);
    }

    // a wrong letter
    public void playIncorrect() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
    }
}
