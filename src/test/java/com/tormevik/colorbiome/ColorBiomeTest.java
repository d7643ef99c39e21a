/*
 * Runs the mod end to end through the example host: each test sends text lines to Play, which
 * posts the events and makes the calls a game would, then checks what comes back in the server's
 * saved zones, the client's chat, the open screen's widgets and the block and biome colors. Every
 * test gets a new Play on its own temporary world, while the client object and its chat list live
 * for the whole run. A paint only stores a zone after the brush is held and both corners are set,
 * since the server applies the settings to its stored selection. Colors are compared as ARGB hex
 * strings, alpha first.
 */
package com.tormevik.colorbiome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import example.Play;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test plays a fresh world in the example's host, with the mod loaded as NeoForge loads it.
 * The selection is x 0..4, y 60..70, z 0..9 in the overworld, whose own biome is plains.
 */
class ColorBiomeTest {
    // Points on the 854 x 480 palette screen.
    private static final String WATER = "click 200 174";
    private static final String ABOVE = "click 250 210";
    private static final String BELOW = "click 250 233";
    private static final String CEILING = "click 200 252";
    private static final String FLOOR = "click 200 267";
    private static final String CONFIRM = "click 200 365";
    private static final String SEARCH = "click 400 130";
    private static final String ROW_1 = "click 400 168";
    private static final String ROW_2 = "click 400 202";
    /**
     * These match the "#%08X" form that Play's tint and biomecolor actions answer with.
     */
    private static final String PLAINS_GRASS = "#FF91BD59";
    private static final String JUNGLE_GRASS = "#FF59C93C";
    private static final String SWAMP_WATER = "#FF617B64";
    private static final String PLAINS_WATER = "#FF3F76E4";

    /**
     * JUnit makes a new empty folder for each test; the malformed-save test writes a file into it
     * before a restart, so that the new server reads it.
     */
    @TempDir
    Path world;
    private Play play;
    /**
     * Minecraft.getInstance is one object for the whole run, so this is the same list in every
     * test, and start must clear it.
     */
    private final List<String> chat = Minecraft.getInstance().chat;

    @BeforeEach
    void start() throws Exception {
        // Building Play makes a server on the new folder and joins the player in the overworld,
        // and that login sends the stored zones to the client.
        this.play = new Play(this.world);
        this.chat.clear();
    }

    /**
     * Runs the lines in order and keeps only the last one's answer, or an empty string when no
     * lines are passed; each act also ticks the client once.
     */
    private String act(String... lines) throws IOException {
        String answer = "";
        for (String line : lines) {
            answer = this.play.act(line);
        }
        return answer;
    }

    /**
     * Corners (0, 60, 0) and (4, 70, 9) give the box the class comment names; chat reports only x
     * and z, and a zone's y range comes from these corners plus the distances sent later.
     */
    private void select() throws IOException {
        this.act("hold colorbiome:palette_brush", "left 0 60 0", "right 4 70 9");
    }

    /**
     * Sends the settings as the screen's confirm does, through the payload's codec.
     */
    private static void paint(String vegetation, String water, int above, int below, boolean toWorldCeiling, boolean toWorldFloor) {
        ClientPacketDistributor.sendToServer(new UpdateBrushSettingsPayload(BiomePalette.fromStoredId(vegetation),
                BiomePalette.fromStoredId(water), above, below, toWorldCeiling, toWorldFloor));
    }

    /**
     * Reads the server's saved data directly; Identifier.parse without a namespace gives a
     * minecraft id, so "overworld" names minecraft:overworld.
     */
    private List<PaletteBrushZone> zones(String dimension) {
        return PaletteBrushSavedData.get(this.play.server).zonesFor(Identifier.parse(dimension));
    }

    private List<String> heights() {
        return this.zones("overworld").stream().map(zone -> zone.minY() + ".." + zone.maxY()).toList();
    }

    /**
     * Reads the label of the open screen's widget at this index, and throws when no screen is
     * open.
     */
    private static String label(int widget) {
        return Minecraft.getInstance().screen.children().get(widget).getMessage().getString();
    }

    private String lastChat() {
        return this.chat.get(this.chat.size() - 1);
    }

    // What a player does, end to end through the example host.

