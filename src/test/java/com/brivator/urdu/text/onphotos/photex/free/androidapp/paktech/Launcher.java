/*
 * Builds an activity from an intent as the system would. The launcher intent picks the editor, and
 * the intent's component names the class. Robolectric takes the activity through its lifecycle,
 * and then the main looper is drained.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the editor as the launcher does: the manifest's launcher intent, through create, start,
 * resume and visible, then the main looper runs.
 */
public class Launcher {

    public static Main_Activity start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Main_Activity) start(intent);
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass makes a component that is not an Activity fail here with a
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Drains tasks posted during start-up before the caller looks at the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
