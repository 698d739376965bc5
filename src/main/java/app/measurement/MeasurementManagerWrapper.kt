/*
 * Adapts the platform MeasurementManager's callback calls to the suspend functions of
 * MeasurementService. Each method suspends the caller and passes the platform an executor and an
 * OutcomeReceiver built from the continuation. The caller then resumes with the result, or the
 * reported error is thrown. Runnable::run as the executor runs the callback on the thread that
 * delivers it, with no thread switch.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.MeasurementService

class MeasurementManagerWrapper(context: Context) : MeasurementService() {

    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    override suspend fun deleteRegistrations(request: DeletionRequest) {
        // The Any result is dropped, so success returns Unit and an error is rethrown to the
        // caller. Cancelling the coroutine resumes the caller but does not withdraw the request
        // from the platform.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.deleteRegistrations(
                MeasurementRequests.createDeletionRequest(request),
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }

    override suspend fun fetchApiStatus(): Int {
        // Returns the status integer that the platform delivers as the outcome.
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }

    override suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(trigger, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerWebSource(request: WebSourceRegistration) {
        // The request is first converted by MeasurementRequests into the platform's request type
        // before the call.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebSource(
                MeasurementRequests.createWebSourceRequest(request),
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerRegistration) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerWebTrigger(
                MeasurementRequests.createWebTriggerRequest(request),
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
    }
}
