/*
 * Runs MainActivity headlessly: the run test fills each input listed in IDS from the system
 * property of the same name, taps calculate, prints the displayed time, then renders the window to
 * target/screen.png. The static enter and calculate helpers are shared with MainActivityTest,
 * which passes values positionally. Properties left unset leave those views untouched.
 */
package com.solvotra.x_raytimer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the screen in Robolectric, the phone's stand-in; each view takes the property named after its id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * MainActivityTest relies on this order, mapping its i-th argument to the i-th id.
     */
    static final String[] IDS = {"inputCuries", "tbq_selector", "inputWeld", "inputDistance",
            "inches_selector", "input_R_Factor", "isotope_selector"};

    /** Types the value into the view with that id, or picks it among a spinner's entries. */
    @SuppressWarnings("unchecked")
    static void enter(Activity activity, String id, String value) {
        View view = activity.findViewById(
                activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        if (view instanceof Spinner) {
            // getPosition matches by equals, so the value must equal an entry's text exactly, such
            // as "Ir-192"; otherwise it returns -1.
            int position = ((ArrayAdapter<CharSequence>) ((Spinner) view).getAdapter()).getPosition(value);
            if (position < 0) {
                throw new IllegalArgumentException(value + " is not an entry of " + id);
            }
            ((Spinner) view).setSelection(position);
        } else {
            ((EditText) view).setText(value);
        }
    }

    /** Taps the button and reads the time as the screen shows it. */
    static String calculate(Activity activity) {
        // performClick invokes the click listener synchronously, so the result views already hold
        // the new text below.
        activity.findViewById(R.id.calculate).performClick();
        // Blank results concatenate to " h  min  s", as MainActivityTest expects for an empty
        // strength.
        return ((TextView) activity.findViewById(R.id.printHours)).getText() + " h "
                + ((TextView) activity.findViewById(R.id.printMinutes)).getText() + " min "
                + ((TextView) activity.findViewById(R.id.printSeconds)).getText() + " s";
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (String id : IDS) {
            String value = System.getProperty(id);
            if (value != null) {
                enter(activity, id, value);
            }
        }
        System.out.println(calculate(activity));
        // Pending main-thread work runs here so the decor view is laid out, since createBitmap
        // rejects a zero width or height.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
