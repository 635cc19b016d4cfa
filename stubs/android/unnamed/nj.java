// Stand-in for the ad SDK's interstitial ad (obfuscated name). There is no ad network here: a
// request loads nothing, so no ad is ever loaded or shown.
package unnamed;

import android.content.Context;

public class nj {

    public nj(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Sets the listener. */
    public void a(nd listener) {
    }

    /** Loads an ad. */
    public void a(nf request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
