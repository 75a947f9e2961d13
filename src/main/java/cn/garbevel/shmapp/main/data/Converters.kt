package cn.garbevel.shmapp.main.data

/**
 * Markers naming how a MessageV2 collection column is kept in Room: as one JSON text column, written
 * and read by the Room converters that the checked-in MessageV2Dao_Impl calls (StringMapConvert for
 * maps, StringListConvert for lists).
 */
object Converters {

    /** The Map<String, String> column is stored through [StringMapConvert]. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    annotation class Map2JsonStringTypeConverter

    /** The List<String> column is stored through [StringListConvert]. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    annotation class List2JsonStringTypeConverter
}
