// Stand-in for the support library's activity base class, which is served only as an AAR: a plain
// android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
