// Stand-in for the host (Minecraft and Forge): the console that starts the mod and runs every job; not part of the game.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Boots the loader, starts the server (config under GAMEDIR/config), prints what loaded, then runs
 * one console line at a time; see README.md for the lines.
 */
public final class GameConsole {
    private static final ResourceLocation LINKER = ResourceLocation.fromNamespaceAndPath("lc_chat_bubbles", "chat_bubble_linker");

    private final MinecraftServer server;
    private final Minecraft minecraft = Minecraft.m_91087_();

    public GameConsole(Path gameDir) {
        Loader loader = Loader.boot();
        FMLPaths.setGameDir(gameDir);
        this.server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        Out.line(loader.summary());
    }

    public static void main(String[] args) throws IOException {
        GameConsole console = new GameConsole(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && console.execute(line)) {
            continue;
        }
        console.stop();
    }

    /** Runs one line; false once the line was stop. Blank lines and # comments are skipped. */
    public boolean execute(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
            return true;
        }
        Out.line("> " + trimmed);
        if (trimmed.equals("stop")) {
            return false;
        }
        try {
            run(trimmed);
        } catch (RuntimeException error) {
            Out.line("[error] " + error.getMessage());
        }
        return true;
    }

    /** Stops the server: the local client leaves, then ServerStoppedEvent. */
    public void stop() {
        ServerPlayer local = this.minecraft.serverPlayer();
        if (local != null) {
            this.server.m_6846_().remove(local);
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    public MinecraftServer server() {
        return this.server;
    }

    private void run(String line) {
        int colon = line.indexOf(':');
        int space = line.indexOf(' ');
        if (colon > 0 && (space < 0 || colon < space)) {
            say(line.substring(0, colon), line.substring(colon + 1).trim());
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "join" -> this.server.m_6846_().placeNewPlayer(words[1], words.length > 2 && words[2].equals("op"));
            case "leave" -> this.server.m_6846_().remove(player(words[1]));
            case "tp" -> teleport(words);
            case "respawn" -> this.server.m_6846_().m_11236_(player(words[1]));
            case "give" -> give(player(words[1]), words.length > 2 && words[2].equals("offhand"));
            case "hand" -> hand(player(words[1]));
            case "use" -> use(player(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            case "interact" -> interact(player(words[1]), words[2]);
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "render" -> this.minecraft.renderFrame();
            case "chat" -> openChat(line.length() > 4 ? line.substring(5) : "");
            case "click" -> click(Integer.parseInt(words[1]));
            case "close" -> screen().m_7379_();
            default -> throw new IllegalArgumentException("Unknown line: " + line);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = this.server.m_6846_().m_11255_(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    /** The console's or a player's line; the local player's closes an open chat screen, as Enter does. */
    private void say(String name, String text) {
        if (name.equals("console")) {
            this.server.m_129892_().m_230957_(CommandSourceStack.forConsole(this.server), text);
            return;
        }
        ServerPlayer player = player(name);
        if (this.minecraft.isLocal(player) && this.minecraft.f_91080_ instanceof ChatScreen chat) {
            chat.m_241797_(text);
            this.minecraft.m_91152_(null);
            return;
        }
        this.server.handleChat(player, text);
    }

    private void teleport(String[] words) {
        ServerLevel level = words.length > 5
                ? this.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(words[5])))
                : player(words[1]).m_284548_();
        if (level == null) {
            throw new IllegalArgumentException("No dimension " + words[5]);
        }
        this.server.m_6846_().teleport(player(words[1]), level, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                Double.parseDouble(words[4]));
    }

    private void give(ServerPlayer player, boolean offHand) {
        Item linker = ForgeRegistries.ITEMS.getValue(LINKER);
        player.m_21008_(offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new ItemStack(linker));
        Out.line("[host] " + player.m_36316_().getName() + " holds a " + LINKER + " in the " + (offHand ? "off" : "main") + " hand");
    }

    private void hand(ServerPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            String prefix = "[" + player.m_36316_().getName() + " " + (hand == InteractionHand.MAIN_HAND ? "main" : "off") + " hand] ";
            if (stack.m_41619_()) {
                Out.line(prefix + "empty");
                continue;
            }
            List<Component> lines = stack.m_41651_(player.m_9236_(), TooltipFlag.NORMAL);
            Out.line(prefix + Out.styled(lines.get(0)) + (stack.m_41790_() ? " (glint)" : " (no glint)"));
            lines.subList(1, lines.size()).forEach(tooltip -> Out.line(prefix + "  " + Out.styled(tooltip)));
        }
    }

    /** The held items are used on the top face of the block, main hand first, until one acts or fails. */
    private void use(ServerPlayer player, int x, int y, int z) {
        Vec3 click = new Vec3(x + 0.5D, y + 1.0D, z + 0.5D);
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41619_()) {
                continue;
            }
            // Only the item's useOn runs here; the game first fires Forge's RightClickBlock event
            // and lets the clicked block act before the item.
            InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, stack, click));
            Out.line("[host] use with " + hand + ": " + result);
            if (result.m_19077_() || result == InteractionResult.FAIL) {
                return;
            }
        }
    }

    /** A right-click on a pickable player or entity id, one hand at a time as the game does. */
    private void interact(ServerPlayer player, String targetName) {
        ServerPlayer targetPlayer = this.server.m_6846_().m_11255_(targetName);
        Entity target = targetPlayer != null ? targetPlayer
                : targetName.matches("\\d+") ? player.m_9236_().m_6815_(Integer.parseInt(targetName)) : null;
        if (target == null || !target.m_6087_()) {
            Out.line("[host] nothing to click: " + targetName + (target == null ? " is not here" : " is not pickable"));
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
            // When no listener cancels the event the result is PASS, where the game would then let
            // the target entity and the held item respond to the click.
            InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
            Out.line("[host] interact with " + hand + ": " + result);
            if (result.m_19077_() || result == InteractionResult.FAIL) {
                return;
            }
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            this.server.tickServer();
            this.minecraft.tick();
        }
    }

    private void openChat(String draft) {
        if (this.minecraft.f_91074_ == null) {
            throw new IllegalStateException("No local player to open chat");
        }
        this.minecraft.m_91152_(new ChatScreen(draft));
    }

    private Screen screen() {
        if (this.minecraft.f_91080_ == null) {
            throw new IllegalStateException("No screen is open");
        }
        return this.minecraft.f_91080_;
    }

    private void click(int index) {
        Screen screen = screen();
        List<? extends GuiEventListener> widgets = screen.m_6702_();
        if (index < 0 || index >= widgets.size() || !(widgets.get(index) instanceof Button button)) {
            throw new IllegalArgumentException("No button " + index + " on " + screen.getClass().getSimpleName());
        }
        if (!button.f_93623_) {
            Out.line("[screen] button " + index + " is inactive");
            return;
        }
        button.m_5691_();
        if (this.minecraft.f_91080_ == screen) {
            this.minecraft.printScreen();
        }
    }
}
