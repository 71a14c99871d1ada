/*
 * Sends usage events to Mixpanel, and errors, warnings and log files to Sentry. Sentry is set up
 * and the user profile is sent in the object's init, which Kotlin runs on first access, so every
 * track or send call finds Sentry ready. Mixpanel deliveries go through send, which launches on an
 * IO scope and logs failures instead of throwing. Log uploads instead read the files and flush on
 * the calling thread.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.AppFileLogger
import com.callelia.desktop.network.hostUrl
import com.callelia.desktop.utils.RuntimeEnvironment
import com.callelia.desktop.utils.extensions.getHash
import com.mixpanel.mixpanelapi.ClientDelivery
import com.mixpanel.mixpanelapi.MessageBuilder
import com.mixpanel.mixpanelapi.MixpanelAPI
import io.sentry.Attachment
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.protocol.User
import java.util.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Usage events go to Mixpanel, errors and log files to Sentry. Both endpoints come from settings:
 * the Mixpanel host through hostUrl, the Sentry DSN from the system property `callelia.sentry.dsn`.
 */
object AnalyticsManager {
    private const val MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"
    /**
     * Used only when the DSN system property is unset.
     */
    private const val SENTRY_DSN = "https://YOUR_SENTRY_KEY@sentry.example/1"

    val sysProperties: Properties = System.getProperties()
    /**
     * All three endpoints share one host, so a single host override redirects tracking, profiles
     * and groups alike.
     */
    val mixpanel = MixpanelAPI(
        hostUrl("https://api.mixpanel.com/track"),
        hostUrl("https://api.mixpanel.com/engage"),
        hostUrl("https://api.mixpanel.com/groups")
    )
    /**
     * Cleared by sendLogsToSentry; nothing in this object sets it.
     */
    var loggingNeedsSending = false

    private val messageBuilder = MessageBuilder(MIXPANEL_TOKEN)
    /**
     * Hashes "user@os", so the same account on the same OS gets the same id on every run. For user
     * u on Linux, the input is "u@Linux".
     */
    private val distinctId = "${sysProperties.getProperty("user.name")}@${sysProperties.getProperty("os.name")}".getHash()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope and every send after it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        Sentry.init { options ->
            options.dsn = System.getProperty("callelia.sentry.dsn", SENTRY_DSN)
            options.environment = RuntimeEnvironment.detectEnvironment().getSentryName()
        }
        // The profile is set once per process, with the same base properties that every event
        // carries.
        send { sendMixPanelUser(messageBuilder.set(distinctId, baseProperties())) }
    }

    fun trackEvent(event: AnalyticEvent, params: Map<String, Any?>? = null) {
        val properties = baseProperties()
        // Params go on top of a fresh base object. A key such as os overrides the base value, and
        // with org.json a null value removes that key instead.
        params?.forEach { (key, value) -> properties.put(key, value) }
        val delivery = ClientDelivery().apply { addMessage(messageBuilder.event(distinctId, event.type, properties)) }
        send { deliverTrackEvent(delivery) }
    }

    fun trackScreenView(screenType: String) {
        // put returns the same JSONObject, so properties is the base object plus screen_type.
        val properties = baseProperties().put("screen_type", screenType)
        val delivery = ClientDelivery().apply {
            addMessage(messageBuilder.event(distinctId, AnalyticEvent.SCREEN_VIEW.type, properties))
        }
        send { deliverTrackScreenView(delivery) }
    }

    fun trackException(e: Exception) {
        Sentry.captureException(e)
    }

    fun trackThreadException(t: Throwable) {
        Sentry.captureException(t)
    }

    fun trackIssue(message: String) {
        Sentry.captureMessage(message, SentryLevel.WARNING)
    }

    /**
     * Sends every file of the log folder with the message, and the user's email if given.
     */
    fun sendLogsToSentry(title: String, userEmail: String?) {
        // Every file in the log folder qualifies, app.log and any crash logs alike.
        sendLogFiles(title, userEmail) { true }
        // Reached only if reading the files did not throw; the flag is then cleared whatever
        // Sentry's delivery did.
        loggingNeedsSending = false
    }

    fun sendExportFailLogsToSentry(title: String) {
        // Only export_crash_ files go, and no user is attached to the event.
        sendLogFiles(title, null) { it.startsWith("export_crash_") }
    }

    /**
     * A missing log folder makes listFiles return null, which orEmpty turns into no attachments.
     * The message is still sent, just without files.
     */
    private fun sendLogFiles(title: String, userEmail: String?, filter: (String) -> Boolean) {
        // The files are read now: the export crash log is deleted right after this call.
        val attachments = AppFileLogger.logFile.parentFile.listFiles { file -> filter(file.name) }.orEmpty()
            .map { Attachment(it.readBytes(), it.name) }
        // The scope callback applies to this one event only, so the attachments and the email
        // never stick to later captures.
        Sentry.captureMessage(title) { sentryScope ->
            attachments.forEach { sentryScope.addAttachment(it) }
            userEmail?.let { sentryScope.user = User().apply { email = it } }
        }
        // Blocks the caller for up to 10,000 ms while queued events go out, so a call from the UI
        // thread freezes it that long.
        Sentry.flush(10_000)
    }

    /**
     * Builds a new JSONObject on every call, so one event's params never reach another.
     */
    private fun baseProperties() = JSONObject()
        .put("os", sysProperties.getProperty("os.name"))
        .put("os_arch", sysProperties.getProperty("os.arch"))
        .put("app_version", SettingsManager.version)

    /**
     * Returns at once. Any Exception from block, network errors included, ends up in the app log
     * instead of reaching the caller.
     */
    private fun send(block: suspend () -> Unit) {
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                AppFileLogger.log("AnalyticsManager: sending failed: ${e.localizedMessage}")
            }
        }
    }
}
