// Stand-in for Fabric loader: the minimal Mixin service (class and bytecode lookup on the system
// class loader, a class tracker, a stderr logger, global properties) that MixinAgent boots Mixin with.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class FabricMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker {
    static Instrumentation instrumentation;
    private IConsumer<Phase> phaseSetter;

    @Override public String getName() { return "Fabric loader stand-in"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return this; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
    @Override protected ILogger createLogger(String name) { return new Log(name); }

    @Override
    public void wire(Phase phase, IConsumer<Phase> setter) {
        super.wire(phase, setter);
        phaseSetter = setter;
    }

    void gotoPhase(Phase phase) {
        phaseSetter.accept(phase);
    }

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    private static ClassLoader loader() {
        return ClassLoader.getSystemClassLoader();
    }

    // IClassProvider
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader()); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    // IClassBytecodeProvider: the class file as a resource, untransformed.
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        }
    }

    // IClassTracker: lets Mixin report a target that loaded before the agent's transformer.
    @Override public void registerInvalidClass(String name) { }
    @Override public String getClassRestrictions(String name) { return ""; }

    @Override
    public boolean isClassLoaded(String name) {
        String dotted = name.replace('/', '.');
        for (Class<?> c : instrumentation.getAllLoadedClasses()) {
            if (c.getName().equals(dotted)) {
                return true;
            }
        }
        return false;
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey { }
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(key, fallback); }
        @Override public String getPropertyString(IPropertyKey key, String fallback) { return String.valueOf(values.getOrDefault(key, fallback)); }
    }

    /** Warnings and errors to the process's stderr (System.out may be a test runner's channel). */
    private static final class Log extends LoggerAdapterAbstract {
        Log(String name) { super(name); }

        @Override public String getType() { return "stderr"; }
        @Override public void catching(Level level, Throwable t) { log(level, "Catching", t); }
        @Override public <T extends Throwable> T throwing(T t) { return t; }

        @Override
        public void log(Level level, String message, Object... params) {
            FormattedMessage m = new FormattedMessage(message, params);
            log(level, m.getMessage(), m.hasThrowable() ? m.getThrowable() : null);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            // Mixin's Level constants run from FATAL to TRACE, so only FATAL, ERROR and WARN are
            // printed; INFO, DEBUG and TRACE messages are dropped without any output.
            if (level.compareTo(Level.WARN) <= 0) {
                MixinAgent.ERR.println("[" + getId() + "/" + level + "] " + message);
                if (t != null) {
                    t.printStackTrace(MixinAgent.ERR);
                }
            }
        }
    }
}
