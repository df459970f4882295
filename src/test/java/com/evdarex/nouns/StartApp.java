package com.evdarex.nouns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the system does, under Robolectric (the Android stand-in here): the
 * application class from the manifest, then its launcher activity. Prints the home screen.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The application class built from the manifest.
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest. With none, launch is null and the next
        // line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the launch intent, as the system would start it.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName());
        // The menu buttons are read as TextViews too, since Button extends TextView.
        int[] ids = {R.id.textViewRandomNoun, R.id.textViewRandomNounDetails,
                R.id.textViewRandomNounTranslation, R.id.menuButtonExplanations,
                R.id.menuButtonDictionary, R.id.menuButtonMultichoice, R.id.menuButtonGapfill,
                R.id.menuButtonPerformance};
        for (int id : ids) {
            TextView view = (TextView) home.findViewById(id);
            System.out.println(view.getText());
        }
    }
}
