// Stand-in for EpMedia's EpVideo: an input video plus the images to draw over it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    public final String videoPath;
    public final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
