package b.f;

import java.util.HashMap;

/**
 * Stand-in for the collection library's small map: a plain {@link HashMap}.
 */
public class a_2<K, V> extends HashMap<K, V> {
}
