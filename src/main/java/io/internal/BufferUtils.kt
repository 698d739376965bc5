package io.internal

import io.Buffer
import io.Options
import io.Segment

/**
 * Reads the line that ends at the `\n` at index [newlineByteCount] and consumes the line
 * terminator; a `\r` right before the `\n` is not part of the returned string.
 */
fun Buffer.readUtf8Line(newlineByteCount: Long): String {
  return when {
    // The > 0 check avoids reading index -1 when the line is empty.
    newlineByteCount > 0 && getByte(newlineByteCount - 1) == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readString(newlineByteCount - 1, Charsets.UTF_8)
      // Consumes both \r and \n; e.g. for "ab\r\n" with newlineByteCount 3, returns "ab" and
      // removes 4 bytes.
      skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readString(newlineByteCount, Charsets.UTF_8)
      skip(1L)
      result
    }
  }
}

/**
 * Matches the bytes at the head of this buffer against the trie of [options] and returns the
 * index of the matched option, or -1 if none of the options match. The buffer is not consumed.
 *
 * If the buffer runs out of data, this returns -2 when [selectTruncated] is true, otherwise the
 * index of the longest option matched so far (or -1).
 */
fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer has no head segment and counts as running out of data.
    val s = head ?: return if(selectTruncated) -2 else -1

    var pos = s.pos
    var limit = s.limit
    val trie = options.trie
    var data = s.data

    var segment: Segment? = s
    var result = -1
    var stackIndex = 0

    scan@ while (true) {
        // Each node starts with its kind/size word, then the index of the option ending at this
        // prefix, or -1.
        val trieIndex = trie[stackIndex++]
        val c = trie[stackIndex++]
        // Keeps the longest option matched so far.
        if (c != -1) result = c

        if (segment == null) break@scan

        var next = 0
        var nextPos = pos
        // Negative trieIndex is a run of -trieIndex bytes; otherwise a choice among trieIndex
        // bytes.
        if (trieIndex < 0) {
            // A run of bytes that must all match the trie.
            val before = -1 * trieIndex + stackIndex

            while(true) {
                nextPos = pos + 1
                val header = data[pos].toInt() and 0xff
                if (header != trie[stackIndex++]) return result

                val finished = stackIndex == before

                if (nextPos == limit) {
                    // Segments form a circular list; reaching s again means all buffered data was
                    // read.
                    segment = segment!!.next!!
                    nextPos = segment.pos
                    limit = segment.limit
                    data = segment.data

                    if (segment === s) {
                        // Data ended inside the run, so the result counts as truncated.
                        if (!finished) break@scan
                        segment = null
                    }
                }

                if (finished) {
                    next = trie[stackIndex]
                    break
                }
                pos = nextPos
            }
        } else {
            // One byte that selects among the trie's choices.
            nextPos = pos + 1
            val rangeEnd = data[pos].toInt() and 0xff
            // The choice bytes are followed by trieIndex next values in the same order.
            val before = stackIndex + trieIndex

            while(true) {
                // No choice matches this byte.
                if (stackIndex == before) return result

                val x = trie[stackIndex]

                if (rangeEnd == x) {
                    next = trie[stackIndex + trieIndex]
                    if (nextPos == limit) {
                        segment = segment!!.next!!
                        nextPos = segment.pos
                        limit = segment.limit
                        data = segment.data

                        if (segment === s) {
                            segment = null
                        }
                    }
                    break
                }
                stackIndex++
            }
        }

        // we are done reading
        if (next >= 0) return next
        stackIndex = -next
        pos = nextPos
    }

    // We are out of data and must return.
    return if(selectTruncated) -2 else result
}

/**
 * Lowercase hex digits indexed by value 0–15; e.g. index 10 gives 'a'.
 */
@JvmField
val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray()
