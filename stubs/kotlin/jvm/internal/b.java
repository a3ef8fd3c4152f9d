// Stand-in for kotlin.jvm.internal.CallableReference (obfuscated name): receiver, owner, name, signature.
package kotlin.jvm.internal;

public abstract class b implements kotlin.reflect.a {
    /** The reflected callable, computed by p() and cached by subclasses. */
    protected kotlin.reflect.a a_4;
    protected final Object b_3;
    protected final String d_3;
    protected final String e_3;
    private final Class owner;

    public b() {
        this(null, null, null, null, false);
    }

    /** isTopLevel only matters to Kotlin reflection, which is not present here. */
    public b(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.b_3 = receiver;
        this.owner = owner;
        this.d_3 = name;
        this.e_3 = signature;
    }

    protected abstract kotlin.reflect.a p();

    public Class q() {
        return owner;
    }
}
