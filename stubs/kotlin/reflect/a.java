// Stand-in for kotlin.reflect.KCallable (obfuscated name).
package kotlin.reflect;

public interface a {
}
