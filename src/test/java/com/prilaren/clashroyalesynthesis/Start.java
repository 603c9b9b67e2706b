/*
 * A Robolectric run that opens a chest so the cards screen has content, starts whatever activity
 * the app declares as its launcher, and saves a PNG of each tab under target/.
 */
package com.prilaren.clashroyalesynthesis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.clashroyalesynthesis.fragment.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.FileOutputStream;

/** The README's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        UpgradeInstance.instance.openChest(4, 2);   // cards for the cards screen
        // Looking up the launcher intent starts the same activity the system would, without naming
        // it here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Each pass clicks one tab-bar child (0 is the cards tab, 1 the shop), waits for posted
        // work to finish, then draws the whole window.
        for (int tab = 0; tab < 2; tab++) {
            ((ViewGroup) activity.findViewById(R.id.main_tab)).getChildAt(tab).performClick();
            View view = activity.getWindow().getDecorView();
            // Settling first lets fragment changes and image loads finish, so the picture is not
            // blank.
            AppTest.settle(view);
            AppTest.draw(view).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen-" + tab + ".png"));
        }
    }
}
