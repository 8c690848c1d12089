/*
 * Stand-in for the map screen: no map library is named, so none is rebuilt. It opens from the talent
 * screen's iv_location with extra "type" and shows that it is the map screen.
 */
package com.lanteria.longhua.activity.newratail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * Shows a single TextView built in code, with no layout resource.
 */
public class NewRetailMapActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Reads the int extra "type", 0 when absent; the talent screen's location icon sends 1, as
        // the tests check.
        textView.setText("地图 (type " + getIntent().getIntExtra("type", 0) + ")");
        setContentView(textView);
    }
}
