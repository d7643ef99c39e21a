/*
 * Client-to-server message carrying a player's brush options: the vegetation and water palettes,
 * the vertical extension above and below, and the world ceiling and floor flags. The codec writes
 * the fields in a fixed order and the decoder reads them back in that same order. The handler
 * passes them to PaletteBrushSettings for the sending player.
 */
package com.tormevik.colorbiome;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateBrushSettingsPayload(BiomePalette vegetation, BiomePalette water, int above, int below, boolean toWorldCeiling, boolean toWorldFloor) implements CustomPacketPayload {
    public static final Type<UpdateBrushSettingsPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(ColorBiome.MODID, "update_brush_settings"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateBrushSettingsPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                BiomePalette.write(buf, payload.vegetation());
                BiomePalette.write(buf, payload.water());
                // No range check happens here, so any int, negative or huge, reaches the handler
                // as sent.
                buf.writeVarInt(payload.above());
                buf.writeVarInt(payload.below());
                buf.writeBoolean(payload.toWorldCeiling());
                buf.writeBoolean(payload.toWorldFloor());
            },
            buf -> new UpdateBrushSettingsPayload(BiomePalette.read(buf), BiomePalette.read(buf), buf.readVarInt(), buf.readVarInt(), buf.readBoolean(), buf.readBoolean())
    );

    @Override
    public Type<UpdateBrushSettingsPayload> type() {
        return TYPE;
    }

    public static void handle(UpdateBrushSettingsPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // Anything that is not a ServerPlayer is ignored, so settings only change for a sender
            // on the server side.
            if (player instanceof ServerPlayer serverPlayer) {
                PaletteBrushSettings.update(serverPlayer, payload.vegetation(), payload.water(), payload.above(), payload.below(), payload.toWorldCeiling(), payload.toWorldFloor());
            }
        });
    }
}
