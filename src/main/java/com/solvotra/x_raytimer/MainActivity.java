package com.solvotra.x_raytimer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Single screen that turns source strength, weld thickness, distance and isotope into an exposure
 * time shown as hours, minutes and seconds.
 */
public class MainActivity extends AppCompatActivity {

    public void onButtonClick(View v) {
        // initialize variables

        EditText rawInputCuries = (EditText)findViewById(R.id.inputCuries);
        EditText rawInputWelding = (EditText)findViewById(R.id.inputWeld);
        EditText rawInputRFactor = (EditText)findViewById(R.id.input_R_Factor);
        EditText rawInputDistance = (EditText)findViewById(R.id.inputDistance);

        // An empty or non-numeric box stops the calculation with a message.
        Double curies, welding, rFactor, distance;
        try {
            curies = Double.parseDouble(rawInputCuries.getText().toString());
            welding =  Double.parseDouble(rawInputWelding.getText().toString());
            rFactor =  Double.parseDouble(rawInputRFactor.getText().toString());
            distance = Double.parseDouble(rawInputDistance.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter a number in every box", Toast.LENGTH_LONG).show();
            return;
        }


        TextView outputBoxHours = (TextView)findViewById(R.id.printHours);
        TextView outputBoxMinutes = (TextView)findViewById(R.id.printMinutes);
        TextView outputBoxSeconds = (TextView)findViewById(R.id.printSeconds);


        // information based on value of spinner
        // got an iridium source
        Spinner spinnerIsotope = (Spinner) findViewById(R.id.isotope_selector);
        String selectedIsotope = String.valueOf(spinnerIsotope.getSelectedItem());

        // variables for calculation
        double exposureRatePerCurie;
        double halfValueLayerThickness;

        // These strings must match the spinner entries exactly, including case.
        if (selectedIsotope.equals("Ir-192")){
            exposureRatePerCurie = 5.2;

            // 0.5 inches (12.7 mm)
            halfValueLayerThickness = 0.5;

        }
        // got a cobalt source
        else if (selectedIsotope.equals("Co-60")) {
        // Initialize cobalt values

            exposureRatePerCurie = 14.0;

            // 0.85 inches (21.6 mm)
            halfValueLayerThickness = 0.85;
        }
        // got a selinium source
        else if (selectedIsotope.equals("Se-75")) {
            exposureRatePerCurie = 2.2;

            // 0.31496063 inches (8.0mm)
            halfValueLayerThickness = 0.31496063;
        }
        // unknown isotope
        else {
            exposureRatePerCurie = 0.0;
            halfValueLayerThickness = 0.0;
        }

        Double workingDistance;
        Double workingWeldThickness;
        Spinner spinnerInchesOrMM = (Spinner) findViewById(R.id.inches_selector);
        String inchesOrMM = String.valueOf(spinnerInchesOrMM.getSelectedItem());

        // got milimeters. Need to chage them to inches for use in later equations
        if (inchesOrMM.equals("Inch")) {
            workingDistance = distance;
            workingWeldThickness = welding;
        } else {
            // put things into inches
            // They appeared as mm in box, but doing math as if they are inches.
            welding = welding / 25.4;
            distance = distance / 25.4;
            workingDistance = distance;
            workingWeldThickness = welding;
        }

        Double workingCuries;
        Spinner spinnerTBqOrCuries = (Spinner) findViewById(R.id.tbq_selector);
        String curiesOrTBq = String.valueOf(spinnerTBqOrCuries.getSelectedItem());

        // Any selection other than "Curies" is read as TBq and scaled by 27, e.g. 2 TBq becomes 54
        // Ci.
        if (curiesOrTBq.equals("Curies")){
            workingCuries = curies;
        }
        else{
            curies = curies * 27.0;
            workingCuries = curies;
        }



        // Calculation
        double rateTimesCuries =  workingCuries * exposureRatePerCurie;
        // Each half-value layer halves the output, e.g. a 1-inch weld with Ir-192 is 2 layers, so
        // the divisor is 4.
        double numberOfHVL = workingWeldThickness / halfValueLayerThickness;
        double divisor = Math.pow(2.0, numberOfHVL);
        double dividendTemp = rateTimesCuries / divisor;
        double dividend = dividendTemp * 144;
        // Distance is in inches here; at 12 inches this equals the 144 above and the two cancel.
        double divisorTwo = workingDistance * workingDistance;
        double intensity = dividend / divisorTwo;
        double time = rFactor / intensity;
        time = time * .7;

        // Time is in hours. For example, 1.51 gives 1 h, 30 min, 36 s.
        double hours = Math.floor(time);
        double tempMinutes = (time - hours) * 60;
        double minutes = Math.floor((time - hours) * 60);
        double tempSeconds = (tempMinutes - minutes) * 60;
        // Seconds round up past float noise, so the shown total is never below the computed time.
        double seconds = Math.ceil(tempSeconds - 1e-9);
        if (seconds == 60) {
            seconds = 0;
            minutes++;
            if (minutes == 60) {
                minutes = 0;
                hours++;
            }
        }

        // set hours output
        int hoursInts = (int)hours;
        outputBoxHours.setText(Integer.toString(hoursInts));

        //set minutes output
        int minutesInts = (int)minutes;
        outputBoxMinutes.setText(Integer.toString(minutesInts));

        // set seconds output
        int secondsInts = (int)seconds;
        outputBoxSeconds.setText(Integer.toString(secondsInts));



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



    }
}
