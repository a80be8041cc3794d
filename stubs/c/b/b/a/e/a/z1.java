// Stand-in for the ads SDK's listeners of one native ad loader; a new one has none.
package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class z1 {
    final List<lg> listeners = new ArrayList<>();
}
