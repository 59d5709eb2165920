// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import standin.Out;

/** Who runs a command: a player, or the server console (level 4, no entity). */
public final class CommandSourceStack {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(
            new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    private CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public static CommandSourceStack forPlayer(ServerPlayer player) {
        return new CommandSourceStack(player.f_8924_, player, player.m_8088_());
    }

    public static CommandSourceStack forConsole(MinecraftServer server) {
        return new CommandSourceStack(server, null, 4);
    }

    @Nullable
    public Entity m_81373_() {
        return this.entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (this.entity instanceof ServerPlayer player) {
            return player;
        }
        throw ERROR_NOT_PLAYER.create();
    }

    public MinecraftServer m_81377_() {
        return this.server;
    }

    public boolean m_6761_(int level) {
        return this.permissionLevel >= level;
    }

    /**
     * The allowLogging flag is ignored, so nothing is sent to operators. The game broadcasts the
     * message to them when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        tell(message.get());
    }

    public void m_81352_(Component message) {
        tell(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component message) {
        if (this.entity != null) {
            this.entity.m_213846_(message);
        } else {
            // A console source prints to standard output here rather than to the server log.
            Out.line("[console sees] " + Out.styled(message));
        }
    }
}
