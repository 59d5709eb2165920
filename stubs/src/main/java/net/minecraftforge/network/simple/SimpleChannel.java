// Stand-in for the host (Forge): a plain replacement so the mod runs without Minecraft; not the real code.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Out;

/**
 * Keeps each message's id, direction, encoder, decoder and handler. Every send writes the id and the
 * message into a buffer and reads both back with the registered decoder before the handler sees it.
 */
public final class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, Optional.of(direction));
    }

    /**
     * No packet leaves this process: each recipient gets its own encode and decode and a log line,
     * and only the local client's copy reaches the handler, inside this call, whereas Forge writes
     * the packet to each player's connection and handles it on the receiving side.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer recipient : target.recipients()) {
            Object decoded = roundTrip(message, NetworkDirection.PLAY_TO_CLIENT);
            Out.line("[net -> " + recipient.m_36316_().getName() + "] " + Out.ascii(decoded.toString()));
            if (Minecraft.m_91087_().isLocal(recipient)) {
                handle(decoded, new NetworkEvent.Context(null));
            }
        }
    }

    /** From the local client's player to the server. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().serverPlayer();
        if (sender == null) {
            throw new IllegalStateException("The client is not connected to a server");
        }
        // Handled on the spot with the local player as sender, where Forge sends the packet over
        // the client's connection to the server.
        Object decoded = roundTrip(message, NetworkDirection.PLAY_TO_SERVER);
        Out.line("[net " + sender.m_36316_().getName() + " -> server] " + Out.ascii(decoded.toString()));
        handle(decoded, new NetworkEvent.Context(sender));
    }

    /** Both sides must accept the version this channel reports. */
    public boolean acceptsVersion() {
        String current = this.version.get();
        return this.clientAcceptedVersions.test(current) && this.serverAcceptedVersions.test(current);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> registration(M message) {
        return (Message<M>) this.messages.values().stream()
                .filter(candidate -> candidate.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + this.name));
    }

    private <M> Object roundTrip(M message, NetworkDirection direction) {
        Message<M> registration = registration(message);
        if (registration.direction().isPresent() && registration.direction().get() != direction) {
            throw new IllegalStateException("Refused: " + message.getClass().getSimpleName() + " is registered "
                    + registration.direction().get() + " and may not be sent " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(registration.id());
        registration.encoder().accept(message, buffer);
        Message<?> decoder = this.messages.get(buffer.m_130242_());
        Object decoded = decoder.decoder().apply(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException(decoded.getClass().getSimpleName() + " left " + buffer.readableBytes() + " bytes unread");
        }
        return decoded;
    }

    private <M> void handle(M message, NetworkEvent.Context context) {
        registration(message).handler().accept(message, () -> context);
    }

    public ResourceLocation getName() {
        return this.name;
    }

    /** id, message class and direction of each registered message, in id order. */
    public Map<Integer, String> describe() {
        Map<Integer, String> description = new TreeMap<>();
        this.messages.forEach((id, message) -> description.put(id, message.type().getSimpleName()
                + message.direction().map(direction -> " " + direction).orElse("")));
        return description;
    }

    private record Message<M>(int id, Class<M> type, Optional<NetworkDirection> direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(Class<M> type, int id, Optional<NetworkDirection> direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the receiving side's main thread and the packet is marked handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = (message, context) -> context.get().enqueueWork(() -> {
                handler.accept(message, context);
                context.get().setPacketHandled(true);
            });
            return this;
        }

        public void add() {
            if (SimpleChannel.this.messages.containsKey(this.id)) {
                throw new IllegalArgumentException("Message index " + this.id + " already used on " + SimpleChannel.this.name);
            }
            SimpleChannel.this.messages.put(this.id, new Message<>(this.id, this.type, this.direction, this.encoder, this.decoder, this.handler));
        }
    }
}
