// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/** Messages between mods: queued by sendTo, taken (once) by the receiver with getMessages. */
public class InterModComms {
    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {}

    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        synchronized (QUEUE) {
            QUEUE.add(new IMCMessage(modId, method, thing));
        }
        return true;
    }

    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> taken = new ArrayList<>();
        synchronized (QUEUE) {
            for (Iterator<IMCMessage> it = QUEUE.iterator(); it.hasNext(); ) {
                IMCMessage message = it.next();
                if (message.modId().equals(modId) && methodMatcher.test(message.method())) {
                    taken.add(message);
                    it.remove();
                }
            }
        }
        return taken.stream();
    }
}
