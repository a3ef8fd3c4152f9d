// Stand-in for the obfuscated build's outlined string concatenation: starts a builder.
package Jni;

public class StringBuilders {
    public static StringBuilder startWith(String s) {
        return new StringBuilder(s);
    }
}
