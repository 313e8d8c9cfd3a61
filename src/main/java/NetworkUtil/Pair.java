package NetworkUtil;

/**
 * Key paired with a value.
 */
public class Pair<K, V> {
	/**
	 * Public mutable fields; equals is not overridden, so pairs compare by identity.
	 */
	public K key;
	public V value;

	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}
}
