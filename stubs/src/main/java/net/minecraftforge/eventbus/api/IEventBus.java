// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Registers every static method annotated with SubscribeEvent on the given class. */
    void register(Object target);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
