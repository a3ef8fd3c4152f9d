// Stand-in for the obfuscated build's collection helper: null-or-empty check.
package Jni;

import java.util.List;

public class CollectionUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
