// Stand-in for the ads SDK's request builder; d holds the test device ids.
package c.b.b.a.e.a;

import java.util.HashSet;
import java.util.Set;

public class j1 {
    public final Set<String> d = new HashSet<>();
}
