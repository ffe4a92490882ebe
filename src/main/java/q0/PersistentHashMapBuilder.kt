package q0

class PersistentHashMapBuilder<K, V>
    (var I: c_2<K, V>) : AbstractMutableMap<K, V>() {

    var J: v6.a_2 = v6.a_2(9)

    var K: TrieNode<K, V> = I.I

    // Value replaced or removed by the last operation on the trie.
    var L: V? = null

    var N: Int = I.J

    override val size: Int get() = N

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = b()

    final override val keys: MutableSet<K> get() = c()

    override fun get(key: K): V? = this.K.g(key.hashCode(), 0, key)

    override fun containsKey(key: K): Boolean = this.K.d(key.hashCode(), 0, key)

    override fun clear() {
        this.K = TrieNode.e as TrieNode<K, V>
        d(0)
    }

    override fun put(key: K, value: V): V? {
        // Cleared first so put returns null, rather than a value left by an earlier operation,
        // unless the trie call records a replaced value.
        L = null
        this.K = this.K.l(key.hashCode(), key, value, 0, this)
        return L
    }

    override fun putAll(from: Map<out K, V>) {
        val otherMap = (from as? c_2<K, V>)
        if (otherMap != null) {
            val counter = s0.a_2()
            val oldSize = N
            this.K = this.K.m(otherMap.I, 0, counter, this)
            // By this formula counter.a counts keys present in both maps: with 5 keys here, 3 in
            // the other map and 1 shared, the size becomes 7.
            val newSize = oldSize + otherMap.J - counter.a
            if (oldSize != newSize) d(newSize)
        } else {
            val otherBuilder = (from as? PersistentHashMapBuilder<K, V>)
            if (otherBuilder != null) {
                val built = otherBuilder.a()
                val counter = s0.a_2()
                val oldSize = N
                this.K = this.K.m(built.I, 0, counter, this)
                val newSize = oldSize + built.J - counter.a
                if (oldSize != newSize) d(newSize)
            } else super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        L = null
        // A null result means the trie emptied, so the shared empty node takes its place.
        this.K = this.K.n(key.hashCode(), key, 0, this) ?: TrieNode.e as TrieNode<K, V>
        return L
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = N
        this.K = this.K.o(key.hashCode(), key, value, 0, this) ?: TrieNode.e as TrieNode<K, V>
        return oldSize != N
    }

    // Returns a map for the current root, reusing the previous one when the root is unchanged.
    fun a(): c_2<K, V> {
        if (this.K !== I.I) {
            J = v6.a_2(9)
            I = c_2(this.K, N)
        }
        return I
    }

    // Sets the size and counts a structural modification.
    fun d(newSize: Int) {
        N = newSize
        M++
    }

    var M: Int = 0

    final override val values: MutableCollection<V>
        get() = j_2(this)

    fun b(): MutableSet<MutableMap.MutableEntry<K, V>> =
        g_2(0, this)

    fun c(): MutableSet<K> =
        g_2(1, this)

}
