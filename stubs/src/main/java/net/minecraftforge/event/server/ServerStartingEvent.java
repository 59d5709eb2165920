// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public final class ServerStartingEvent extends Event {
}
