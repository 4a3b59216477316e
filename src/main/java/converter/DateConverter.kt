package converter

import java.util.Date

/** Stores dates as epoch milliseconds. */
class DateConverter {
    fun dateToLong(date: Date?): Long? = date?.time

    fun longToDate(time: Long?): Date? = time?.let { Date(it) }
}
