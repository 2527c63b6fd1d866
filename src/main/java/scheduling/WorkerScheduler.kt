// Queues background work (the offline installation-instructions download); implemented by DownloadInstructionsScheduler, called by the eSIM detail view model after each eSIM action.
package scheduling

interface WorkerScheduler {
    fun schedule()
}
