// Stand-in for the FIT reader library net.studioblueplanet.fitreader, written for this project: it decodes with Garmin's FIT SDK (com.garmin:fit).
package net.studioblueplanet.fitreader

import com.garmin.fit.DateTime
import com.garmin.fit.Mesg
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The records of one message definition. Missing values read as 0 (null for times).
 */
class FitMessage(val name: String, val messageFieldNames: List<String>, private val records: List<Mesg>) {

    val numberOfRecords: Int get() = records.size

    fun getTimeValue(index: Int, field: String): ZonedDateTime? =
        records[index].getFieldLongValue(field)?.let {
            ZonedDateTime.ofInstant(DateTime(it).date.toInstant(), ZoneId.systemDefault())
        }

    /** Positions are stored in semicircles: 2^31 of them make 180 degrees. */
    fun getLatLonValue(index: Int, field: String): Double =
        records[index].getFieldLongValue(field)?.let { it * 180.0 / (1L shl 31) } ?: 0.0

    fun getScaledValue(index: Int, field: String): Double = records[index].getFieldDoubleValue(field) ?: 0.0

    fun getIntValue(index: Int, field: String, signed: Boolean): Long = records[index].getFieldLongValue(field) ?: 0L
}
