package live.dots.utils

/**
 * Pixels for a dp value at the system density, like Int.dp; usable before any Context exists.
 */
fun getDp(value: Int): Int = value.dp
