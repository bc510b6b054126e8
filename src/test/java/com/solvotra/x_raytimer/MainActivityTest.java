package com.solvotra.x_raytimer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Expected times worked by hand: hours = R / (Ci * k / 2^(weld / HVL) * 144 / distance^2) * 0.7. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Values in the order of Launch.IDS: strength, its unit, weld, distance, length unit, R, isotope. */
    private static String time(String... values) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < values.length; i++) {
            Launch.enter(activity, Launch.IDS[i], values[i]);
        }
        return Launch.calculate(activity);
    }

    @Test
    public void iridiumInInchesAndCuries() {
        assertEquals("0 h 9 min 42 s", time("100", "Curies", "1", "12", "Inch", "30", "Ir-192"));
        assertEquals(" h  min  s", time("", "Curies", "1", "12", "Inch", "30", "Ir-192"));
    }

    @Test
    public void cobaltAndSelenium() {
        assertEquals("0 h 1 min 43 s", time("7", "Curies", "1.7", "12", "Inch", "1", "Co-60"));
        assertEquals("0 h 38 min 11 s", time("1", "Curies", "0.31496063", "12", "Inch", "1", "Se-75"));
    }

    @Test
    public void millimetresAndTerabecquerels() {
        // 2 TBq = 54 Ci; 25.4 mm = 1 in, 609.6 mm = 24 in: 54 * 5.2 / 4 / 4 = 17.55; 30 / 17.55 * 0.7 = 1.19658 h
        assertEquals("1 h 11 min 48 s", time("2", "TBq", "25.4", "609.6", "mm", "30", "Ir-192"));
    }
}
