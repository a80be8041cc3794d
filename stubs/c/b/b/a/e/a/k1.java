// Stand-in for the ads SDK's request, built from j1; a request carries nothing here.
package c.b.b.a.e.a;

public class k1 {

    public k1(j1 builder) {
    }
}
