/*
 * Activity that only sets activity_dummy_launcher as its content view and adds no other behavior
 * of its own.
 */
package inc.apperz.bwlauncher.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import inc.apperz.bwlauncher.R;

public class DummyLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_launcher);
    }
}
