// Stand-in for the obfuscated build's outlined string concatenation: appends and finishes.
package Jni;

public class StringConcat {
    public static String appendAll(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
