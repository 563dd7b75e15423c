package c.b.a.a;

/**
 * Stand-in for the billing library's result (billing is not rebuilt here): its response code.
 */
public class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
