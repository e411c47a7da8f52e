/*
 * Turns each list or object column type into Gson JSON text on write and back on read, with one
 * annotated pair of methods per type. Every pair calls the same two private helpers, so all types
 * share one Gson and one null rule. The reified fromJson builds a TypeToken for the exact declared
 * type, which keeps element classes such as Nutrient inside lists when they are read back.
 */
package live.dots.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import live.dots.database.model.CategoryItemEntity
import live.dots.model.address.Position
import live.dots.model.city.CityPromotion
import live.dots.model.city.Currency
import live.dots.model.company.Schedule
import live.dots.model.general.DeliveryType
import live.dots.model.general.NoticeMessage
import live.dots.model.item.ItemPromotion
import live.dots.model.item.Nutrient
import live.dots.model.item.modifiers.Modifier
import live.dots.model.item.modifiers.ModifierGroup

/**
 * Stores every non-primitive column as a JSON string. Room creates this class itself, so it keeps
 * its own Gson. A null value is stored as SQL NULL and read back as null.
 */
class JsonConverter {
    /**
     * A separate instance from the Gson that RepositoryModule provides; both are built with
     * default settings.
     */
    private val gson = Gson()

    /**
     * An empty list becomes "[]", not NULL, so empty and null lists stay distinct after a round
     * trip.
     */
    private fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, e.g. List<Nutrient>, after
     * erasure. If a field of a stored model is renamed, rows written before the rename no longer
     * fill that field.
     */
    private inline fun <reified T> fromJson(value: String?): T? =
        value?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * Room matches converters by exact parameter and return type, so each list element type needs
     * its own pair.
     */
    @TypeConverter
    fun fromModifiers(value: List<Modifier>?): String? = toJson(value)

    @TypeConverter
    fun toModifiers(value: String?): List<Modifier>? = fromJson(value)

    @TypeConverter
    fun fromModifierGroups(value: List<ModifierGroup>?): String? = toJson(value)

    @TypeConverter
    fun toModifierGroups(value: String?): List<ModifierGroup>? = fromJson(value)

    @TypeConverter
    fun fromStrings(value: List<String>?): String? = toJson(value)

    @TypeConverter
    fun toStrings(value: String?): List<String>? = fromJson(value)

    /**
     * For example listOf(2, 5) is stored as [2,5] and read back by toInts as a List<Int>.
     */
    @TypeConverter
    fun fromInts(value: List<Int>?): String? = toJson(value)

    @TypeConverter
    fun toInts(value: String?): List<Int>? = fromJson(value)

    @TypeConverter
    fun fromItemPromotions(value: List<ItemPromotion>?): String? = toJson(value)

    @TypeConverter
    fun toItemPromotions(value: String?): List<ItemPromotion>? = fromJson(value)

    @TypeConverter
    fun fromNutrients(value: List<Nutrient>?): String? = toJson(value)

    @TypeConverter
    fun toNutrients(value: String?): List<Nutrient>? = fromJson(value)

    @TypeConverter
    fun fromCurrency(value: Currency?): String? = toJson(value)

    @TypeConverter
    fun toCurrency(value: String?): Currency? = fromJson(value)

    @TypeConverter
    fun fromNoticeMessage(value: NoticeMessage?): String? = toJson(value)

    @TypeConverter
    fun toNoticeMessage(value: String?): NoticeMessage? = fromJson(value)

    @TypeConverter
    fun fromPosition(value: Position?): String? = toJson(value)

    @TypeConverter
    fun toPosition(value: String?): Position? = fromJson(value)

    @TypeConverter
    fun fromDeliveryTypes(value: List<DeliveryType>?): String? = toJson(value)

    @TypeConverter
    fun toDeliveryTypes(value: String?): List<DeliveryType>? = fromJson(value)

    @TypeConverter
    fun fromCityPromotions(value: List<CityPromotion>?): String? = toJson(value)

    @TypeConverter
    fun toCityPromotions(value: String?): List<CityPromotion>? = fromJson(value)

    @TypeConverter
    fun fromSchedules(value: List<Schedule>?): String? = toJson(value)

    @TypeConverter
    fun toSchedules(value: String?): List<Schedule>? = fromJson(value)

    /**
     * CompanyItemsEntity keeps a company's whole menu in this one column, so any change rewrites
     * the full string.
     */
    @TypeConverter
    fun fromCategoryItems(value: List<CategoryItemEntity>?): String? = toJson(value)

    @TypeConverter
    fun toCategoryItems(value: String?): List<CategoryItemEntity>? = fromJson(value)
}
