package kotlin.jvm.internal;

public abstract class k extends b implements kotlin.reflect.e {
    public final boolean g;

    public k() {
        this.g = false;
    }

    /**
     * Bit 1 of flags is passed to the superclass as a boolean, and bit 2 sets g. For example,
     * flags 3 sets both, and flags 2 sets only g.
     */
    public k(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, (flags & 1) == 1);
        this.g = (flags & 2) == 2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof k) {
            k other = (k) obj;
            // q(), d_3 and e_3 must match by equals, and b_3 is compared through
            // EqualityUtils.areEqual.
            return q().equals(other.q()) && this.d_3.equals(other.d_3) && this.e_3.equals(other.e_3) && com.stark.imgedit.view.imagezoom.easing.EqualityUtils.areEqual(this.b_3, other.b_3);
        }
        // Any other kotlin.reflect.e is compared against r(), not against this object.
        if (obj instanceof kotlin.reflect.e) {
            return obj.equals(r());
        }
        return false;
    }

    public int hashCode() {
        // Computed as (q()*31 + d_3)*31 + e_3. b_3 is left out, so objects that are equal still
        // hash the same.
        return this.e_3.hashCode() + ((this.d_3.hashCode() + (q().hashCode() * 31)) * 31);
    }

    public kotlin.reflect.a r() {
        kotlin.reflect.a reflected;
        // When g is set, the object stands for itself and p() is never called.
        if (this.g) {
            reflected = this;
        } else {
            // computed once and cached
            reflected = this.a_4;
            if (reflected == null) {
                reflected = p();
                this.a_4 = reflected;
            }
        }
        return reflected;
    }

    public String toString() {
        kotlin.reflect.a reflected = r();
        // The fallback "property ..." text appears only when r() returns this object.
        if (reflected != this) {
            return reflected.toString();
        }
        return Jni.StringConcat.appendAll(Jni.StringBuilders.startWith("property "), this.d_3, " (Kotlin reflection is not available)");
    }
}