    @Test
    void modLoadsItsBrushTabAndTintSources() throws IOException {
        // The tab is read back from the built-in registry, so this shows what the mod registered
        // while loading.
        assertEquals("ColorBiome, after [minecraft:combat], icon colorbiome:palette_brush, items [colorbiome:palette_brush]",
                this.act("tab colorbiome:colorbiome"));
        // Without a position, the tint sources give the defaults.
        assertEquals(PLAINS_GRASS, this.act("tint minecraft:sugar_cane"));
        assertEquals("#FF619961", this.act("tint minecraft:spruce_leaves"));
        assertEquals("#FFFFFFFF", this.act("tint minecraft:water_cauldron"));
    }

    @Test
    void leftClickWithTheBrushSetsCornerOneAndKeepsTheBlock() throws IOException {
        // Without the brush the event is not cancelled; with it, the handler cancels it and sets
        // corner 1, whose chat line shows only x and z.
        assertEquals("the block breaks", this.act("left 1 2 3"));
        assertEquals("the block stays", this.act("hold colorbiome:palette_brush", "left 1 2 3"));
        assertEquals(List.of("ColorBiome: corner 1 set: x=1 z=3"), this.chat);
    }

    @Test
    void rightClickSetsCornerTwoOrSaysWhatIsMissing() throws IOException {
        // Corner 2 before corner 1 only adds the reminder as chat entry 0; the next left click
        // adds entry 1, so entries 2 and 3 belong to this corner 2.
        this.act("hold colorbiome:palette_brush", "right 4 70 9");
        assertEquals("ColorBiome: set corner 1 with left click first.", this.lastChat());
        this.act("left 0 60 0", "right 4 70 9");
        // The area counts both ends: x 0..4 gives 5 and z 0..9 gives 10.
        assertEquals(List.of("ColorBiome: corner 2 set: x=4 z=9", "ColorBiome: selected surface area: 5 x 10 blocks."),
                this.chat.subList(2, 4));
        // Corner 1 is still in the overworld, so a corner 2 in the nether is refused.
        this.act("goto minecraft:the_nether", "right 4 70 9");
        assertEquals("ColorBiome: corner 1 is in another dimension. Set it again with left click.", this.lastChat());
    }

    @Test
    void paletteScreenSearchesPicksAndRemembersTheBiomes() throws IOException {
        this.select();
        assertEquals("SUCCESS, screen open: PaletteBrushScreen", this.act("use"));
        // Rows start at widget 8, sorted by id; a scroll moves three rows.
        assertEquals("Badlands", label(8));
        assertEquals("true", this.act("scroll 400 200 -1"));
        assertEquals("Jungle", label(8));
        // Typing JUN picks Jungle from the first row for vegetation; after switching to water, the
        // three backspaces clear JUN, and the swamp row is the second match for "swamp".
        this.act(SEARCH, "type JUN", ROW_1, WATER, SEARCH, "backspace 3", "type swamp", ROW_2, CONFIRM);
        assertNull(Minecraft.getInstance().screen);
        // The confirm sent the settings, so the first overworld zone holds both picks.
        PaletteBrushZone zone = this.zones("overworld").get(0);
        assertEquals(List.of("minecraft:jungle", "minecraft:swamp"), List.of(zone.vegetation().serializedName(), zone.water().serializedName()));
        // The reopened screen shows the picks made before, not the defaults.
        this.act("use");
        assertEquals(List.of("Vegetation: Jungle", "Water: Swamp"), List.of(label(0), label(1)));
    }

    @Test
    void confirmStoresTheZoneAndTellsThePlayer() throws IOException {
        this.select();
        // Above 5 and below 10 stretch the corners' y 60..70 to 50..75, while x and z stay the
        // corners' own 0..4 and 0..9.
        paint("minecraft:jungle", "minecraft:swamp", 5, 10, false, false);
        assertEquals(List.of(new PaletteBrushZone(Identifier.parse("overworld"), 0, 4, 50, 75, 0, 9,
                BiomePalette.fromStoredId("minecraft:jungle"), BiomePalette.fromStoredId("minecraft:swamp"))), this.zones("overworld"));
        assertEquals("ColorBiome: palette applied to the selected area.", this.lastChat());
    }

