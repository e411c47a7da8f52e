package live.dots.model.address

import java.io.Serializable

/**
 * Stored as Gson JSON and passed in Bundles. id is null for an address not yet saved on the
 * server; type may be null in stored data.
 */
data class UserAddress(
    var id: String?,
    val type: Int?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val stage: String?,
    val note: String?,
    val title: String?,
    val position: Position?,
    var inCityPolygon: Boolean
) : Serializable {

    /**
     * An address typed in the form, before it has an id or a position.
     */
    constructor(
        type: Int,
        street: String?,
        house: String?,
        flat: String?,
        stage: String?,
        note: String?,
        title: String?,
        inCityPolygon: Boolean
    ) : this(null, type, street, house, flat, stage, note, title, null, inCityPolygon)

    /**
     * An address picked on the map. The last flag is not kept.
     */
    constructor(
        type: Int,
        street: String?,
        house: String?,
        position: Position,
        inCityPolygon: Boolean,
        @Suppress("UNUSED_PARAMETER") flag: Boolean
    ) : this(null, type, street, house, null, null, null, null, position, inCityPolygon)
}
