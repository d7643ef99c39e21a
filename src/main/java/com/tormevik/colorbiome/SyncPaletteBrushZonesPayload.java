/*
 * Network message carrying a list of painted zones from server to client. The codec writes a
 * VarInt count followed by each zone, and the decoder reads that many zones back. On arrival, the
 * handler hands the list to PaletteBrushRenderState on the main thread.
 */
package com.tormevik.colorbiome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPaletteBrushZonesPayload(List<PaletteBrushZone> zones) implements CustomPacketPayload {
    public static final Type<SyncPaletteBrushZonesPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(ColorBiome.MODID, "sync_palette_brush_zones"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPaletteBrushZonesPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeVarInt(payload.zones().size());
                payload.zones().forEach(zone -> PaletteBrushZone.write(buf, zone));
            },
            buf -> {
                int count = buf.readVarInt();
                List<PaletteBrushZone> zones = new ArrayList<>(count);
                for (int i = 0; i < count; i++) zones.add(PaletteBrushZone.read(buf));
                return new SyncPaletteBrushZonesPayload(zones);
            }
    );

    public SyncPaletteBrushZonesPayload {
        // Keeps an unmodifiable copy, so later changes to the caller's list cannot alter the
        // payload. List.copyOf also throws if the list or any element is null.
        zones = List.copyOf(zones);
    }

    @Override
    public Type<SyncPaletteBrushZonesPayload> type() {
        return TYPE;
    }

    public static void handle(SyncPaletteBrushZonesPayload payload, IPayloadContext context) {
        // enqueueWork defers the change so the render state is updated on the main thread rather
        // than the network thread.
        context.enqueueWork(() -> PaletteBrushRenderState.replaceZones(payload.zones()));
    }
}
