package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class k extends CallableReference implements KProperty {
    public final boolean syntheticJavaProperty;

    public k() {
        this.syntheticJavaProperty = false;
    }

    /**
     * Bit 1 of flags is passed to the superclass as a boolean, and bit 2 sets
     * syntheticJavaProperty. For example, flags 3 sets both, and flags 2 sets only
     * syntheticJavaProperty.
     */
    public k(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, (flags & 1) == 1);
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof k) {
            k other = (k) obj;
            // Owner, name and signature must match by equals, and the receiver is compared
            // through Intrinsics.areEqual.
            return getOwner().equals(other.getOwner()) && getName().equals(other.getName()) && getSignature().equals(other.getSignature()) && Intrinsics.areEqual(this.receiver, other.receiver);
        }
        // Any other KProperty is compared against compute(), not against this object.
        if (obj instanceof KProperty) {
            return obj.equals(compute());
        }
        return false;
    }

    public int hashCode() {
        // Computed as (owner*31 + name)*31 + signature. The receiver is left out, so objects that
        // are equal still hash the same.
        return getSignature().hashCode() + ((getName().hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    public KCallable compute() {
        KCallable reflected;
        // When syntheticJavaProperty is set, the object stands for itself and computeReflected()
        // is never called.
        if (this.syntheticJavaProperty) {
            reflected = this;
        } else {
            // computed once and cached
            reflected = super.compute();
        }
        return reflected;
    }

    public String toString() {
        KCallable reflected = compute();
        // The fallback "property ..." text appears only when compute() returns this object.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
