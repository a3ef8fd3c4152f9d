/*
 * Tests the equality, hashing, toString and compute of k through Ref, a subclass whose reflected
 * form is fixed and whose computeReflected calls are counted.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

import org.junit.Test;

public class kTest {
    /** A property reference whose reflected form is another reference, counted when computed. */
    static class Ref extends k {
        final KCallable reflected;
        int computed;

        /**
         * Passes the receiver, String.class, the name, a signature built from the name, and the
         * flags to k's constructor.
         */
        Ref(Object receiver, String name, int flags, KCallable reflected) {
            super(receiver, String.class, name, "get" + name + "()I", flags);
            this.reflected = reflected;
        }

        @Override
        protected KCallable computeReflected() {
            // The count lets the tests check how often the reflected form was computed.
            computed++;
            return reflected;
        }

        @Override
        public KProperty.Getter getGetter() {
            return null;
        }

        @Override
        public boolean isLateinit() {
            return false;
        }

        @Override
        public boolean isConst() {
            return false;
        }
    }

    /** Another property, which without Kotlin reflection stands for itself. */
    private static final KProperty TARGET = new PropertyReference0Impl(String.class, "size", "getsize()I", 0);

    @Test
    public void equalByOwnerNameSignatureAndReceiver() {
        Ref a = new Ref("x", "length", 0, TARGET);
        Ref b = new Ref("x", "length", 0, TARGET);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Hash codes match across different receivers, while the equality check below still tells
        // the two apart.
        assertEquals(a.hashCode(), new Ref("other receiver", "length", 0, TARGET).hashCode());
        assertNotEquals(a, new Ref("other receiver", "length", 0, TARGET));
        assertNotEquals(a, new Ref("x", "size", 0, TARGET));
        // Another property is compared with the reflected form.
        assertEquals(a, TARGET);
    }

    @Test
    public void reflectedFormIsComputedOnceUnlessTheReferenceStandsForItself() {
        Ref a = new Ref(null, "length", 0, TARGET);
        assertEquals("property size (Kotlin reflection is not available)", a.toString());
        // toString above already used the reflected form, and compute returns that form with
        // computeReflected having run only once in all.
        assertSame(TARGET, a.compute());
        assertEquals(1, a.computed);

        // With flags 2, compute returns the reference itself without calling computeReflected, and
        // toString names this property instead of the target.
        Ref self = new Ref(null, "length", 2, TARGET);
        assertSame(self, self.compute());
        assertEquals("property length (Kotlin reflection is not available)", self.toString());
        assertEquals(0, self.computed);
    }
}
