/*
 * Client-only companion of the mod entry point: registers the block tint sources, empties the
 * client zone list whenever a connection begins or ends, and once per tick rebuilds every chunk
 * mesh if the zone list has changed since the last check.
 */
package com.tormevik.colorbiome;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = ColorBiome.MODID, dist = Dist.CLIENT)
public class ColorBiomeClient {
    public ColorBiomeClient(IEventBus modEventBus) {
        modEventBus.addListener(PaletteBrushColorHandlers::registerBlockColors);
        NeoForge.EVENT_BUS.addListener(ColorBiomeClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(ColorBiomeClient::onClientLoggingIn);
        NeoForge.EVENT_BUS.addListener(ColorBiomeClient::onClientLoggingOut);
    }

    static void onClientTick(ClientTickEvent.Post event) {
        // Reading the flag also clears it, so several zone changes within one tick cause a single
        // rebuild; allChanged re-meshes every loaded chunk, which runs the tint sources again.
        if (PaletteBrushRenderState.consumeRenderRefreshNeeded() && Minecraft.getInstance().levelRenderer != null) {
            Minecraft.getInstance().levelRenderer.allChanged();
        }
    }

    static void onClientLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        PaletteBrushRenderState.clear();
    }

    static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        PaletteBrushRenderState.clear();
    }

    /**
     * PaletteBrushItem opens the screen through here, so a dedicated server never loads the
     * screen class.
     */
    static void openPaletteScreen() {
        Minecraft.getInstance().setScreen(new PaletteBrushScreen());
    }
}
