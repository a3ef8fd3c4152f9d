package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class kTest {
    /** A property reference whose reflected form is another reference, counted when computed. */
    static class Ref extends k {
        final kotlin.reflect.a reflected;
        int computed;

        Ref(Object receiver, String name, int flags, kotlin.reflect.a reflected) {
            super(receiver, String.class, name, "get" + name + "()I", flags);
            this.reflected = reflected;
        }

        @Override
        protected kotlin.reflect.a p() {
            computed++;
            return reflected;
        }
    }

    private static final kotlin.reflect.e TARGET = new kotlin.reflect.e() {
        @Override
        public String toString() {
            return "val length: Int";
        }
    };

    @Test
    public void equalByOwnerNameSignatureAndReceiver() {
        Ref a = new Ref("x", "length", 0, TARGET);
        Ref b = new Ref("x", "length", 1, TARGET);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.hashCode(), new Ref("other receiver", "length", 0, TARGET).hashCode());
        assertNotEquals(a, new Ref("other receiver", "length", 0, TARGET));
        assertNotEquals(a, new Ref("x", "size", 0, TARGET));
        // Another property is compared with the reflected form.
        assertEquals(a, TARGET);
    }

    @Test
    public void reflectedFormIsComputedOnceUnlessTheReferenceStandsForItself() {
        Ref a = new Ref(null, "length", 0, TARGET);
        assertEquals("val length: Int", a.toString());
        assertSame(TARGET, a.r());
        assertEquals(1, a.computed);

        Ref self = new Ref(null, "length", 2, TARGET);
        assertSame(self, self.r());
        assertEquals("property length (Kotlin reflection is not available)", self.toString());
        assertEquals(0, self.computed);
    }
}
