package flc.ast;

import flc.ast.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    @Test
    public void scratch() throws Exception {
        Device.setUp();
        Device.seedFiles(new File("/tmp/seed"));
        for (String n : new String[]{"Pictures/red.png", "Pictures/blue.jpg"}) {
            String f = new File(Device.storage(), n).getPath();
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try { android.graphics.BitmapFactory.decodeFile(f, o); } catch (Throwable t) { t.printStackTrace(System.out); }
            System.out.println("ISIMG " + n + " " + com.blankj.utilcode.util.ImageUtils.isImage(f) + " " + o.outWidth);
        }
    }
}
