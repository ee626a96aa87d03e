/*
 * Compiles four sample sources in-process with EMProcessor as the annotation processor, then loads
 * the generated cn.galvizo.EventDrivenInitializer through a child-first class loader and calls its
 * init. Each @Drivable sample's constructor appends to the static list in sample.Log, so reading
 * that list back through the same loader shows the order of creation.
 */
package cn.galvizo.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EMProcessorTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 under dir/sample/<name>.java, creating the package folder first so
     * the path matches the package declared in the text.
     */
    private File source(File dir, String name, String text) throws Exception {
        File f = new File(dir, "sample/" + name + ".java");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The generated EventDrivenInitializer creates the @Drivable classes lowest priority first (default 1000). */
    @Test
    public void initializerCreatesDrivablesInPriorityOrder() throws Exception {
        File src = tmp.newFolder("src");
        File out = tmp.newFolder("out");
        List<File> files = Arrays.asList(
                source(src, "Log", "package sample; public class Log {"
                        + " public static final java.util.List<String> made = new java.util.ArrayList<>(); }"),
                source(src, "Late", "package sample; @cn.galvizo.compiler.Drivable"
                        + " public class Late { public Late() { Log.made.add(\"late\"); } }"),
                source(src, "First", "package sample; @cn.galvizo.compiler.Drivable(priority = 1)"
                        + " public class First { public First() { Log.made.add(\"first\"); } }"),
                source(src, "Middle", "package sample; @cn.galvizo.compiler.Drivable(priority = 50)"
                        + " public class Middle { public Middle() { Log.made.add(\"middle\"); } }"));

        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Class files and generated sources both go to out, and the test class path lets javac
        // resolve the Drivable annotation and the processor class.
        String[] args = {"-d", out.getPath(), "-s", out.getPath(),
                "-classpath", System.getProperty("java.class.path"),
                "-processor", EMProcessor.class.getName()};
        // The eight option strings come first and the four source paths follow, giving 12
        // arguments.
        String[] all = new String[args.length + files.size()];
        System.arraycopy(args, 0, all, 0, args.length);
        for (int i = 0; i < files.size(); i++) all[args.length + i] = files.get(i).getPath();
        // The null streams make javac use the standard input, output and error streams, and a
        // result of 0 means the compilation succeeded.
        assertEquals(0, javac.run(null, null, null, all));
        assertTrue(new File(out, "cn/galvizo/EventDrivenInitializer.class").exists());

        // the app's own EventDrivenInitializer is on the class path too: load the new one first
        try (URLClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()},
                EMProcessorTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // The initializer and the sample classes are looked up in out before the parent
                // loader is asked. findClass throws ClassNotFoundException when a name is not
                // there.
                if (name.equals("cn.galvizo.EventDrivenInitializer") || name.startsWith("sample.")) {
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> c = findLoadedClass(name);
                        return c != null ? c : findClass(name);
                    }
                }
                // All other classes come from the parent, so the annotation and Application types
                // are shared with the test.
                return super.loadClass(name, resolve);
            }
        }) {
            Class<?> init = loader.loadClass("cn.galvizo.EventDrivenInitializer");
            Class<?> app = loader.loadClass("android.app.Application");
            // The null is wrapped in an Object[] so that invoke receives one null argument instead
            // of a null argument array.
            init.getMethod("init", app).invoke(init.getConstructor().newInstance(), new Object[] {null});
            Object made = loader.loadClass("sample.Log").getField("made").get(null);
            // First has priority 1, Middle has 50 and Late takes the default of 1000, which gives
            // this ascending order.
            assertEquals(Arrays.asList("first", "middle", "late"), made);
        }
    }
}
