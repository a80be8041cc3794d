// Stand-in for the ads SDK's mediation adapter creator; there are no adapters here.
package c.b.b.a.e.a;

public class hd {
}
