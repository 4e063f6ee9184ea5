// Stand-in for the Forge 47 loader (FML) on Minecraft 1.20.1, written for the deepsky mod: not the real loader.
package standin;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The loader and the game's part, in one JVM: finds the mod (META-INF/mods.toml and its @Mod class), runs the start-up
 * events, and plays an integrated server and client for tests (worlds, players, ticks, keys, scrolling).
 */
public final class Host {
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.SOUND_EVENTS,
            Registries.f_279569_, ForgeRegistries.Keys.ATTRIBUTES);

    private static boolean booted;
    private static String modId;
    private static IEventBus modBus;
    private static Object modInstance;
    private static MinecraftServer server;
    private static ServerLevel level;

    // ---------------------------------------------------------------- loading

    /** Loads the mod once per JVM; later calls do nothing. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            load();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed: " + e, e);
        }
    }

    private static void load() throws IOException, URISyntaxException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Host.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        modId = readModId(read(toml));
        List<Class<?>> classes = scanClasses(toml, loader);

        ModLoadingContext.get().setActiveNamespace(modId);
        loadLanguage(loader);
        modBus = new EventBus();
        FMLJavaModLoadingContext.setModEventBus(modBus);
        new ForgeMod();

        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
        }
        if (modClass == null) throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") next to " + toml);
        try {
            modInstance = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw e;
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The Dist list of @EventBusSubscriber is not read here, so a client-only subscriber
            // is registered too, unlike FML, which registers it only on the matching side.
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        modBus.post(new DataPackRegistryEvent.NewRegistry());
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(key, registry(key)));
        }
        dispatch(new FMLCommonSetupEvent());
        dispatch(new InterModEnqueueEvent());
        // In FML the receiving mod reads its IMC messages during InterModProcessEvent; here the
        // host hands the Curios slot-type messages to CuriosApi itself.
        InterModComms.getMessages("curios", SlotTypeMessage.REGISTER_TYPE::equals)
                .forEach(message -> CuriosApi.registerSlotType((SlotTypeMessage) message.messageSupplier().get()));
        dispatch(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
    }

    private static void dispatch(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ForgeRegistry<?> registry(ResourceKey<? extends Registry<?>> key) {
        return RegistryManager.ACTIVE.getRegistry((ResourceKey) key);
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String readModId(String toml) {
        // FML parses mods.toml as TOML and loads every [[mods]] entry; this reads only the first
        // modId line after the first [[mods]] header, with a regular expression.
        int mods = toml.indexOf("[[mods]]");
        Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (mods < 0 || !m.find(mods)) throw new IllegalStateException("mods.toml has no [[mods]] modId");
        return m.group(1);
    }

    /** Every class in the classpath root (directory or jar) that holds the mods.toml. */
    private static List<Class<?>> scanClasses(URL toml, ClassLoader loader) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) names.add(entry.getName());
                }
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("module-info.class") || name.endsWith("package-info.class")) continue;
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            try {
                // FML reads @Mod and subscriber annotations from scan data without loading
                // classes; here every class is loaded, uninitialized, to read them.
                classes.add(Class.forName(className, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // Not loadable here (a missing optional dependency): FML would skip it as well.
            }
        }
        return classes;
    }

    private static void loadLanguage(ClassLoader loader) throws IOException {
        URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
        if (lang != null) Language.m_128107_().load(parseFlatJson(read(lang)));
    }

    /** A JSON object of string values, as lang files are. */
    static Map<String, String> parseFlatJson(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        int[] pos = {0};
        skip(json, pos);
        expect(json, pos, '{');
        skip(json, pos);
        if (json.charAt(pos[0]) == '}') return map;
        while (true) {
            skip(json, pos);
            String key = string(json, pos);
            skip(json, pos);
            expect(json, pos, ':');
            skip(json, pos);
            map.put(key, string(json, pos));
            skip(json, pos);
            if (json.charAt(pos[0]) == ',') { pos[0]++; continue; }
            expect(json, pos, '}');
            return map;
        }
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    private static void expect(String s, int[] pos, char c) {
        if (pos[0] >= s.length() || s.charAt(pos[0]) != c) throw new IllegalArgumentException("Expected '" + c + "' at " + pos[0] + " in the lang file");
        pos[0]++;
    }

    private static String string(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = s.charAt(pos[0]++);
            if (c == '"') return out.toString();
            if (c != '\\') { out.append(c); continue; }
            char e = s.charAt(pos[0]++);
            switch (e) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'r' -> out.append('\r');
                case 'b' -> out.append('\b');
                case 'f' -> out.append('\f');
                case 'u' -> { out.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16)); pos[0] += 4; }
                default -> out.append(e);
            }
        }
    }

    // ---------------------------------------------------------------- the game

    /** A fresh server with one overworld, and a fresh client level (no player, no screen). Boots the mod first. */
    public static ServerLevel newWorld() {
        boot();
        server = new MinecraftServer();
        level = new ServerLevel(server);
        server.addLevel(level);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = null;
        minecraft.f_91080_ = null;
        return level;
    }

    public static MinecraftServer server() { return server; }

    public static ServerLevel level() { return level; }

    public static ClientLevel clientLevel() { return Minecraft.m_91087_().f_91073_; }

    /** A ServerPlayer in the current server level and its LocalPlayer (same name, same UUID) as the client's player. */
    public static ServerPlayer joinPlayer(String name) {
        if (level == null) newWorld();
        ServerPlayer player = new ServerPlayer(level, name);
        level.m_7967_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer local = new LocalPlayer(minecraft.f_91073_, name);
        minecraft.f_91073_.m_7967_(local);
        minecraft.f_91074_ = local;
        return player;
    }

    /**
     * One server tick: ServerTickEvent START, every level's tick (entities and players included), ServerTickEvent END;
     * then the client player's server menu sends its data slots and slot contents to the client's menu.
     */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (ServerLevel serverLevel : server.m_129785_()) serverLevel.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        // The game sends only changed slots and data values as players tick; sendMenus copies
        // every one of them after END.
        sendMenus();
    }

    /**
     * Each server player's open menu goes to the client player's open menu of the same player and window id; a data
     * slot's value travels as a short, as in the game's packet.
     */
    private static void sendMenus() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local == null || local.f_36096_ == null) return;
        AbstractContainerMenu clientMenu = local.f_36096_;
        for (ServerLevel serverLevel : server.m_129785_()) {
            for (ServerPlayer player : serverLevel.m_6907_()) {
                AbstractContainerMenu menu = player.f_36096_;
                if (menu == null || !player.m_20148_().equals(local.m_20148_()) || menu.f_38840_ != clientMenu.f_38840_) continue;
                for (int i = 0; i < Math.min(menu.dataSlots().size(), clientMenu.dataSlots().size()); i++) {
                    clientMenu.m_7511_(i, (short) menu.dataSlots().get(i).m_6501_());
                }
                for (int i = 0; i < Math.min(menu.f_38839_.size(), clientMenu.f_38839_.size()); i++) {
                    clientMenu.m_38853_(i).m_5852_(menu.m_38853_(i).m_7993_().m_41777_());
                }
            }
        }
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** A key event from the window: GLFW key code and action (0 release, 1 press, 2 repeat). */
    public static void pressKey(int key, int action) {
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.allKeyMappings()) {
            if (mapping.getKey().m_84873_() == key) mapping.m_7249_(action != 0);
        }
        // Unlike the window's key events, scan code and modifiers are always 0 here.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0));
    }

    /** A mouse wheel turn: unless a listener cancels it, moves the hotbar selection (up = previous slot). */
    public static void scroll(double delta) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, false, false, false, 0, 0))) return;
        if (minecraft.f_91074_ == null || delta == 0) return;
        Inventory inventory = minecraft.f_91074_.m_150109_();
        inventory.f_35977_ = Math.floorMod(inventory.f_35977_ - (int) Math.signum(delta), 9);
    }

    // ---------------------------------------------------------------- main

    public static void main(String[] args) {
        boot();
        System.out.println();
        System.out.println("=== " + modId + " loaded in the stand-in host (" + modInstance.getClass().getName() + ") ===");
        printNames("Blocks", ForgeRegistries.BLOCKS.getKeys());
        List<ResourceLocation> runes = new ArrayList<>();
        List<ResourceLocation> others = new ArrayList<>();
        int vanilla = 0;
        for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
            if (!name.m_135827_().equals(modId)) { vanilla++; continue; }
            boolean rune = false;
            for (Class<?> c = ForgeRegistries.ITEMS.getValue(name).getClass(); c != null && !rune; c = c.getSuperclass()) {
                rune = c.getName().equals("com.fenronia.items.RuneItem");
            }
            (rune ? runes : others).add(name);
        }
        System.out.println("Items: " + (runes.size() + others.size()) + " from " + modId + " (" + runes.size() + " runes), "
                + vanilla + " vanilla");
        printNames("Items other than runes", others);
        printNames("Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys());
        printNames("Menu types", ForgeRegistries.MENU_TYPES.getKeys());
        printNames("Entity types", ForgeRegistries.ENTITY_TYPES.getKeys());
        printNames("Sound events", ForgeRegistries.SOUND_EVENTS.getKeys());
        printNames("Attributes", ForgeRegistries.ATTRIBUTES.getKeys());
        ForgeRegistry<CreativeModeTab> tabs = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_);
        System.out.println("Creative tabs: " + tabs.getKeys().size());
        for (CreativeModeTab tab : tabs.getValues()) {
            System.out.println("  " + tabs.getKey(tab) + ": " + tab.getDisplayItems().size() + " stacks");
        }
        System.out.println("Curios slot types (IMC): " + CuriosApi.getSlotTypes().size());
        CuriosApi.getSlotTypes().values().forEach(t -> System.out.println("  " + t.getIdentifier() + " x" + t.getSize() + " icon " + t.getIcon()));
        System.out.println("Screens registered (MenuScreens): " + MenuScreens.registeredCount());
        System.out.println("Curios renderers: " + CuriosRendererRegistry.registered().size());
        System.out.println("Entity renderers: " + EntityRenderers.registered().size());
        List<String> keys = new ArrayList<>();
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.modKeyMappings) keys.add(mapping.m_90860_() + " (key " + mapping.getKey().m_84873_() + ")");
        printNames("Key mappings", keys);
    }

    private static void printNames(String what, java.util.Collection<?> names) {
        System.out.println(what + ": " + names.size());
        for (Object name : names) System.out.println("  " + name);
    }
}
