/*
 * Launches whatever activity the manifest marks as the launcher and signs in when a user name is
 * given. If sign-in leads to the main screen, it waits for the home figures to load. It then
 * prints the screen's texts and draws its window into a PNG file. The fixed screen size and native
 * graphics mode give the picture real dimensions and real pixels.
 */
package com.app.masicess;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app from its launcher activity against the HR stand-in, signed
 * in with -Dmasic.user and -Dmasic.password when given; prints the texts of the screen it reaches
 * and saves its picture as target/start.png. The plain test command does not run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This takes the first activity that answers the launcher intent; if none matches, get(0)
        // throws and the run fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // With the default empty user, sign-in is skipped and the launcher screen itself is
        // printed and captured.
        String user = System.getProperty("masic.user", "");
        if (!user.isEmpty()) {
            View root = activity.getWindow().getDecorView();
            type(root, R.id.user_name, user);
            type(root, R.id.password, System.getProperty("masic.password", ""));
            click(root, R.id.login);
            // The lambda below needs an effectively final variable, because activity is reassigned
            // after sign-in.
            Activity login = activity;
            // Waits for either outcome: a started activity on success, or a snackbar message on
            // failure.
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || snackbar(login) != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            // A null intent means sign-in failed, so the login screen and its message are what get
            // captured.
            if (next != null) {
                activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                View home = screen((MainActivity) activity);
                // All three home fields must be non-empty before capture; otherwise the picture
                // could show the screen before its data arrives.
                waitFor(() -> text(home, R.id.vacation_balance).length() > 0 && text(home, R.id.join_datef).length() > 0
                        && text(home, R.id.join_date).length() > 0);
            }
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")\n" + texts(decor));
        // The bitmap takes the decor view's laid-out size, which follows from the w411dp-h820dp
        // qualifier.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
