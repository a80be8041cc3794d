// Stand-in for the ads SDK's native ad loader builder: Q3 registers a listener, b() builds the
// loader for the listeners registered.
package c.b.b.a.e.a;

import android.os.RemoteException;

public class q {
    private final z1 listeners = new z1();

    public void Q3(lg listener) throws RemoteException {
        listeners.listeners.add(listener);
    }

    public y1 b() throws RemoteException {
        return new y1(listeners);
    }
}
