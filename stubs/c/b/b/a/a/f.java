// Stand-in for the ads SDK's ad request and its builder, f.a_2; a request carries nothing here.
package c.b.b.a.a;

public class f {

    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
