// Stand-in for the FIT reader library net.studioblueplanet.fitreader, written for this project: it decodes with Garmin's FIT SDK (com.garmin:fit).
package net.studioblueplanet.fitreader

import com.garmin.fit.Decode
import com.garmin.fit.Mesg
import java.io.FileInputStream

class FitReader private constructor() {

    /**
     * Decodes the whole file; messages with the same name and field set form one FitMessage.
     */
    fun readFile(path: String, debug: Boolean): FitMessageRepository {
        val messages = mutableListOf<Mesg>()
        FileInputStream(path).use { input -> Decode().read(input) { messages.add(it) } }
        val groups = messages.groupBy { mesg -> mesg.name to mesg.fields.map { it.name }.sorted() }
        return FitMessageRepository(groups.map { (key, records) -> FitMessage(key.first, key.second, records) }, debug)
    }

    companion object {
        private val instance = FitReader()

        fun getInstance(): FitReader = instance
    }
}

class FitMessageRepository(private val messages: List<FitMessage>, private val debug: Boolean) {

    fun dumpMessageDefintions() {
        if (debug) messages.forEach { println("FIT ${it.name}: ${it.numberOfRecords} records, fields ${it.messageFieldNames}") }
    }

    fun getAllMessages(name: String): List<FitMessage> = messages.filter { it.name == name }
}
