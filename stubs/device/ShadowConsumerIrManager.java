// Stand-in for the phone's IR emitter: a Robolectric shadow of ConsumerIrManager, named in
// src/test/resources/robolectric.properties. It reports an emitter, unless a test's own call says
// otherwise, and keeps and prints the carrier and pattern of each transmit.
package device;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One transmit: the carrier in Hz and the on/off durations in microseconds. */
    public record Sent(int carrier, int[] pattern) {
    }

    public final List<Sent> sent = new ArrayList<>();
    private boolean emitter = true;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        // Not read from hardware as Android does; true by default.
        return emitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Nothing is emitted, unlike Android; the clone shields records from caller edits.
        sent.add(new Sent(carrierFrequency, pattern.clone()));
        System.out.println("IR " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    /** For tests only: a phone without an emitter. */
    public void setHasIrEmitter(boolean emitter) {
        this.emitter = emitter;
    }
}
