/*
 * Handles the server reply to a report upload. It deletes the files of the given reports only when
 * the response carries no error and its JSON has "success" set to true. For the ANR kind, the work
 * is skipped once AnrReportUploader is shielded, and throwables other than JSONException are
 * recorded with CrashShield. For any other kind, only JSONException is caught.
 */
package app.reports

import api.ApiCallback
import api.ApiResponse
import app.windy.crashshield.CrashShield
import instrument.ReportUtils
import org.json.JSONException
import report.CrashReport

class ReportsResponseHandler(
    private val validReports: List<CrashReport>,
    private val kind: Int
) : ApiCallback {

    override fun onCompleted(response: ApiResponse) {
        when (kind) {
            AnrReportUploader.UPLOAD_REPORT_KIND_ANR -> {
                if (CrashShield.isShielded(AnrReportUploader::class.java)) {
                    return
                }
                try {
                    // A null json makes the condition false. getBoolean throws JSONException when
                    // the key is missing or not a boolean. That exception is swallowed, so the
                    // files stay on disk.
                    if (response.error == null && response.json?.getBoolean(KEY_RESPONSE_SUCCESS) == true) {
                        for (report in validReports) {
                            ReportUtils.deleteReport(report.filename)
                        }
                    }
                } catch (e: JSONException) {
                } catch (e: Throwable) {
                    CrashShield.shieldCrash(AnrReportUploader::class.java, e)
                }

            }
            else -> try {
                // In this branch, failures other than JSONException, such as one from
                // deleteReport, propagate to the caller of onCompleted.
                if (response.error == null && response.json?.getBoolean(KEY_RESPONSE_SUCCESS) == true) {
                    for (report in validReports) {
                        ReportUtils.deleteReport(report.filename)
                    }
                }
            } catch (e: JSONException) {
            }

        }
    }

    companion object {
        private const val KEY_RESPONSE_SUCCESS = "success"
    }
}
