/*
 * Reads and writes id-tagged fields in one region of a Parcel. p opens a field with a placeholder
 * size and the id, the value writers append its payload, and a back-fills the size. Because p
 * calls a first, each new field closes the previous one. i scans headers from the region start for
 * an id and leaves the parcel at that field's payload for the readers. b makes a child over the
 * same parcel for a nested region.
 */
package b.z;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * A {@link a_2} that can interact with a {@link Parcel}.
 */
public class b_2 extends a_2 {

    /**
     * Maps each field id opened by p to the parcel position of its size header, so that a can
     * patch it later.
     */
    public final SparseIntArray d = new SparseIntArray();
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    public int i = -1;
    /**
     * Read cursor: the position of the next field header to inspect, starting at f.
     */
    public int j = 0;
    public int k = -1;

    public b_2(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new b.f.a_2<String, Method>(),
                new b.f.a_2<String, Method>(),
                new b.f.a_2<String, Class>()
        );
    }

    public b_2(
            Parcel parcel,
            int start,
            int end,
            String prefix,
            b.f.a_2<String, Method> readCache,
            b.f.a_2<String, Method> writeCache,
            b.f.a_2<String, Class> parcelClassCache) {
        super(readCache, writeCache, parcelClassCache);

        this.e = parcel;
        this.f = start;
        this.g = end;
        this.j = this.f;
        this.h = prefix;
    }

    @Override
    public void a() {
        int field = i;
        if(field >= 0) {
            int position = d.get(field);
            int end = e.dataPosition();
            e.setDataPosition(position);
            // The size counts from the header start, so it spans the size int, the id int and the
            // payload; e.g. a header at 100 with data ending at 124 gets 24.
            e.writeInt(end - position);
            e.setDataPosition(end);
        }
    }

    @Override
    public a_2 b() {
        return new b_2(
                e,
                e.dataPosition(),
                this.j == this.f ? this.g : this.j,
                h + "  ",
                a,
                b,
                c_4
        );
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = e.readInt();
        // -1 stands for null, matching what r writes.
        if(length < 0) return null;

        byte[] bytes = new byte[length];
        e.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean i(int fieldId) {
        while(this.j < this.g) {
            // The current id is checked before any further header is read. Ids are compared as
            // decimal strings, and the scan stops once the last id read sorts after the wanted
            // one.
            if(this.k == fieldId) {
                return true;
            }
            else if (String.valueOf(this.k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            e.setDataPosition(this.j);
            int size = e.readInt();
            this.k = e.readInt();
            this.j += size;
        }

        return this.k == fieldId;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void p(int fieldId) {
        a();
        this.i = fieldId;
        this.d.put(fieldId, e.dataPosition());
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void q(boolean value) {
        e.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if(bytes != null) {
            e.writeInt(bytes.length);
            e.writeByteArray(bytes);
        }
        else e.writeInt(-1);
    }

    @Override
    public void s(CharSequence value) {
        TextUtils.writeToParcel(value, e, 0);
    }

    @Override
    public void t(int value) {
        e.writeInt(value);
    }

    @Override
    public void u(Parcelable parcelable) {
        e.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String value) {
        e.writeString(value);
    }
}
