// Stand-in for Fabric loader: a Java agent that boots Mixin, adds the mixin configs named in every
// fabric.mod.json on the class path and passes each class through Mixin's transformer as it loads.
package net.fabricmc.loader.impl;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    /** The process's own stderr: System.out and System.err may be a test runner's channel. */
    static final PrintStream ERR = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/asm/", "net/fabricmc/loader/impl/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        FabricMixinService.instrumentation = inst;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (var mod : Launcher.mods()) {
            for (String config : Launcher.strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
            }
        }
        FabricMixinService service = (FabricMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || skipped(name)) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unmixed: stop the run instead.
                    ERR.println("Mixin failed on " + name + ":");
                    t.printStackTrace(ERR);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
