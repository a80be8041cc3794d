// Stand-in for the ads SDK's native ad loader (a plain stand-in: nothing is fetched). Loading
// hands each of its listeners one blank native ad.
package c.b.b.a.e.a;

import android.os.RemoteException;

import c.b.b.a.a.b0.b_2;

public class y1 {
    private final z1 listeners;

    public y1(z1 listeners) {
        this.listeners = listeners;
    }

    public void V(k1 request) throws RemoteException {
        for (lg listener : listeners.listeners) {
            listener.a(new b_2());
        }
    }
}
