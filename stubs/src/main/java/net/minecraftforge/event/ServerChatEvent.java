// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/** A player's chat line; when cancelled the server does not broadcast it. */
public final class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final Component message;

    public ServerChatEvent(ServerPlayer player, Component message) {
        this.player = player;
        this.message = message;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Component getMessage() {
        return this.message;
    }
}
