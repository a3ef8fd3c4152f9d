/*
 * Replays a text script against the app for manual inspection. The steps come from the file named
 * by the system property steps.file; without it only the start screen is printed. A first pass
 * applies the seed lines before the app starts. A second pass skips them, echoes each remaining
 * step and performs it through the Driver. It then hands the scan text to FileScanQrActivity once
 * that activity is on top, probes storage again and prints the screen. A step that throws only
 * prints the error, and the run goes on.
 */
package flc.ast;

import android.app.Activity;

import flc.ast.host.Device;
import flc.ast.host.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

/**
 * The start (run.sh): runs the app from HomeActivity in Robolectric and prints the screen after
 * each step. Seeds: files:DIR apps:PKG,.. contacts:NAME=PHONE,.. scan:TEXT. Steps: tap:ID|TEXT
 * item:LIST:N[:CHILD] touch:ID:FRACTION type:ID=TEXT back wait[:SECONDS]. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        String stepsFile = System.getProperty("steps.file");
        List<String> steps = stepsFile == null ? List.of() : Files.readAllLines(new File(stepsFile).toPath());
        Device.setUp();
        String scan = null;
        for (String step : steps) {
            // Everything after the first colon; "item:rvFile:0" gives "rvFile:0", and a step
            // without a colon such as "back" keeps its whole text.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("files:")) {
                Device.seedFiles(new File(arg));
            } else if (step.startsWith("apps:")) {
                for (String pkg : arg.split(",")) Device.installApp(pkg);
            } else if (step.startsWith("contacts:")) {
                // Each entry is NAME=PHONE; an entry without "=" throws here, outside the per-step
                // catch, and ends the run before the app starts.
                for (String c : arg.split(",")) Device.addContact(c.split("=")[0], c.split("=")[1]);
            } else if (step.startsWith("scan:")) {
                // Only the last scan line is kept.
                scan = arg;
            }
        }
        Device.probeAll(Device.storage());
        Driver driver = new Driver().start(HomeActivity.class);
        System.out.print(driver.screen());
        for (String step : steps) {
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.matches("(files|apps|contacts|scan):.*")) continue;
            System.out.println("> " + step);
            try {
                if (step.startsWith("tap:")) {
                    driver.tap(arg);
                } else if (step.startsWith("item:")) {
                    String[] p = arg.split(":");
                    driver.item(p[0], Integer.parseInt(p[1]), p.length > 2 ? p[2] : null);
                } else if (step.startsWith("touch:")) {
                    // Split at the last colon, so "touch:sbSpeed:0.5" means view sbSpeed at
                    // fraction 0.5.
                    driver.touch(arg.substring(0, arg.lastIndexOf(':')), Float.parseFloat(arg.substring(arg.lastIndexOf(':') + 1)));
                } else if (step.startsWith("type:")) {
                    // Split at the first "=", so the typed text may itself contain "=".
                    driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                } else if (step.equals("back")) {
                    driver.back();
                } else if (step.startsWith("wait")) {
                    // "wait:1.5" waits 1500 ms; a bare "wait" waits 2000 ms.
                    driver.waitFor(step.contains(":") ? (long) (Double.parseDouble(arg) * 1000) : 2000);
                }
                Activity top = driver.top();
                if (scan != null && top.getClass().getSimpleName().equals("FileScanQrActivity")) {
                    // What the camera would decode once the scanner shows.
                    Method onScan = top.getClass().getMethod("onScanResult", String.class);
                    onScan.invoke(top, scan);
                    // Cleared so the scan text is delivered at most once.
                    scan = null;
                    driver.settle();
                }
                // Both shared storage and the top activity's own files directory are probed, so
                // files a step wrote are visible to later steps.
                Device.probeAll(Device.storage(), top.getExternalFilesDir(null));
            } catch (Exception e) {
                System.out.println("step failed: " + e);
            }
            System.out.print(driver.screen());
        }
    }
}
