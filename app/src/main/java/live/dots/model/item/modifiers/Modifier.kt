/*
 * Holds one priced option inside a modifier group, with a mutable count, and gives it value
 * equality over all six fields so that two instances with the same data match.
 */
package live.dots.model.item.modifiers

import java.io.Serializable

class Modifier(
    val id: String,
    val name: String,
    val price: Double,
    val modifiersGroupId: String,
    val type: Int,
    var count: Int
) : Serializable {
    //region equals & hash
    override fun equals(other: Any?): Boolean {
        return when {
            // Count is compared too, so changing a modifier's count changes both its equality and
            // its hash.
            other is Modifier ->
                id == other.id &&
                        name == other.name &&
                        price == other.price &&
                        modifiersGroupId == other.modifiersGroupId &&
                        type == other.type &&
                        count == other.count
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Follows the usual 31-multiplier scheme over the same fields equals checks, so equal
        // modifiers give equal hashes.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + modifiersGroupId.hashCode()
        result = 31 * result + type
        result = 31 * result + count
        return result
    }
    //endregion
}
