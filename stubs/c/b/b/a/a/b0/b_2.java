// Stand-in for the ads SDK's native ad, which is blank here, and its listener c_2.
package c.b.b.a.a.b0;

public class b_2 {

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
