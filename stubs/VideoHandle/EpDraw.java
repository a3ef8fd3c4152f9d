// Stand-in for EpMedia's EpDraw: an image drawn over a video at a position and size (video pixels).
package VideoHandle;

public class EpDraw {
    public final String picPath;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    int rotate;

    public EpDraw(String picPath, int x, int y, int width, int height, boolean isAnimation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
