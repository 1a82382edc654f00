/*
 * Turns the spinner choices into game settings when Apply is pressed: apply() loads the chosen
 * version's file through MyFile, feeds its user text to SetterToFile, applies the choices, then
 * encodes the result with Github and writes it back.
 */
package eu.raldalix.pubg_config;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    /**
     * Gives the shown string of that spinner, which is what the setters and the version check
     * compare.
     */
    private String selected(int id) {
        return ((Spinner) findViewById(id)).getSelectedItem().toString();
    }

    // Loads the version's file, builds the new settings from the choices and writes them back.
    void apply() {
        String version = selected(R.id.version);
        MyFile file = new MyFile(getApplicationContext(), this, version);
        SetterToFile setter = new SetterToFile(file.getModifiedText());
        // Only the exact string "0.7" takes the five-choice path; any other version, such as "0.5
        // (Lite)", sets only FPS, graphics and style.
        if (version.equals("0.7")) {
            setter.setSetter(selected(R.id.resolution), selected(R.id.style), selected(R.id.graphics),
                    selected(R.id.shadow), selected(R.id.antialiasing));
        } else {
            setter.liteSetter(selected(R.id.fps), selected(R.id.graphics), selected(R.id.style));
        }
        // The text must be encoded before write, since the file holds "+CVars=" hex lines.
        file.setText(new Github(setter.getText()).encrypt());
        file.write(version);
    }
}
