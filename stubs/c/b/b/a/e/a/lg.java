// Stand-in for the ads SDK's wrapper of a native ad listener.
package c.b.b.a.e.a;

import c.b.b.a.a.b0.b_2;

public class lg {
    private final b_2.c_2 listener;

    public lg(b_2.c_2 listener) {
        this.listener = listener;
    }

    void a(b_2 nativeAd) {
        listener.a(nativeAd);
    }
}
