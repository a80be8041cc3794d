// Stand-in for the ads SDK's shared state: a holds the client c.
package c.b.b.a.e.a;

public class gu2 {
    public static final gu2 a = new gu2();
    public final eu2 c = new eu2();
}