    @Test
    void aNewZoneReachesTheClientWithOneRebuild() throws IOException {
        this.select();
        // paint sends without a tick, so the count must not move yet; the two tint actions tick
        // twice, and the renderer is rebuilt only once.
        int rebuilds = Minecraft.getInstance().levelRenderer.rebuilds;
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        assertEquals(rebuilds, Minecraft.getInstance().levelRenderer.rebuilds);
        assertEquals(JUNGLE_GRASS, this.act("tint minecraft:grass_block 2 66 5", "tint minecraft:grass_block 2 66 5"));
        assertEquals(rebuilds + 1, Minecraft.getInstance().levelRenderer.rebuilds);
    }

    @Test
    void tintsTakeThePaletteInsideAZoneAndVanillaOutside() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // Both ends of each range count: the fern sits at the level floor and the far x and z
        // corner, and the vine at the top, both inside because the two toggles are on.
        assertEquals(JUNGLE_GRASS, this.act("tint minecraft:fern 4 -64 9"));
        assertEquals("#FF30BB0B", this.act("tint minecraft:vine 0 319 0"));
        assertEquals(SWAMP_WATER, this.act("tint minecraft:water 2 66 5"));
        // x 5, z 10 and x -1 each lie one block outside the selection, so these take the vanilla
        // colors.
        assertEquals(PLAINS_GRASS, this.act("tint minecraft:grass_block 5 66 5"));
        assertEquals("#FF77AB2F", this.act("tint minecraft:oak_leaves 2 66 10"));
        assertEquals("#FF80A755", this.act("tint minecraft:birch_leaves 2 66 10"));
        assertEquals(PLAINS_WATER, this.act("tint minecraft:bubble_column -1 66 5"));
    }

    @Test
    void biomeColorsAnswerWithThePaletteThroughTheMixin() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // These go through BiomeColors rather than the tint sources; (9, 66, 9) lies outside x
        // 0..4 and stays plains.
        assertEquals(JUNGLE_GRASS, this.act("biomecolor grass 2 66 5"));
        assertEquals("#FF30BB0B", this.act("biomecolor foliage 2 66 5"));
        assertEquals("#FF8EA35D", this.act("biomecolor dry_foliage 2 66 5"));
        assertEquals(SWAMP_WATER, this.act("biomecolor water 2 66 5"));
        assertEquals(PLAINS_GRASS, this.act("biomecolor grass 9 66 9"));
        assertEquals(PLAINS_WATER, this.act("biomecolor water 9 66 9"));
    }

    @Test
    void zonesSurviveARestart() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // restart stops the server, builds a new one on the same folder and rejoins, so the tint
        // comes from the zones read back from disk.
        assertEquals(JUNGLE_GRASS, this.act("restart", "tint minecraft:grass_block 2 66 5"));
    }

    @Test
    void aDimensionChangeBringsThatDimensionsZones() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // After a relog in the nether, the client holds the nether's zones only.
        this.act("goto minecraft:the_nether", "relog", "goto minecraft:overworld");
        // Only the change back to the overworld sends its zones again, so the jungle color here
        // shows that sync.
        assertEquals(JUNGLE_GRASS, this.act("tint minecraft:grass_block 2 66 5"));
    }

    @Test
    void loggingOutClearsTheClientsZones() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // leave posts the client's logging-out event, after which no vegetation palette is found
        // at a point inside the zone.
        this.play.leave();
        assertNull(PaletteBrushRenderState.vegetationAt(this.play.server.overworld(), new BlockPos(2, 66, 5)));
    }

    // The rules those runs rest on.

    @Test
    void confirmNeedsBothCornersAndTheBrushInAHand() throws IOException {
        // With only corner 1 set, the paint is refused with a chat line.
        this.act("hold colorbiome:palette_brush", "left 0 60 0");
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        assertEquals("ColorBiome: select both corners before confirming the palette.", this.lastChat());
        // A new corner 1 clears corner 2.
        this.act("right 4 70 9", "left 0 60 0");
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        assertEquals("ColorBiome: select both corners before confirming the palette.", this.lastChat());
        // With the brush in the offhand, this paint stores the zone; once neither hand holds it,
        // the last paint stores nothing and sends no chat.
        this.act("right 4 70 9", "hold empty", "hold colorbiome:palette_brush offhand");
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        this.act("hold empty offhand");
        this.chat.clear();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        assertEquals(1, this.zones("overworld").size());
        assertTrue(this.chat.isEmpty());
    }

    @Test
    void heightsStayWithinTheDistanceCapAndTheLevel() throws IOException {
        this.select();
        // A negative above counts as nothing (top stays 70) and a huge below stops at the level
        // floor, -64; a huge above stops at the top, 319, while below 3 gives 57.
        paint("minecraft:jungle", "minecraft:swamp", -5, Integer.MAX_VALUE, false, false);
        paint("minecraft:jungle", "minecraft:swamp", Integer.MAX_VALUE, 3, false, false);
        // The ceiling toggle alone runs from the lower corner, 60, to the top.
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, false);
        assertEquals(List.of("-64..70", "57..319", "60..319"), this.heights());
        this.act("goto minecraft:the_nether", "left 0 60 0", "right 4 70 9");
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // In the nether both toggles give 0..255, that level's own floor and top.
        assertEquals(0, this.zones("the_nether").get(0).minY());
        assertEquals(255, this.zones("the_nether").get(0).maxY());
    }

    @Test
    void theNewestZoneWinsWhereZonesOverlap() throws IOException {
        this.select();
        paint("minecraft:jungle", "minecraft:swamp", 0, 0, true, true);
        // The second zone covers only x 2..3 and z 2..3, so (1, 66, 1) still falls in the first
        // zone alone.
        this.act("left 2 60 2", "right 3 60 3");
        paint("minecraft:desert", "minecraft:warm_ocean", 0, 0, true, true);
        assertEquals("#FFBFB755", this.act("tint minecraft:grass_block 2 66 2"));
        assertEquals("#FF43D5EE", this.act("tint minecraft:water 3 66 3"));
        assertEquals(JUNGLE_GRASS, this.act("tint minecraft:grass_block 1 66 1"));
    }

    @Test
    void storedPaletteIdsFallBackToPlains() {
        // A string that is not an id gives PLAINS; a well-formed but unknown id keeps its name yet
        // resolves to the plains biome.
        assertEquals(BiomePalette.PLAINS, BiomePalette.fromStoredId("Not an id!"));
        BiomePalette unknown = BiomePalette.fromStoredId("minecraft:made_up");
        assertEquals("minecraft:made_up", unknown.serializedName());
        assertEquals(BiomePalette.PLAINS.biome(this.play.server.overworld()), unknown.biome(this.play.server.overworld()));
    }

    @Test
    void malformedSavedZonesLoadWithDefaults() throws IOException {
        Path file = this.world.resolve("data/colorbiome/colorbiome_palette_zones.json");
        Files.createDirectories(file.getParent());
        // The bare 7 is not an object, and the nether entry lacks its min fields and palettes and
        // has a number for water.
        Files.writeString(file, "{\"zones\": [7, {\"dimension\": \"minecraft:the_nether\", \"max_x\": 3, \"max_y\": 100, \"max_z\": 3, \"water\": 5}]}");
        this.act("restart");
        BiomePalette plains = BiomePalette.PLAINS;
        // The 7 loads as an all-zero overworld zone; the nether entry keeps its max fields, takes
        // 0 for each missing min, and gets plains for both palettes.
        assertEquals(List.of(new PaletteBrushZone(Identifier.parse("overworld"), 0, 0, 0, 0, 0, 0, plains, plains)), this.zones("overworld"));
        assertEquals(List.of(new PaletteBrushZone(Identifier.parse("the_nether"), 0, 3, 0, 100, 0, 3, plains, plains)), this.zones("the_nether"));
    }

    @Test
    void distanceBoxesTakeDigitsOnlyAndAreClamped() throws IOException {
        this.select();
        this.act("use");
        // The toggles are remembered between screens, so they are switched off only if on.
        for (int widget = 4; widget <= 5; widget++) {
            if (label(widget).startsWith("[x]")) {
                this.act(widget == 4 ? CEILING : FLOOR);
            }
        }
        // The x is refused so "1x2" becomes 12, and the emptied below box counts as 0, so 60..70
        // becomes 60..82.
        this.act(ABOVE, "backspace 5", "type 1x2", BELOW, "backspace 5", CONFIRM);
        assertEquals(List.of("60..82"), this.heights());
        // 99999 is cut to 10000, which the next screen shows in widget 2, the above box.
        this.act("use", ABOVE, "backspace 5", "type 99999", CONFIRM, "use");
        assertEquals("10000", ((EditBox) Minecraft.getInstance().screen.children().get(2)).getValue());
    }
}
