package u8

/** Library-internal name: told once a write has finished (`d(success)`). */
interface o_2 {
    fun d(arePow2: Boolean)
}
