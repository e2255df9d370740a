/*
 * Activity that only shows the viewpager layout, with no logic of its own.
 */
package com.quaneRel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SimpleModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
    }
}
