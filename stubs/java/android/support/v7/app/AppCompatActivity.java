// Stand-in for the support-library AppCompatActivity: a plain FragmentActivity on the framework theme.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
