package flc.ast.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The contacts index: the first letter of a name's pinyin, "#" for names not starting with a letter.
 */
public class LetterIndex {
    public static final List<String> letters = Collections.unmodifiableList(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
}
