// Stand-in for the ad SDK's ad request (obfuscated name) and its builder nf.a. There is no ad
// network here.
package unnamed;

public class nf {

    public static class a {
        /** Build. */
        public nf a() {
            return new nf();
        }
    }
}
