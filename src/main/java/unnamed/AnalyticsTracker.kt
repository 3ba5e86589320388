/*
 * Base for analytics sinks. String events and map events are both passed to an
 * AnalyticsDataManager that is given this tracker, and map events are first serialized to JSON
 * text. Flushing is delegated to the same manager. Subclasses implement dispatch for a Payload and
 * may override decorateRequest.
 */
package unnamed

import com.payu.payuanalytics.analytics.manager.AnalyticsDataManager
import com.payu.payuanalytics.analytics.model.AnalyticsConfig
import io.ktor.client.request.HttpRequestBuilder
import java.lang.reflect.InvocationTargetException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class AnalyticsTracker(val url: String, val analyticsConfig: AnalyticsConfig) : AnalyticsSink {
	var tag: String = AnalyticsTracker::class.simpleName!!
	val timeout = 5000L

	val dataManager = AnalyticsDataManager(this)

	@Throws(IllegalAccessException::class, InvocationTargetException::class)
	abstract suspend fun dispatch(payload: Payload)

	open fun sendEvent(eventData: String) {
		dataManager.logEvent(eventData)
	}

	open fun sendEventMap(json: Map<String, Any?>) {
		// Every leaf becomes a JSON string, so {"a": 1, "b": null} is logged as {"a":"1","b":""}.
		dataManager.logEvent(json.toJsonObject().toString())
	}

	// Nested maps become nested objects; null values are written as empty strings.
	fun Map<String, Any?>.toJsonObject(): JsonObject {
		return buildJsonObject {
			this@toJsonObject.forEach { (key, value) ->
				when (value) {
					is Map<*, *> -> put(key, (value as Map<String, Any?>).toJsonObject())
					null -> put(key, "")
					else -> put(key, value.toString())
				}
			}
		}
	}

	open fun flush() {
		dataManager.flush()
	}

	@Throws(IllegalAccessException::class, InvocationTargetException::class)
	open fun decorateRequest(builder: HttpRequestBuilder, postData: String): HttpRequestBuilder {
		// The default returns the builder unchanged and leaves postData unused.
		return builder
	}

}
