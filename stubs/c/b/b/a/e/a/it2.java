// Stand-in for the ads SDK's request maker: a(context, request) gives what the loader takes.
package c.b.b.a.e.a;

import android.content.Context;

public class it2 {
    public static final it2 a = new it2();

    public k1 a(Context context, k1 request) {
        return request;
    }
}
