/*
 * Mod entry point: registers the palette brush item and a creative tab that lists it, attaches the
 * game-bus handlers in PaletteBrushEvents, and declares the three network payloads. Brush settings
 * go from client to server, and the two zone payloads go from server to clients.
 */
package com.tormevik.colorbiome;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ColorBiome.MODID)
public class ColorBiome {
    public static final String MODID = "colorbiome";
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredItem<PaletteBrushItem> PALETTE_BRUSH = ITEMS.registerItem("palette_brush", PaletteBrushItem::new);
    /**
     * The icon and the tab's item list are suppliers because the brush item exists only after
     * registration, and calling PALETTE_BRUSH.get() before then would fail.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PALETTE_BRUSH_TAB = CREATIVE_MODE_TABS.register(MODID, () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.colorbiome"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> PALETTE_BRUSH.get().getDefaultInstance())
            .displayItems((parameters, output) -> output.accept(PALETTE_BRUSH.get()))
            .build());

    public ColorBiome(IEventBus modEventBus) {
        modEventBus.addListener(this::registerPayloadHandlers);
        // Both deferred registers must be attached to the mod bus here, or none of their entries
        // are ever created.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Passing a class rather than an instance registers its static event handlers on the game
        // bus.
        NeoForge.EVENT_BUS.register(PaletteBrushEvents.class);
    }

    private void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Client and server must register these payloads under the same version string for a
        // connection to accept them.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(UpdateBrushSettingsPayload.TYPE, UpdateBrushSettingsPayload.STREAM_CODEC,
                (payload, context) -> UpdateBrushSettingsPayload.handle(payload, context));
        registrar.playToClient(AddPaletteBrushZonePayload.TYPE, AddPaletteBrushZonePayload.STREAM_CODEC,
                (payload, context) -> AddPaletteBrushZonePayload.handle(payload, context));
        registrar.playToClient(SyncPaletteBrushZonesPayload.TYPE, SyncPaletteBrushZonesPayload.STREAM_CODEC,
                (payload, context) -> SyncPaletteBrushZonesPayload.handle(payload, context));
    }
}
