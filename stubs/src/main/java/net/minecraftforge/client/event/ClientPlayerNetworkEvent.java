// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** The local client is leaving the server. */
    public static final class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
