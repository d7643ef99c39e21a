/*
 * Client-side dialog where the player picks a vegetation palette and a water palette from the
 * current level's biome registry, and sets how far above and below to reach. init lays out two
 * panels from the screen size, builds the widgets, and then runs the refresh methods that copy
 * field state into button labels, accents and visibility. Each click, search edit or scroll
 * changes a field and then reruns the matching refresh. Static last* fields carry choices from one
 * opening to the next. Confirming stores them, sends an UpdateBrushSettingsPayload and closes the
 * screen.
 */
package com.tormevik.colorbiome;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class PaletteBrushScreen extends Screen {
    private static final int PANEL_WIDTH = 620;
    private static final int PANEL_HEIGHT = 300;
    private static final int LEFT_PANEL_WIDTH = 190;
    private static final int GAP = 12;
    private static final int ROW_HEIGHT = 34;
    private static final int BIOMES_PER_PAGE = 6;
    /**
     * Upper bound applied by distanceFrom. The input filter accepts up to five digits, so typed
     * values above 10000 are cut to 10000 when read.
     */
    private static final int MAX_VERTICAL_DISTANCE = 10_000;
    /**
     * Remembered values are shared by every instance for the rest of the client session. They are
     * copied into the instance fields when a screen is created and written back only by
     * rememberSettings on confirm, so closing without confirming keeps the earlier values.
     */
    private static BiomePalette lastVegetation = BiomePalette.PLAINS;
    private static BiomePalette lastWater = BiomePalette.PLAINS;
    private static int lastAbove = 64;
    private static int lastBelow = 64;
    private static boolean lastToWorldCeiling = true;
    private static boolean lastToWorldFloor = true;

    private BiomePalette vegetation = lastVegetation;
    private BiomePalette water = lastWater;
    /**
     * Decides which palette a click in the biome list replaces. It is not remembered, so each
     * opening starts on vegetation.
     */
    private ActiveTarget activeTarget = ActiveTarget.VEGETATION;
    private boolean toWorldCeiling = lastToWorldCeiling;
    private boolean toWorldFloor = lastToWorldFloor;
    /**
     * allBiomes holds the full sorted list and visibleBiomes the search-filtered view. With an
     * empty query both refer to the same list.
     */
    private List<BiomePalette> allBiomes = List.of(BiomePalette.PLAINS);
    private List<BiomePalette> visibleBiomes = allBiomes;
    /**
     * Index in visibleBiomes of the entry shown on the first row button, kept within
     * 0..maxScroll().
     */
    private int scrollOffset;
    private int panelLeft;
    private int panelTop;
    private int panelHeight;
    private int leftPanelLeft;
    private int rightPanelLeft;
    private int rightPanelWidth;
    private int listLeft;
    private int listTop;
    private int listWidth;
    private EditBox searchBox;
    private EditBox aboveBox;
    private EditBox belowBox;
    private PaletteButton vegetationButton;
    private PaletteButton waterButton;
    private PaletteButton ceilingButton;
    private PaletteButton floorButton;
    /**
     * A fixed set of row buttons reused for every scroll position; only their text, accent and
     * visibility change.
     */
    private final PaletteButton[] biomeButtons = new PaletteButton[BIOMES_PER_PAGE];

    public PaletteBrushScreen() {
        super(Component.translatable("screen.colorbiome.palette_brush.title"));
    }

    @Override
    protected void init() {
        // Runs before any labels are built, so a remembered palette missing from this level has
        // already fallen back to PLAINS.
        loadBiomes();

        // Layout example for a 500x260 screen: the panel is 476 wide at x 12 and 236 tall at y 12,
        // the right panel is 476-190-36 = 250 wide, and the list is 230 wide.
        int panelWidth = Math.min(PANEL_WIDTH, width - 24);
        panelLeft = (width - panelWidth) / 2;
        panelHeight = Math.min(PANEL_HEIGHT, height - 24);
        panelTop = (height - panelHeight) / 2;
        leftPanelLeft = panelLeft + GAP;
        rightPanelLeft = leftPanelLeft + LEFT_PANEL_WIDTH + GAP;
        rightPanelWidth = panelWidth - LEFT_PANEL_WIDTH - GAP * 3;
        listLeft = rightPanelLeft + 10;
        listTop = panelTop + 62;
        listWidth = rightPanelWidth - 20;

        vegetationButton = addPaletteButton(vegetationLabel(), leftPanelLeft + 10, panelTop + 48, 170, 20, button -> {
            activeTarget = ActiveTarget.VEGETATION;
            refreshSelectionButtons();
        });
        waterButton = addPaletteButton(waterLabel(), leftPanelLeft + 10, panelTop + 74, 170, 20, button -> {
            activeTarget = ActiveTarget.WATER;
            refreshSelectionButtons();
        });

        aboveBox = addRenderableWidget(new EditBox(
                font, leftPanelLeft + 69, panelTop + 112, 111, 18, Component.translatable("screen.colorbiome.palette_brush.above")
        ));
        aboveBox.setValue(Integer.toString(lastAbove));
        // The filter rejects any edit that would leave non-digits or more than five characters, so
        // distanceFrom only ever parses digit strings or empty text.
        aboveBox.setFilter(this::isValidDistanceInput);
        belowBox = addRenderableWidget(new EditBox(
                font, leftPanelLeft + 69, panelTop + 135, 111, 18, Component.translatable("screen.colorbiome.palette_brush.below")
        ));
        belowBox.setValue(Integer.toString(lastBelow));
        belowBox.setFilter(this::isValidDistanceInput);

        // Toggle labels start empty and are filled by refreshHeightControls at the end of init.
        ceilingButton = addPaletteButton(Component.empty(), leftPanelLeft + 10, panelTop + 157, 170, 12, button -> {
            toWorldCeiling = !toWorldCeiling;
            refreshHeightControls();
        });
        floorButton = addPaletteButton(Component.empty(), leftPanelLeft + 10, panelTop + 172, 170, 12, button -> {
            toWorldFloor = !toWorldFloor;
            refreshHeightControls();
        });

        // rememberSettings and sendSettings both read distances through distanceFrom, so the
        // remembered values and the sent values match. The screen closes only after the packet is
        // sent.
        addPaletteButton(Component.translatable("screen.colorbiome.palette_brush.confirm"), leftPanelLeft + 35, panelTop + panelHeight - 31, 120, 20, button -> {
            rememberSettings();
            sendSettings();
            onClose();
        });

        searchBox = addRenderableWidget(new EditBox(
                font, listLeft, panelTop + 30, listWidth, 20, Component.translatable("screen.colorbiome.palette_brush.search")
        ));
        searchBox.setHint(Component.translatable("screen.colorbiome.palette_brush.search"));
        // Every change to the search text jumps back to the top before refiltering, so the first
        // match is always in view.
        searchBox.setResponder(query -> {
            scrollOffset = 0;
            updateVisibleBiomes();
            refreshBiomeButtons();
        });

        for (int i = 0; i < BIOMES_PER_PAGE; i++) {
            // Each button captures its own row number; the list index is resolved against
            // scrollOffset at click time, so the same button selects different biomes as the list
            // scrolls.
            int row = i;
            biomeButtons[i] = addPaletteButton(
                    Component.empty(),
                    listLeft,
                    listTop + i * ROW_HEIGHT,
                    listWidth - 8,
                    ROW_HEIGHT - 2,
                    button -> selectBiome(row)
            );
        }

        // The refreshes need every widget created above, and updateVisibleBiomes reads searchBox,
        // so they must run last.
        updateVisibleBiomes();
        refreshHeightControls();
        refreshSelectionButtons();
        refreshBiomeButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        drawPanels(graphics);
        // Backgrounds are drawn before super, so the widgets appear on top of them.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Wheel input is handled only over the list and only when not everything fits. Each notch
        // moves three rows, and positive scrollY moves toward the start. Example: 20 matches in 6
        // rows gives maxScroll 14, and one notch down from offset 13 gives 16, which is clamped to
        // 14.
        if (isInList(mouseX, mouseY) && maxScroll() > 0) {
            int direction = scrollY > 0 ? -1 : 1;
            scrollOffset = clamp(scrollOffset + direction * 3, 0, maxScroll());
            refreshBiomeButtons();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    private void drawPanels(GuiGraphicsExtractor graphics) {
        // The panel width is not stored, so it is recomputed with the same formula init uses.
        int panelRight = panelLeft + Math.min(PANEL_WIDTH, width - 24);
        int panelBottom = panelTop + panelHeight;
        int leftPanelRight = leftPanelLeft + LEFT_PANEL_WIDTH;
        int rightPanelRight = rightPanelLeft + rightPanelWidth;

        graphics.fill(panelLeft, panelTop, panelRight, panelBottom, 0xDD101010);
        drawPanel(graphics, leftPanelLeft, panelTop + 21, leftPanelRight, panelBottom - 12);
        drawPanel(graphics, rightPanelLeft, panelTop + 21, rightPanelRight, panelBottom - 12);
        // The list frame's height follows visibleRows, so a short window draws a shorter frame.
        drawPanel(graphics, listLeft, listTop, listLeft + listWidth, listTop + visibleRows() * ROW_HEIGHT - 2);

        drawScrollBar(graphics);

        graphics.centeredText(font, title, width / 2, panelTop + 8, 0xFFFFFFFF);
        graphics.text(font,
                activeTarget == ActiveTarget.VEGETATION
                        ? Component.translatable("screen.colorbiome.palette_brush.active_vegetation")
                        : Component.translatable("screen.colorbiome.palette_brush.active_water"),
                leftPanelLeft + 10,
                panelTop + 32,
                0xFFE0E0E0
        );
        graphics.text(font, Component.translatable("screen.colorbiome.palette_brush.height"), leftPanelLeft + 10, panelTop + 102, 0xFFC8C8C8);
        graphics.text(font, Component.translatable("screen.colorbiome.palette_brush.above"), leftPanelLeft + 10, panelTop + 117, 0xFFE0E0E0);
        graphics.text(font, Component.translatable("screen.colorbiome.palette_brush.below"), leftPanelLeft + 10, panelTop + 140, 0xFFE0E0E0);
        graphics.text(font, Component.translatable("screen.colorbiome.palette_brush.biomes"), listLeft, panelTop + 16, 0xFFE0E0E0);
    }

    private void drawPanel(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom) {
        // Filling a rectangle one pixel larger first, then the inner one, leaves a one-pixel
        // border.
        graphics.fill(left - 1, top - 1, right + 1, bottom + 1, 0xFF606060);
        graphics.fill(left, top, right, bottom, 0xDD202020);
    }

    private PaletteButton addPaletteButton(Component label, int x, int y, int buttonWidth, int buttonHeight, Button.OnPress onPress) {
        return this.addRenderableWidget(new PaletteButton(x, y, buttonWidth, buttonHeight, label, onPress));
    }

    private void loadBiomes() {
        // Without a level there is no biome registry, so the list holds only PLAINS.
        if (Minecraft.getInstance().level == null) {
            allBiomes = List.of(BiomePalette.PLAINS);
            visibleBiomes = allBiomes;
            return;
        }

        // Builds one palette per registered biome key, sorted by id string so the order is stable.
        // The kept selections are then looked up in this list, and any that are absent fall back
        // to PLAINS.
        allBiomes = Minecraft.getInstance().level.registryAccess()
                .lookupOrThrow(Registries.BIOME)
                .registryKeySet()
                .stream()
                .map(BiomePalette::new)
                .sorted(Comparator.comparing(palette -> palette.id().toString()))
                .toList();
        if (!allBiomes.contains(vegetation)) {
            vegetation = BiomePalette.PLAINS;
        }
        if (!allBiomes.contains(water)) {
            water = BiomePalette.PLAINS;
        }
        visibleBiomes = allBiomes;
    }

    private void updateVisibleBiomes() {
        // The null check covers calls made before searchBox exists. The query is trimmed and
        // lowercased in the root locale so matching does not depend on the system language.
        String query = searchBox == null ? "" : searchBox.getValue().trim().toLowerCase(Locale.ROOT);
        visibleBiomes = query.isEmpty()
                ? allBiomes
                : allBiomes.stream().filter(palette -> matchesQuery(palette, query)).toList();
        // Narrowing the search can lower maxScroll, so the current offset is clamped again.
        scrollOffset = clamp(scrollOffset, 0, maxScroll());
    }

    private boolean matchesQuery(BiomePalette palette, String query) {
        // A biome matches when the query is a substring of either its id or its displayed name,
        // both lowercased.
        return palette.id().toString().toLowerCase(Locale.ROOT).contains(query)
                || palette.displayName().getString().toLowerCase(Locale.ROOT).contains(query);
    }

    private void refreshSelectionButtons() {
        vegetationButton.setMessage(vegetationLabel());
        // Accent 0 means no accent; PaletteButton then falls back to a gray border that depends on
        // hover.
        vegetationButton.setAccent(activeTarget == ActiveTarget.VEGETATION ? 0xFF426D2A : 0);
        waterButton.setMessage(waterLabel());
        waterButton.setAccent(activeTarget == ActiveTarget.WATER ? 0xFF2C5E74 : 0);
    }

    private void refreshHeightControls() {
        ceilingButton.setMessage(toggleLabel("screen.colorbiome.palette_brush.to_world_ceiling", toWorldCeiling));
        ceilingButton.setAccent(toWorldCeiling ? 0xFF6A8A48 : 0);
        floorButton.setMessage(toggleLabel("screen.colorbiome.palette_brush.to_world_floor", toWorldFloor));
        floorButton.setAccent(toWorldFloor ? 0xFF6A8A48 : 0);
        // A text box is disabled while its world ceiling or floor toggle is on, but its value is
        // still read and sent.
        aboveBox.active = !toWorldCeiling;
        belowBox.active = !toWorldFloor;
    }

    private void refreshBiomeButtons() {
        for (int i = 0; i < BIOMES_PER_PAGE; i++) {
            int index = scrollOffset + i;
            PaletteButton button = biomeButtons[i];
            // A row shows only if it fits the panel height and has an entry. For example, with 3
            // matches the rows for indices 3 to 5 are hidden.
            button.visible = i < visibleRows() && index < visibleBiomes.size();
            if (button.visible) {
                BiomePalette palette = visibleBiomes.get(index);
                // Text is trimmed 24 px narrower than the list, because the button is 8 px
                // narrower than the list and draws its text 8 px in.
                button.setMessage(Component.literal(trimToWidth(palette.displayName().getString(), listWidth - 24)));
                button.setDetail(trimToWidth(palette.id().toString(), listWidth - 24));
                // When one biome is both the vegetation and the water choice, the vegetation
                // accent wins.
                button.setAccent(palette.equals(vegetation) ? 0xFF426D2A : palette.equals(water) ? 0xFF2C5E74 : 0);
            }
        }
    }

    private void selectBiome(int row) {
        int index = scrollOffset + row;
        // Ignores a click whose row has no entry at the current offset.
        if (index >= visibleBiomes.size()) {
            return;
        }

        if (activeTarget == ActiveTarget.VEGETATION) {
            vegetation = visibleBiomes.get(index);
        } else {
            water = visibleBiomes.get(index);
        }
        refreshSelectionButtons();
        refreshBiomeButtons();
    }

    private Component vegetationLabel() {
        // The label has a 154 px budget; the width of the fixed English prefix is subtracted so
        // the biome name gets the rest.
        return Component.literal("Vegetation: " + trimToWidth(vegetation.displayName().getString(), 154 - font.width("Vegetation: ")));
    }

    private Component waterLabel() {
        return Component.literal("Water: " + trimToWidth(water.displayName().getString(), 154 - font.width("Water: ")));
    }

    private Component toggleLabel(String key, boolean value) {
        // A checkbox-style prefix shows the toggle state in front of the translated text.
        return Component.literal((value ? "[x] " : "[ ] ") + Component.translatable(key).getString());
    }

    private String trimToWidth(String text, int maxWidth) {
        // Returns the text unchanged if it fits. Otherwise it cuts the text to maxWidth minus the
        // ellipsis width and appends "...". If even the ellipsis does not fit, it returns an empty
        // string.
        if (font.width(text) <= maxWidth) {
            return text;
        }
        int ellipsisWidth = font.width("...");
        return maxWidth <= ellipsisWidth ? "" : font.plainSubstrByWidth(text, maxWidth - ellipsisWidth) + "...";
    }

    private int visibleRows() {
        // Reserves 80 px of panel height for the header and search box, and allows between 1 and 6
        // rows. Example: panelHeight 236 gives 156/34 = 4 rows, and 300 gives 220/34 = 6.
        int listHeight = panelHeight - 80;
        return Math.min(BIOMES_PER_PAGE, Math.max(1, listHeight / ROW_HEIGHT));
    }

    private int maxScroll() {
        // The largest first-row index that still keeps the last page full; it is 0 when every
        // entry fits.
        return Math.max(0, visibleBiomes.size() - visibleRows());
    }

    private boolean isInList(double mouseX, double mouseY) {
        // Uses the same height as the list frame drawn in drawPanels.
        int listHeight = visibleRows() * ROW_HEIGHT - 2;
        return mouseX >= listLeft && mouseX < listLeft + listWidth
                && mouseY >= listTop && mouseY < listTop + listHeight;
    }

    private void drawScrollBar(GuiGraphicsExtractor graphics) {
        // No bar is drawn when everything fits. The early return also prevents dividing by a zero
        // maxScroll below.
        if (maxScroll() == 0) {
            return;
        }

        int listHeight = visibleRows() * ROW_HEIGHT - 2;
        int barLeft = listLeft + listWidth - 6;
        // The thumb height is proportional to the visible share of the list, with a minimum of 20.
        // Example: 6 rows (height 202) with 60 entries gives 1212/60 = 20. At offset 27 of
        // maxScroll 54, the thumb sits half of the free 182 px down, which is 91.
        int barHeight = Math.max(20, listHeight * visibleRows() / visibleBiomes.size());
        int barTop = listTop + (int) ((listHeight - barHeight) * (scrollOffset / (double) maxScroll()));
        graphics.fill(barLeft, listTop + 2, barLeft + 4, listTop + listHeight - 2, 0x66404040);
        graphics.fill(barLeft, barTop, barLeft + 4, barTop + barHeight, 0xCCB0B0B0);
    }

    private boolean isValidDistanceInput(String value) {
        // Empty text is allowed so the user can clear the box while typing.
        return value.isEmpty() || value.matches("\\d{1,5}");
    }

    private int distanceFrom(EditBox field) {
        // A missing or empty box counts as 0. A parsed value is clamped to
        // 0..MAX_VERTICAL_DISTANCE.
        if (field == null || field.getValue().isEmpty()) {
            return 0;
        }
        try {
            return clamp(Integer.parseInt(field.getValue()), 0, MAX_VERTICAL_DISTANCE);
        } catch (NumberFormatException exception) {
            return 0;
        }
    }

    private void rememberSettings() {
        // Writes back the static defaults; the distances are stored already parsed and clamped.
        lastVegetation = vegetation;
        lastWater = water;
        lastAbove = distanceFrom(aboveBox);
        lastBelow = distanceFrom(belowBox);
        lastToWorldCeiling = toWorldCeiling;
        lastToWorldFloor = toWorldFloor;
    }

    private void sendSettings() {
        // Sends both palettes, both clamped distances and both toggles in one payload.
        ClientPacketDistributor.sendToServer(new UpdateBrushSettingsPayload(
                vegetation,
                water,
                distanceFrom(aboveBox),
                distanceFrom(belowBox),
                toWorldCeiling,
                toWorldFloor
        ));
    }

    private static int clamp(int value, int min, int max) {
        // Clamps by applying the upper bound first, then the lower bound, so min wins if min >
        // max.
        return Math.max(min, Math.min(max, value));
    }

    private enum ActiveTarget {
        VEGETATION,
        WATER
    }

    /**
     * A button with its own drawing: a nonzero accent replaces the border color, and a non-empty
     * detail switches the centered label to two left-aligned lines, the name at +5 and the detail
     * at +18.
     */
    private static final class PaletteButton extends Button {
        private int accentColor;
        private String detail = "";

        private PaletteButton(int x, int y, int width, int height, Component message, OnPress onPress) {
            super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }

        private void setAccent(int accentColor) {
            this.accentColor = accentColor;
        }

        private void setDetail(String detail) {
            this.detail = detail;
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Hover highlighting applies only while the button is active.
            boolean hovered = active && isHoveredOrFocused();
            int borderColor = accentColor != 0
                    ? accentColor
                    : hovered ? 0xFF7A7A7A : 0xFF505050;
            int fillColor = active
                    ? hovered ? 0xFF303030 : 0xFF181818
                    : 0xFF252525;
            graphics.fill(getX() - 1, getY() - 1, getX() + getWidth() + 1, getY() + getHeight() + 1, borderColor);
            graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), fillColor);
            // Detail is set only by refreshBiomeButtons, so the other buttons keep the centered
            // single line.
            if (detail.isEmpty()) {
                graphics.centeredText(
                        Minecraft.getInstance().font,
                        getMessage(),
                        getX() + getWidth() / 2,
                        getY() + (getHeight() - 8) / 2,
                        active ? 0xFFF0F0F0 : 0xFFA0A0A0
                );
            } else {
                graphics.text(Minecraft.getInstance().font, getMessage(), getX() + 8, getY() + 5, 0xFFFFFFFF);
                graphics.text(Minecraft.getInstance().font, detail, getX() + 8, getY() + 18, 0xFFA8A8A8);
            }
        }
    }
}
