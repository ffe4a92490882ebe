/*
 * An abstract depth-first iterator over a TrieNode trie that keeps one o_2 cursor per level in I.
 * In each cursor, slots before the cursor's J hold entries (two per set bit of the node's a),
 * later slots hold child nodes, and K is the position. The iterator's own J is the current level,
 * and its K says whether elements remain. next() takes the element from the current cursor, then
 * a() moves to the next level that has one.
 */
package q0

abstract class d_2<K, V>(
    node: TrieNode<K, V>,
    val I: Array<o_2<K, V>>
) :
    Iterator<Any?> {
    var J = 0

    var K = true

    init {
        val first = I[0]
        first.I = node.d
        first.J = Integer.bitCount(node.a) * 2
        first.K = 0
        J = 0
        a()
    }

    // Moves to the next level that still has an entry, or ends the iteration.
    fun a() {
        var level = J
        val current = I[level]
        if (current.K < current.J) return
        while (level > -1) {
            var newLevel = b(level)
            if (newLevel == -1 && I[level].K < I[level].I.size) {
                I[level].K++
                newLevel = b(level)
            }
            if (newLevel != -1) {
                J = newLevel
                return
            }
            if (level > 0) {
                I[level - 1].K++
            }
            val cursor = I[level]
            cursor.I = TrieNode.e.d
            cursor.J = 0
            cursor.K = 0
            level--
        }
        this.K = false
    }

    // Returns the level at or below [level] that holds the next entry, or -1 if there is none.
    fun b(level: Int): Int {
        val cursor = I[level]
        if (cursor.K < cursor.J)
            return level
        if (cursor.K < cursor.I.size) {
            val child = cursor.I[cursor.K] as TrieNode<K, V>
            val next = I[level + 1]
            if (level == 6) {
                next.I = child.d
                next.J = child.d.size
                next.K = 0
            } else {
                next.I = child.d
                next.J = Integer.bitCount(child.a) * 2
                next.K = 0
            }
            return b(level + 1)
        }
        return -1
    }

    final override fun hasNext() = this.K

    override fun next(): Any? {
        if (!this.K) throw NoSuchElementException()

        val result = I[J].next()
        a()
        return result
    }
}
