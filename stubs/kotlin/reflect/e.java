// Stand-in for kotlin.reflect.KProperty (obfuscated name).
package kotlin.reflect;

public interface e extends a {
}
