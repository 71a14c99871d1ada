/*
 * Reads a GPX or FIT activity file, chosen by its extension, into an ActivityData. parse runs on
 * the IO dispatcher, creates empty series lists, and hands them to parseGpx or parseFit, which
 * append one entry per usable point and then pass everything to createActivityData. Before a GPX
 * file is read, it is copied to a temp file if it has metadate or exerciseinfo elements, and that
 * copy is rewritten. createActivityData derives elapsed seconds, cumulative distance, speed and
 * gradient from the points, and wraps each series in GraduatedData with 0 as the second value.
 * Altitude, heart rate, power and cadence are appended only when present, so those lists can be
 * shorter than points.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.ActivityData
import com.callelia.desktop.models.ActivitySummary
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.GraduatedData
import com.callelia.desktop.models.settings.ActivityDataSource
import com.callelia.desktop.utils.FileUtils
import io.jenetics.jpx.GPX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.studioblueplanet.fitreader.FitMessage
import net.studioblueplanet.fitreader.FitReader
import org.w3c.dom.Document
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GPXFitReader {

    /**
     * Returns null for any extension other than gpx or fit (compared ignoring case), and also when
     * the chosen parser finds no timed point.
     */
    suspend fun parse(filePath: String): ActivityData? = withContext(Dispatchers.IO) {
        // Fresh lists are made on each call and filled by the parser, so the object keeps no state
        // between calls.
        val points = mutableListOf<GeoPoint>()
        val times = mutableListOf<LocalDateTime>()
        val altitude = mutableListOf<Double>()
        val heartRates = mutableListOf<Int>()
        val powers = mutableListOf<Int>()
        val cadence = mutableListOf<Int>()
        when (File(filePath).extension.lowercase()) {
            "gpx" -> parseGpx(filePath, points, times, altitude, heartRates, powers, cadence)
            "fit" -> parseFit(filePath, points, times, altitude, heartRates, cadence, powers)
            else -> null
        }
    }

    /**
     * Returns a temp file only when at least one rewrite happened, otherwise null, so the caller
     * falls back to the original path. Both patterns are lazy and use DOT_MATCHES_ALL, so a match
     * may span lines but ends at the first closing tag.
     */
    private fun processAndFixGpxFile(file: File): File? {
        val originalXml = file.readText()
        val metaDateRegex = Regex("<metadate>(.*?)</metadate>", RegexOption.DOT_MATCHES_ALL)
        val exerciseInfoRegex = Regex("<exerciseinfo>.*?</exerciseinfo>", RegexOption.DOT_MATCHES_ALL)

        var modifiedXml = originalXml
        var changed = false

        // Extract date from metadate
        val metaDateMatch = metaDateRegex.find(modifiedXml)
        if (metaDateMatch != null) {
            // Group 1 is the raw text between the metadate tags; it is copied into the time
            // element unchanged, without being parsed as a date.
            val extractedDate = metaDateMatch.groupValues[1]
            val newMetadata = """
            <metadata>
                <link href="camera-vendor.example">
                    <text></text>
                </link>
                <time>$extractedDate</time>
            </metadata>
        """.trimIndent()
            // replace rewrites every metadate element, and each one gets the date taken from the
            // first match.
            modifiedXml = metaDateRegex.replace(modifiedXml, newMetadata)
            changed = true
        }

        // Remove exerciseinfo
        if (exerciseInfoRegex.containsMatchIn(modifiedXml)) {
            // Every exerciseinfo element is removed together with its content.
            modifiedXml = exerciseInfoRegex.replace(modifiedXml, "")
            changed = true
        }

        // If nothing changed, no need to write a new file
        if (!changed) return null

        // Create a temporary file for the fixed GPX
        val newFile = FileUtils.getTempFile("updated_${file.name}")
        // Removes a file of the same name left over from an earlier run before writing.
        if (newFile.exists()) newFile.delete()

        newFile.writeText(modifiedXml)
        return newFile
    }

    /**
     * Visits every point of every segment of every track in order. A point without a time is
     * skipped completely, so points and times always grow together. Returns null when no point has
     * a time.
     */
    fun parseGpx(
        filePath: String,
        points: MutableList<GeoPoint>,
        times: MutableList<LocalDateTime>,
        altitude: MutableList<Double>,
        heartRates: MutableList<Int>,
        powers: MutableList<Int>,
        cadence: MutableList<Int>
    ): ActivityData? {
        var path = Paths.get(filePath)
        val file = path.toFile()
        val newFile = processAndFixGpxFile(file)
        newFile?.let {
            path = it.toPath()
        }
        // Reads the rewritten copy when one was made, otherwise the original file.
        val gpx = GPX.read(path)

        gpx.tracks()
            .flatMap { it.segments() }
            .flatMap { it.points() }
            .forEach { point ->
                if (!point.time.isPresent) return@forEach
                val localDateTime = point.time.get().let {
                    // Converts to wall-clock time in the system default zone, so the same file
                    // gives different LocalDateTime values on machines set to different zones.
                    LocalDateTime.ofInstant(it as Instant, ZoneId.systemDefault())
                }
                // A missing elevation is stored as 0.0 in the GeoPoint but is not appended to
                // altitude, so altitude indices need not line up with points.
                var pointElevation = 0.0
                if (point.elevation != null && point.elevation.isPresent){
                    pointElevation = point.elevation.get().toDouble()
                    altitude.add(pointElevation)
                }
                val geoPoint = GeoPoint(
                    point.latitude.toDegrees(),
                    point.longitude.toDegrees(),
                    localDateTime,
                    pointElevation
                )
                points.add(geoPoint)
                times.add(localDateTime)

                // Each lookup takes the first matching element. A value that is absent or is not
                // an integer is dropped, so these lists can also be shorter than points.
                point.extensions.ifPresent { extensionsDoc ->
                    val heartRate = extractHeartRateFromExtensions(extensionsDoc)
                    heartRate?.let { heartRates.add(it) }

                    val power = extractPowerFromExtensions(extensionsDoc)
                    power?.let { powers.add(it) }

                    val cadenceValue = extractCadenceFromExtensions(extensionsDoc)
                    cadenceValue?.let { cadence.add(it) }
                }
            }

        return if (times.isNotEmpty()) createActivityData(
            points,
            times,
            altitude,
            heartRates,
            powers,
            cadence,
            filePath
        ) else null
    }

    /**
     * Of the record message definitions with more than two fields, uses the one with the most
     * records and reads each record by index. Example: definitions holding 120 and 3500 records
     * give 3500 rows. Because the comparison is strict, a tie keeps the first definition found.
     */
    fun parseFit(
        filePath: String,
        points: MutableList<GeoPoint>,
        times: MutableList<LocalDateTime>,
        altitude: MutableList<Double>,
        heartRates: MutableList<Int>,
        cadence: MutableList<Int>,
        powers: MutableList<Int>
    ): ActivityData? {
        val fitReader = FitReader.getInstance()
        val fit = fitReader.readFile(filePath, false)
        fit.dumpMessageDefintions()
        val messages = fit.getAllMessages("record").filter { it.messageFieldNames.size > 2 }
        var record : FitMessage? = null
        var numberOfMessageRecords = 0
        messages.forEach {
            if (it.numberOfRecords > numberOfMessageRecords){
                record = it
                numberOfMessageRecords = it.numberOfRecords
            }
        }
        if (numberOfMessageRecords > 0){
            record?.let { validMessageRecord ->
                for (i in 0..< numberOfMessageRecords){
                    val timeStamp : ZonedDateTime? = validMessageRecord.getTimeValue(i,"timestamp")
                    val latitude : Double = validMessageRecord.getLatLonValue(i, "position_lat")
                    val longitude : Double = validMessageRecord.getLatLonValue(i, "position_long")
                    val altitudeDBL : Double = validMessageRecord.getScaledValue(i, "enhanced_altitude")
                    val hr : Long = validMessageRecord.getIntValue(i, "heart_rate", false)
                    // A record with no timestamp, or with latitude or longitude exactly 0.0, is
                    // skipped, so a point lying exactly on the equator or prime meridian is
                    // dropped too.
                    if ((timeStamp != null) && (latitude != 0.0) && (longitude != 0.0)) {
                        // Keeps the wall-clock time in the timestamp's own zone and discards the
                        // zone.
                        val localDateTime = timeStamp.toLocalDateTime()
                        val geoPoint = GeoPoint(
                            latitude,
                            longitude,
                            localDateTime,
                            altitudeDBL
                        )
                        points.add(geoPoint)
                        times.add(localDateTime)
                        // An altitude or heart rate of exactly 0 counts as absent and is not
                        // appended.
                        if (altitudeDBL != 0.0){
                            altitude.add(altitudeDBL)
                        }
                        if (hr != 0L){
                            heartRates.add(hr.toInt())
                        }
                    }
                }
            }
        }
        // The power and cadence lists reach createActivityData exactly as they were passed in,
        // since nothing here appends to them.
        return if (times.isNotEmpty()) createActivityData(
            points,
            times,
            altitude,
            heartRates,
            powers,
            cadence,
            filePath
        ) else null
    }

    /**
     * Needs non-empty points and times, because first() throws on an empty list; both callers
     * check times, and points grows in step with it. Duration is the last time minus the first, so
     * pauses are included.
     */
    private fun createActivityData(
        points: List<GeoPoint>,
        times: List<LocalDateTime>,
        altitude: List<Double>,
        heartRates: List<Int>,
        powers: List<Int>,
        cadence: List<Int>,
        filePath: String
    ): ActivityData {
        val startPoint = points.first()
        val endPoint = points.last()
        val startTime = times.first()
        val endTime = times.last()
        val duration = Duration.between(startTime, endTime)
        val elapsedTime = mutableListOf<Long>()
        // The start time is turned back into an instant in the system default zone.
        val date: Date = Date.from(startTime.atZone(ZoneId.systemDefault()).toInstant())
        val activitySummary = ActivitySummary(startTime, endTime, duration, startPoint, endPoint, null, null, null, date)
        times.forEach {
            // Whole seconds since the start. Example: start 10:00:00 and a point at 10:01:30.7
            // give 90.
            val dur = Duration.between(startTime, it).seconds
            elapsedTime.add(dur)
        }
        // One entry per point, starting at 0.0, in meters.
        val distance = cumulativeDistances(points)
        val velocity = getVelocityData(points)

        val newAltitude = altitude.map {
            GraduatedData(it, 0)
        }
        // Has one entry fewer than points, because each value belongs to a pair of neighbouring
        // points.
        val gradient = calculateGradient(points)
        val newCadence = cadence.map {
            GraduatedData(it, 0)
        }
        val newHR = heartRates.map {
            GraduatedData(it, 0)
        }
        val newPower = powers.map {
            GraduatedData(it, 0)
        }
        val newDistance = distance.map {
            GraduatedData(it, 0)
        }
        val activityData = ActivityData(
            activitySummary,
            points,
            velocity,
            newAltitude,
            gradient,
            newCadence,
            newHR,
            newPower,
            newDistance,
            times,
            elapsedTime,
            source = ActivityDataSource.FIT,
            gpxFilePath = filePath
        )
        // Called on the finished object, after every series has been set.
        activityData.calculateWeight()
        return activityData
    }

    /**
     * Matches the literal tag name "power", and the first such element wins; any exception during
     * the lookup gives null.
     */
    private fun extractPowerFromExtensions(doc: Document): Int? {
        return try {
            val powerNodes = doc.getElementsByTagName("power")
            powerNodes?.item(0)?.textContent?.toIntOrNull()
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Matches the qualified name including the gpxtpx prefix, so a cad element under another
     * prefix is not found.
     */
    private fun extractCadenceFromExtensions(doc: Document): Int? {
        return try {
            val cadNodes =doc.getElementsByTagName("gpxtpx:cad")
            cadNodes?.item(0)?.textContent?.toIntOrNull()
        } catch (ex: Exception) {
            null
        }
    }


    /**
     * Uses the same prefixed-name matching as the cadence lookup, with the hr tag.
     */
    private fun extractHeartRateFromExtensions(doc: Document): Int? {
        return try {
            val hrNodes = doc.getElementsByTagName("gpxtpx:hr")
            hrNodes?.item(0)?.textContent?.toIntOrNull()
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Gives speed in meters per second, one value per point, and the first is 0.0. Example: two
     * points 50 m and 10 s apart give 5.0.
     */
    private fun getVelocityData(points: List<GeoPoint>): List<GraduatedData> {
        if (points.isEmpty()) return emptyList()

        val velocityData = mutableListOf<GraduatedData>()
        var previousPoint: GeoPoint? = null
        var previousTime: LocalDateTime? = null

        points.forEach { currentPoint ->
            val currentTime = currentPoint.time

            val mpsData = if (previousPoint != null) {
                val timeDifferenceInSeconds =
                    Duration.between(previousTime, currentTime).seconds.toDouble()
                val distance = calculateDistance(
                    previousPoint!!.latitude, previousPoint!!.longitude,
                    currentPoint.latitude, currentPoint.longitude
                )
                if (timeDifferenceInSeconds > 0) distance / timeDifferenceInSeconds else 0.0
            } else {
                0.0
            }

            previousPoint = currentPoint
            previousTime = currentTime

            velocityData.add(GraduatedData(mpsData, 0))
        }

        return velocityData
    }

    /**
     * Gradient in percent between consecutive points. Example: a 3 m rise over 100 m gives 3.0.
     * Identical coordinates give 0.0, which avoids dividing by zero.
     */
    private fun calculateGradient(points: List<GeoPoint>): List<GraduatedData> {
        val gradientData = mutableListOf<GraduatedData>()

        for (i in 1 until points.size) {
            val elevationDifference = points[i].altitude - points[i - 1].altitude
            val distance = calculateDistance(
                points[i - 1].latitude, points[i - 1].longitude,
                points[i].latitude, points[i].longitude
            )

            if (distance > 0) {
                val gradient = (elevationDifference / distance) * 100
                gradientData.add(GraduatedData(gradient, 0))
            } else {
                gradientData.add(GraduatedData(0.0, 0))
            }
        }

        return gradientData
    }

    /**
     * Great-circle distance in meters on a sphere of radius 6371 km; it is used for the cumulative
     * distance series.
     */
    private fun haversineDistance(p1: GeoPoint, p2: GeoPoint): Double {
        val R = 6371000.0 // Radius of the Earth in meters
        val lat1 = Math.toRadians(p1.latitude)
        val lat2 = Math.toRadians(p2.latitude)
        val deltaLat = lat2 - lat1
        val deltaLon = Math.toRadians(p2.longitude - p1.longitude)

        val a = sin(deltaLat / 2).pow(2.0) +
                cos(lat1) * cos(lat2) * sin(deltaLon / 2).pow(2.0)
        // c is the central angle in radians; multiplying it by the radius gives the arc length.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return R * c // Distance in meters
    }

    /**
     * Example: three points 100 m and then 50 m apart give [0.0, 100.0, 150.0].
     */
    private fun cumulativeDistances(points: List<GeoPoint>): List<Double> {
        if (points.isEmpty()) return emptyList()

        val distances = mutableListOf(0.0)
        var cumulativeDistance = 0.0

        for (i in 1 until points.size) {
            val distance = haversineDistance(points[i - 1], points[i])
            cumulativeDistance += distance
            distances.add(cumulativeDistance)
        }

        return distances
    }

    /**
     * Same haversine distance, but taken from raw coordinates; speed and gradient use this
     * version.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val radiusE = 6371000.0 // Earth's radius in meters
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a =
            sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(
                dLon / 2
            ) * sin(dLon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return radiusE * c
    }
}
