/*
 * Each create call hands the application context to StandardClients.createStandard and returns its
 * StandardClient.
 */
package app.tasks

import android.app.Application
import clients.StandardClient
import clients.StandardClients

class StandardClientFactory(private val appContext: Application) : ClientFactory {
    override fun create(): StandardClient = StandardClients.createStandard(appContext)
}
