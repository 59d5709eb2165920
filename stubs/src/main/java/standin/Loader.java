// Stand-in for the host (Forge's mod loader): a plain replacement so the mod loads without Forge; not the real code.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Finds each META-INF/mods.toml on the classpath, scans its classpath root for @Mod and
 * @Mod.EventBusSubscriber classes, builds the mods, joins the subscribers to their buses, then runs
 * the registry step, common setup and (this host is a client too) the renderer registration.
 */
public final class Loader {
    private static Loader instance;

    private final Map<String, EventBus> modBuses = new LinkedHashMap<>();
    private final List<String> modClasses = new ArrayList<>();
    private final Map<String, List<String>> subscribers = new LinkedHashMap<>();

    private Loader() {
    }

    /** The game loads its mods once; later calls return the same loader. */
    public static synchronized Loader boot() {
        if (instance == null) {
            instance = new Loader();
            instance.load();
        }
        return instance;
    }

    public List<String> subscribers(Mod.EventBusSubscriber.Bus bus) {
        return this.subscribers.getOrDefault(bus.name(), List.of());
    }

    private void load() {
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscriberClasses = new ArrayList<>();
        try {
            Enumeration<URL> tomls = Loader.class.getClassLoader().getResources("META-INF/mods.toml");
            for (URL toml : Collections.list(tomls)) {
                List<String> declared = readModIds(toml);
                for (String className : classNames(toml)) {
                    Class<?> type = Class.forName(className, false, Loader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null) {
                        if (!declared.contains(mod.value())) {
                            throw new IllegalStateException("@Mod(\"" + mod.value() + "\") on " + className + " is not declared in " + toml);
                        }
                        mods.add(type);
                    }
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                        subscriberClasses.add(type);
                    }
                }
                declared.forEach(id -> this.modBuses.put(id, new EventBus()));
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        } catch (ReflectiveOperationException | URISyntaxException error) {
            throw new IllegalStateException(error);
        }
        List<String> namespaces = new ArrayList<>(this.modBuses.keySet());
        namespaces.add(0, "minecraft");
        Language.load(namespaces);

        for (Class<?> type : mods) {
            construct(type, this.modBuses.get(type.getAnnotation(Mod.class).value()));
        }
        for (Class<?> type : subscriberClasses) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A MOD-bus subscriber must name its modid here, so an empty one fails below; Forge
            // falls back to the id of the mod whose classes contain the subscriber.
            EventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE ? (EventBus) MinecraftForge.EVENT_BUS
                    : this.modBuses.get(subscriber.modid());
            if (bus == null) {
                throw new IllegalStateException("Subscriber " + type.getName() + " names unknown mod " + subscriber.modid());
            }
            bus.register(type);
            this.subscribers.computeIfAbsent(subscriber.bus().name(), key -> new ArrayList<>()).add(type.getSimpleName());
        }
        for (EventBus bus : this.modBuses.values()) {
            // Only these two registries get a RegisterEvent; Forge fires one for every registry,
            // so entries aimed at any other registry are never registered.
            bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        }
        for (EventBus bus : this.modBuses.values()) {
            // Setup runs one bus after another on this thread, with each bus's enqueued work right
            // after its event; FML dispatches setup to mods in parallel and runs the enqueued work
            // once they all finish.
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            bus.post(setup);
            setup.runEnqueuedWork();
        }
        Minecraft minecraft = Minecraft.m_91087_();
        for (EventBus bus : this.modBuses.values()) {
            bus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.m_91290_().providers()));
        }
        minecraft.m_91290_().createRenderers();
    }

    private void construct(Class<?> type, EventBus bus) throws IllegalStateException {
        try {
            try {
                Constructor<?> constructor = type.getConstructor(FMLJavaModLoadingContext.class);
                constructor.newInstance(new FMLJavaModLoadingContext(bus));
            } catch (NoSuchMethodException error) {
                type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Could not build mod " + type.getName(), error);
        }
        this.modClasses.add(type.getSimpleName());
    }

    private static List<String> readModIds(URL toml) throws IOException {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            if (mods == null) {
                throw new IllegalStateException(toml + " declares no [[mods]]");
            }
            return mods.stream().map(mod -> (String) mod.get("modId")).toList();
        }
    }

    /** The classes of the classpath root that holds this mods.toml: a folder or a jar. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(entry -> entry.getName()).filter(Loader::isClass).forEach(name -> names.add(toClassName(name)));
            }
            return names;
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.map(path -> root.relativize(path).toString().replace('\\', '/')).filter(Loader::isClass)
                    .sorted().forEach(name -> names.add(toClassName(name)));
        }
        return names;
    }

    private static boolean isClass(String name) {
        return name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class");
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    /** One line: the mods built, what they registered, their channels, subscribers and renderers. */
    public String summary() {
        List<String> namespaces = new ArrayList<>(this.modBuses.keySet());
        StringBuilder line = new StringBuilder("[loader] mods " + namespaces + " built " + this.modClasses);
        line.append("; items ").append(ours(ForgeRegistries.ITEMS, namespaces));
        line.append("; entity types ").append(ours(ForgeRegistries.ENTITY_TYPES, namespaces));
        NetworkRegistry.channels().forEach(channel -> line.append("; channel ").append(channel.getName()).append(' ').append(channel.describe()));
        line.append("; FORGE subscribers ").append(subscribers(Mod.EventBusSubscriber.Bus.FORGE));
        line.append("; MOD subscribers ").append(subscribers(Mod.EventBusSubscriber.Bus.MOD));
        line.append("; renderers ").append(Minecraft.m_91087_().m_91290_().providers().keySet());
        return line.toString();
    }

    private static List<ResourceLocation> ours(IForgeRegistry<?> registry, List<String> namespaces) {
        return registry.getKeys().stream().filter(key -> namespaces.contains(key.m_135827_())).toList();
    }
}
