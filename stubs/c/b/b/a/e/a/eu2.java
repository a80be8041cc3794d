// Stand-in for the ads SDK's client, which has nothing to connect to here.
package c.b.b.a.e.a;

public class eu2 {
}
