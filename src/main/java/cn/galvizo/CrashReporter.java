/*
 * One process-wide handler writes each uncaught exception's stack trace to logcat. It also appends
 * the trace, with a millisecond timestamp and the thread name, to crash.log, then passes the
 * exception to the default handler found at init. init must run first, because until then logFile
 * is null and nothing is written to the file.
 */
package cn.galvizo;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Global uncaught-exception handler: writes the stack trace to crash.log in the app's files
 * folder, then hands the exception to the handler that was installed before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final CrashReporter instance = new CrashReporter();
    private Thread.UncaughtExceptionHandler previous;
    private File logFile;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        logFile = new File(context.getFilesDir(), "crash.log");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If this is already the default, a second init leaves previous unchanged, so it never
        // records itself and uncaughtException never calls itself.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        Log.e("CrashReporter", trace.toString());
        if (logFile != null) {
            // Append mode keeps earlier crashes in the file, and any write failure is swallowed so
            // the earlier handler below still runs.
            try (FileWriter out = new FileWriter(logFile, true)) {
                out.write(System.currentTimeMillis() + " " + thread.getName() + "\n" + trace + "\n");
            } catch (Exception ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
