/*
 * Checks b_2 writing to and reading from an Android Parcel under Robolectric. Values come back
 * under their field ids, a missing id is reported without losing the fields after it, and a null
 * byte array survives. Each test writes through one b_2 and reads through a second one over the
 * same parcel.
 */
package b.z;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedParcelTest {

    /** A reader over the parcel from its start. */
    static b_2 reader(Parcel parcel) {
        // Writing leaves the parcel's position at the end of the data, so it is reset to 0 before
        // reading.
        parcel.setDataPosition(0);
        return new b_2(parcel);
    }

    @Test
    public void fieldsAreReadBackByTheirIds() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.p(1);
        writer.t(42);
        writer.p(2);
        writer.v("swap");
        writer.p(3);
        writer.r(new byte[]{1, 2, 3});
        writer.a();

        b_2 reader = reader(parcel);
        assertTrue(reader.i(1));
        assertEquals(42, reader.j());
        assertTrue(reader.i(2));
        assertEquals("swap", reader.n());
        assertTrue(reader.i(3));
        assertArrayEquals(new byte[]{1, 2, 3}, reader.g());
    }

    @Test
    public void aFieldNeverWrittenIsNotFoundAndTheNextIsStillRead() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.p(1);
        writer.t(7);
        writer.p(3);
        writer.t(9);
        writer.a();

        b_2 reader = reader(parcel);
        // Id 2 was never written, so i returns false, yet the reader still moves on to id 3 and
        // reads back 9.
        assertFalse(reader.i(2));
        assertTrue(reader.i(3));
        assertEquals(9, reader.j());
    }

    @Test
    public void aNullByteArrayIsReadBackAsNull() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.p(1);
        writer.r(null);
        writer.a();

        b_2 reader = reader(parcel);
        assertTrue(reader.i(1));
        assertNull(reader.g());
    }
}
