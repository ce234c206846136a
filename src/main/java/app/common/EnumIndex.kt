package app.common

/** Enum constants kept as numbers from 1 up: the number's ordinal (1 is ordinal 0). */
object EnumIndex {
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
