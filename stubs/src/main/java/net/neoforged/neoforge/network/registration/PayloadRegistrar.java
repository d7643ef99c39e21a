// Stand-in for NeoForge's PayloadRegistrar and the connection behind it: a payload crosses as bytes through its registered codec to its handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, which checks the protocol version between sides and sends payloads over a
 * connection, this stub only logs the version and keeps registrations in static maps shared by all
 * registrars. It delivers each payload at once on the calling thread, and enqueueWork runs its
 * task immediately rather than on the main thread.
 */
public class PayloadRegistrar {
    private static final Map<Identifier, Registration<?>> TO_SERVER = new HashMap<>();
    private static final Map<Identifier, Registration<?>> TO_CLIENT = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return this.add(TO_SERVER, type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return this.add(TO_CLIENT, type, codec, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar add(Map<Identifier, Registration<?>> direction, CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        direction.put(type.id(), new Registration<>(codec, handler));
        System.out.println("[loader] payload " + type.id() + (direction == TO_SERVER ? " to server" : " to client") + ", protocol " + this.version);
        return this;
    }

    /**
     * The server side passes the sending player; to the client, the context holds the client's own player.
     */
    public static void send(CustomPacketPayload payload, boolean toServer, Player sender) {
        Registration<?> registration = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("No payload " + payload.type().id() + (toServer ? " to server" : " to client") + " is registered");
        }
        registration.deliver(payload, toServer ? sender : Minecraft.getInstance().player);
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Player player) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            this.codec.encoder().accept(buffer, (T) payload);
            T received = this.codec.decoder().apply(buffer);
            if (buffer.source().isReadable()) {
                throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.source().readableBytes() + " bytes unread");
            }
            this.handler.handle(received, new Context(player));
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable work) {
            work.run();
        }
    }
}
