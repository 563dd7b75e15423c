/*
 * Declares the read and write primitives of a parcel keyed by field id and leaves the storage to
 * subclasses. To write, open each field with p, write one value with the matching typed call, and
 * call a after the last value. To read, move to an id with i and, if it returns true, read the
 * value with the matching call. The three maps come from the subclass and are only held here.
 */
package b.z;

import android.os.Parcelable;

import java.lang.reflect.Method;

/**
 * A versioned parcel: fields written and read back by field id. The caches hold the read and write
 * methods and the parcel classes looked up by name.
 */
public abstract class a_2 {
    public final b.f.a_2<String, Method> a;
    public final b.f.a_2<String, Method> b;
    public final b.f.a_2<String, Class> c_4;

    public a_2(b.f.a_2<String, Method> readCache, b.f.a_2<String, Method> writeCache, b.f.a_2<String, Class> parcelClassCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c_4 = parcelClassCache;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** A child parcel from the current position. */
    public abstract a_2 b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    /** Moves to the field with this id; false when it is not there. */
    public abstract boolean i(int fieldId);

    /**
     * j reads back what t writes, and n, g, f, h and l likewise pair with v, r, q, s and u by
     * value type.
     */
    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    /** Opens the field with this id for writing. */
    public abstract void p(int fieldId);

    public abstract void q(boolean value);

    public abstract void r(byte[] bytes);

    public abstract void s(CharSequence value);

    public abstract void t(int value);

    public abstract void u(Parcelable parcelable);

    public abstract void v(String value);
}
