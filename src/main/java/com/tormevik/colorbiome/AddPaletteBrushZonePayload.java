/*
 * Carries one newly painted zone from server to client; the handler appends it to the client zone
 * list, which flags the world for a chunk rebuild so the zone's colours appear.
 */
package com.tormevik.colorbiome;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AddPaletteBrushZonePayload(PaletteBrushZone zone) implements CustomPacketPayload {
    public static final Type<AddPaletteBrushZonePayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(ColorBiome.MODID, "add_palette_brush_zone"));
    public static final StreamCodec<RegistryFriendlyByteBuf, AddPaletteBrushZonePayload> STREAM_CODEC = StreamCodec.of(
            (buffer, payload) -> PaletteBrushZone.write(buffer, payload.zone()),
            buffer -> new AddPaletteBrushZonePayload(PaletteBrushZone.read(buffer))
    );

    @Override
    public Type<AddPaletteBrushZonePayload> type() {
        return TYPE;
    }

    public static void handle(AddPaletteBrushZonePayload payload, IPayloadContext context) {
        // enqueueWork runs the append on the main client thread rather than on the network thread
        // that decoded the packet.
        context.enqueueWork(() -> PaletteBrushRenderState.addZone(payload.zone()));
    }
}
