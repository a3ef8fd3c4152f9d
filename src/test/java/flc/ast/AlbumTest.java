package flc.ast;

import flc.ast.host.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    @Test
    public void probe() throws Exception {
        Device.setUp();
        Device.seedFiles(new File("/tmp/seed"));
        String f = new File(Device.storage(), "Pictures/red.png").getPath();
        try { android.graphics.BitmapFactory.decodeFile(f); } catch (Throwable t) { t.printStackTrace(System.out); }
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(f))) {
            android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeStream(in);
            System.out.println("STREAM " + b + " " + Integer.toHexString(b.getPixel(1, 1)));
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
