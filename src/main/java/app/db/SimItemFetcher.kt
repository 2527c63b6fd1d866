/*
 * Answers a cache miss for a PackageRequest by building one SimItem inside a single transaction.
 * It reads the SIM record, its operator, an optional renewal and optional usage. It also reads
 * each package info with its promotions and package. A missing SIM record or operator is raised as
 * NotFoundError through an inner raiser bound to a CallGuard. The guard is completed on each inner
 * exit before returning or raising.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.database2.getOperatorById
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.mapper.toPackage
import app.mapper.toPackageInfo
import app.mapper.toPromotion
import app.mapper.toRenewal
import app.mapper.toSimItem
import app.mapper.toSimUsageWithValidity
import result.ErrorSignal
import result.NotFoundError
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem

fun CalraliaSdkDatabase.createSimItemFetcher(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): SimItem {
            // This cast is outside the try blocks, so a wrong input type escapes as
            // ClassCastException.
            val cacheMiss = input as CacheMiss
            try {
                val req = cacheMiss.value as PackageRequest
                val guard = CallGuard(false)
                val innerRaiser = ConfiguredRaiser(guard, raiser)
                try {
                    val result =
                        regionQueries.transactionWithResult {
                            // An unknown simId raises NotFoundError here, before any other query
                            // runs.
                            val simItemRecord = regionQueries.getById(req.simId).awaitAsOneOrNull()?: innerRaiser.raiseError(NotFoundError)

                            // The stored operatorId is widened to Long for the lookup, and a
                            // missing operator is also raised as NotFoundError.
                            val operatorRecord = getOperatorById(this@createSimItemFetcher, simItemRecord.operatorId.toLong())?: innerRaiser.raiseError(NotFoundError)

                            // The renewal is keyed by the SIM item id plus the "SimItemDBO" type
                            // tag, and its absence gives a null renewal, not an error.
                            val renewalRecord =
                                rankingQueries
                                    .getRenewalById(
                                        simItemRecord.simItemId,
                                        "SimItemDBO"
                                    ).awaitAsOneOrNull()
                            val exactRenewal = renewalRecord?.let { r->
                                    r.toRenewal()
                                }

                            val simUsageRecord= settingsQueries.getSimUsage(simItemRecord.simItemId).awaitAsOneOrNull()
                            val simUsage = simUsageRecord?.let {
                                it.toSimUsageWithValidity()
                            }

                            val packageInfoList = mutableListOf<PackageInfo>()
                            // Each row found for this SIM item id and type tag adds one
                            // PackageInfo, in query order.
                            val packageInfos = packageInfoQueries.getAll(simItemRecord.simItemId, "SimItemDBO").awaitAsList()

                            packageInfos.forEach {
                                // Promotions and the package are queried per row, so two package
                                // infos cost two promotion queries and two package queries.
                                val promotions = referralQueries.selectByPackageId(it.id).awaitAsList().map { promotion->
                                    promotion.toPromotion()
                                }
                                // When no package is stored for an info, toPackageInfo receives
                                // null and the loaded promotions are not used.
                                val pack =packageQueries.selectByObject(it.id,  "PackageInfoDBO").awaitAsOneOrNull()
                                packageInfoList.add(
                                    it.toPackageInfo(pack?.let { pk->
                                        pk.toPackage(promotions, operatorRecord)
                                    })
                                )
                            }



                            val simItem = simItemRecord.toSimItem(operatorRecord, exactRenewal, simUsage, packageInfoList)
                            println("AAAAA")
                            return@transactionWithResult simItem
                        }
                    guard.complete()
                    return result
                } catch (e: ResourceException) {
                    guard.complete()
                    ErrorMapper.map(e, guard)
                    raiser.raiseError(NotFoundError)
                } catch (e: Throwable) {
                    guard.complete()
                    // Unlike the ResourceException branch, the non-fatal cause is kept inside
                    // ErrorSignal, while fatal throwables are rethrown.
                    raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
                }

            }catch (e:Throwable){
                val error =  e.nonFatalOrThrow()
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
