/*
 * Uploads ANR crash reports from the report directory. It reads the report files, keeps the valid
 * ones and sorts them. The first five go out in one "anr_reports" call. The same five reports go
 * to a ReportsResponseHandler, which deletes their files once the server confirms. Everything runs
 * under CrashShield: once this class is shielded, calls return at once, and any throwable is
 * recorded against the class instead of reaching the caller.
 */
package app.reports

import app.windy.crashshield.CrashShield
import instrument.ReportUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import report.CrashReport
import sorting.ReportComparator
import util.AppUtils
import util.ReportFileFilter

abstract class AnrReportUploader {

    companion object {
        const val UPLOAD_REPORT_KIND_ANR = 0
        private const val MAX_REPORTS = 5
        private val sending = AtomicBoolean(false)

        // Sends at most MAX_REPORTS valid ANR reports; sent reports are deleted on success.
        @JvmStatic
        fun uploadAnrReports() {
            if (CrashShield.isShielded(AnrReportUploader::class.java)) {
                return
            }
            try {
                if (AppUtils.isUploadRestricted()) {
                    return
                }
                // A missing report directory or a null listing gives an empty array. An empty
                // JSONArray is then still sent.
                val reportFiles = ReportUtils.getReportDir()?.listFiles(ReportFileFilter(3)) ?: emptyArray()
                val reports = reportFiles.map { CrashReport(it) }
                // Sorting happens before the cut, so the comparator decides which reports make up
                // the five sent.
                val validReports = reports.filter { it.isValid() }.sortedWith(ReportComparator(1))
                val reportsToSend = JSONArray()
                // With 8 valid reports, indices 0 to 4 are sent; with 3, all three are sent.
                for (i in 0 until min(validReports.size, MAX_REPORTS)) {
                    reportsToSend.put(validReports[i])
                }
                // The handler gets take(MAX_REPORTS), the same reports put into the array, so only
                // files that were sent can be deleted.
                ReportUtils.sendReports(
                    "anr_reports",
                    reportsToSend,
                    ReportsResponseHandler(validReports.take(MAX_REPORTS), UPLOAD_REPORT_KIND_ANR)
                )
            } catch (t: Throwable) {
                CrashShield.shieldCrash(AnrReportUploader::class.java, t)
            }
        }
    }
}
