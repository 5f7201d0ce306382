/*
 * Shows a single start button that launches the a_1 screen and closes itself. Because the start
 * screen finishes, it does not stay underneath the new screen, and the a_3 screen's Next creates a
 * fresh MainActivity to return here.
 */
package com.obtevan.yasin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The app's start. Its button opens a_1, the first track, and finishes this screen.
 */
public class MainActivity extends Activity {
    public Button btnStart;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.btnStart = findViewById(R.id.btnStart);
        this.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, a_1.class);
                MainActivity.this.startActivity(i);
                // Finishing right after startActivity removes this screen from the back stack, so
                // Back from a_1 cannot return here.
                MainActivity.this.finish();
            }
        });
    }
}
