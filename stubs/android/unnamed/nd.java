// Stand-in for the ad SDK's ad listener (obfuscated name); c() is called when an ad is closed.
package unnamed;

public abstract class nd {

    public void c() {
    }
}
