// Stand-in for the stark framework's seek-bar helper: progress onto a value range.
package stark.common.basic.utils;

public class ProgressConvertUtil {
    /** Maps progress 0..maxProgress linearly onto min..max (e.g. 0..100 onto 0.25..4). */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
