// Stand-in for the support library's activity base class (obfuscated name), which is served only
// as an AAR: a plain android.app.Activity.
package unnamed;

import android.app.Activity;

public class hl extends Activity {
}
