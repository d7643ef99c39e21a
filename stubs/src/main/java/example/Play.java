// The example: plays the host's part in single player, loading the mod as NeoForge would, with one player acting from standard input.
package example;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class Play {
    private static final Registry<Item> ITEMS = RegistryAccess.BUILT_IN.lookupOrThrow(Registries.ITEM);
    private final Path world;
    private final UUID uuid = UUID.randomUUID();
    private final Minecraft minecraft = Minecraft.getInstance();
    public MinecraftServer server;
    private ServerPlayer player;

    public Play(Path world) throws Exception {
        ModLoader.loadMods();
        this.world = world;
        this.server = new MinecraftServer(world);
        this.join(Level.OVERWORLD);
    }

    public static void main(String[] args) throws Exception {
        Play play = new Play(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                try {
                    String answer = play.act(line);
                    if (!answer.isEmpty()) {
                        System.out.println(answer);
                    }
                } catch (Exception exception) {
                    System.out.println("error: " + exception);
                }
            }
        }
        play.leave();
        play.server.stop();
    }

    /**
     * One player action; the client ticks once after it. Returns what the player is shown besides chat.
     */
    public String act(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        String answer = switch (words[0]) {
            case "tab" -> this.tab(Identifier.parse(words[1]));
            case "hold" -> this.hold(words);
            // Only the event is posted; an uncancelled click breaks nothing here, whereas the game
            // would go on to mine the block.
            case "left" -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this.player, position(words, 1))).isCanceled()
                    ? "the block stays" : "the block breaks";
            // Only the item's useOn runs, while the game first offers a right click on a block to
            // the clicked block itself.
            case "right" -> useHands(this.player, (item, hand) -> item.useOn(new UseOnContext(this.player, position(words, 1))));
            // use runs for the client player only; in the game the item's use also runs for the
            // server player.
            case "use" -> useHands(this.minecraft.player, (item, hand) -> item.use(this.minecraft.level, this.minecraft.player, hand))
                    + (this.minecraft.screen == null ? "" : ", screen open: " + this.minecraft.screen.getClass().getSimpleName());
            case "click" -> String.valueOf(this.screen().mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2])));
            case "type" -> {
                line.substring(line.indexOf("type") + 5).chars().forEach(character -> this.screen().charTyped((char) character));
                yield "";
            }
            case "backspace" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    this.screen().keyPressed(Screen.KEY_BACKSPACE);
                }
                yield "";
            }
            case "scroll" -> String.valueOf(this.screen().mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3])));
            case "esc" -> {
                this.screen().keyPressed(Screen.KEY_ESCAPE);
                yield "";
            }
            case "shot" -> this.shot(new File(words[1]));
            case "tint" -> this.tint(words);
            case "biomecolor" -> this.biomeColor(words[1], position(words, 2));
            case "goto" -> this.changeDimension(ResourceKey.create(Registries.DIMENSION, Identifier.parse(words[1])));
            case "relog", "restart" -> {
                ResourceKey<Level> dimension = this.player.level().dimension();
                this.leave();
                if (words[0].equals("restart")) {
                    this.server.stop();
                    this.server = new MinecraftServer(this.world);
                }
                this.join(dimension);
                yield "joined " + dimension.identifier();
            }
            default -> "unknown action: " + words[0];
        };
        // One client tick follows each action, so anything the mod does per client tick happens
        // once per line here, not many times a second as in the game.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        return answer;
    }

    /**
     * Joining posts the client's LoggingIn before the server's login, whose sync then reaches the client.
     */
    private void join(ResourceKey<Level> dimension) {
        this.player = new ServerPlayer(this.uuid, this.server.getLevel(dimension));
        this.minecraft.singleplayerServer = this.server;
        this.minecraft.level = new ClientLevel(dimension);
        this.minecraft.player = new Player(this.uuid, this.minecraft.level);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        this.server.players.add(this.player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(this.player));
    }

    /**
     * No server-side logout event is posted here, which NeoForge posts when a player leaves the
     * game.
     */
    public void leave() {
        this.server.players.remove(this.player);
        this.minecraft.setScreen(null);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        this.minecraft.level = null;
        this.minecraft.player = null;
    }

    private String changeDimension(ResourceKey<Level> dimension) {
        ServerLevel level = this.server.getLevel(dimension);
        if (level == null) {
            return "no dimension " + dimension.identifier();
        }
        this.player.setLevel(level);
        this.minecraft.level = new ClientLevel(dimension);
        this.minecraft.player.setLevel(this.minecraft.level);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this.player, dimension));
        return "now in " + dimension.identifier();
    }

    private String tab(Identifier id) {
        CreativeModeTab tab = RegistryAccess.BUILT_IN.<CreativeModeTab>lookupOrThrow(Registries.CREATIVE_MODE_TAB)
                .getOptional(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)).orElse(null);
        return tab == null ? "no tab " + id : tab.title().getString()
                + ", after " + tab.tabsBefore().stream().map(key -> key.identifier().toString()).toList()
                + ", icon " + ITEMS.getKey(tab.icon().get().item())
                + ", items " + tab.getDisplayItems().stream().map(ITEMS::getKey).toList();
    }

    /**
     * What is held is held on both sides, as the game keeps the client's inventory in step.
     */
    private String hold(String[] words) {
        ItemStack stack = words[1].equals("empty") ? ItemStack.EMPTY
                : ITEMS.getOptional(ResourceKey.create(Registries.ITEM, Identifier.parse(words[1]))).map(Item::getDefaultInstance).orElse(null);
        if (stack == null) {
            return "no item " + words[1];
        }
        InteractionHand hand = words.length > 2 && words[2].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        // The same stack object goes to both sides, while in the game each side holds its own
        // copy.
        this.player.setItemInHand(hand, stack);
        this.minecraft.player.setItemInHand(hand, stack);
        return "holding " + words[1] + " in " + hand;
    }

    /**
     * The main hand is tried first, then the offhand, as the game does.
     */
    private static String useHands(Player player, BiFunction<Item, InteractionHand, InteractionResult> use) {
        InteractionResult result = use.apply(player.getMainHandItem().item(), InteractionHand.MAIN_HAND);
        return (result == InteractionResult.PASS ? use.apply(player.getOffhandItem().item(), InteractionHand.OFF_HAND) : result).toString();
    }

    private String tint(String[] words) {
        Block block = new Block(Identifier.parse(words[1]));
        List<BlockTintSource> sources = this.minecraft.blockTintSources.get(block);
        if (sources == null) {
            return "no tint source for " + block.id();
        }
        return hex(words.length > 2 ? sources.get(0).colorInWorld(block.defaultBlockState(), this.minecraft.level, position(words, 2))
                : sources.get(0).color(block.defaultBlockState()));
    }

    private String biomeColor(String kind, BlockPos position) {
        return hex(switch (kind) {
            case "grass" -> BiomeColors.getAverageGrassColor(this.minecraft.level, position);
            case "foliage" -> BiomeColors.getAverageFoliageColor(this.minecraft.level, position);
            case "dry_foliage" -> BiomeColors.getAverageDryFoliageColor(this.minecraft.level, position);
            case "water" -> BiomeColors.getAverageWaterColor(this.minecraft.level, position);
            default -> throw new IllegalArgumentException("grass, foliage, dry_foliage or water");
        });
    }

    /**
     * Drawn at twice the screen's size so its text reads well.
     */
    private String shot(File file) throws IOException {
        BufferedImage image = new BufferedImage(Minecraft.WIDTH * 2, Minecraft.HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image, 2);
        graphics.fill(0, 0, Minecraft.WIDTH, Minecraft.HEIGHT, 0xFF4A6A3A);
        this.screen().extractRenderState(graphics, -1, -1, 0);
        ImageIO.write(image, "png", file);
        return "saved " + file;
    }

    private Screen screen() {
        if (this.minecraft.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return this.minecraft.screen;
    }

    private static BlockPos position(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
