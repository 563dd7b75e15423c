package c.c.b.a.a.e0;

/**
 * Stand-in for the ad library's reward item (ads are not rebuilt here).
 */
public class a_2 {
    public final int amount;

    public a_2(int amount) {
        this.amount = amount;
    }

    /** The reward amount. */
    public int a() {
        return amount;
    }
}
