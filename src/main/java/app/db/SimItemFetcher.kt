package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.database2.OperatorRepository
import app.fetch.flow.ConfiguredRaiser
import app.feature.PackageRequest
import app.flow.EventHandler
import app.mapper.PackageInfoMapper
import app.mapper.PackageMapper
import app.mapper.PromotionMapper
import app.mapper.RenewalMapper
import app.mapper.SimItemMapper
import app.mapper.SimUsageMapper
import result.ErrorSignal
import result.NotFoundError
import app.transaction.transactionWithResult
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.SimItem

/**
 * Builds a handler that assembles one SimItem from its record, operator, renewal, usage and
 * package data, all read in one transaction on regionQueries.
 */
fun CalraliaSdkDatabase.createSimItemFetcher(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser<SDKError>,
            o: CacheMiss
        ): SimItem {
            try {
                val req = o.value<PackageRequest>()
                val guard = CallGuard(false)
                val raiserinner = ConfiguredRaiser(guard, raiser)
                try {
                    val result =
                        regionQueries.transactionWithResult {
                            // A missing sim item or operator aborts through the inner raiser with
                            // NotFoundError. Renewal and usage are optional and stay null when
                            // absent.
                            val simItemRecord = regionQueries.getById(req.query().id).executeAsOneOrNull()?: raiserinner.raiseError(NotFoundError)

                            val operorRecord = OperatorRepository.getOperatorById(this@createSimItemFetcher, simItemRecord.operatorId)?: raiserinner.raiseError(NotFoundError)

                            // Renewal and package info rows are looked up by owner id plus the
                            // owner type string "SimItemDBO". Packages below use "PackageInfoDBO"
                            // with the package info id.
                            val renewalRecord =
                                rankingQueries
                                    .getRenewal(
                                        simItemRecord.simItemId,
                                        "SimItemDBO"
                                    ).executeAsOneOrNull()
                            val exactRenewal = renewalRecord?.let { r->
                                    RenewalMapper.toRenewal(r)
                                }

                            val simusageRecord= settingsQueries.getUsage(simItemRecord.simItemId).executeAsOneOrNull()
                            val simUsage = simusageRecord?.let {
                                SimUsageMapper.toSimUsageWithValidity(it)
                            }

                            val packageInfoList = mutableListOf<PackageInfo>()
                            val packageInfos = packageInfoQueries.getPackageInfos(simItemRecord.simItemId, "SimItemDBO").executeAsList()

                            // Each package info row becomes one PackageInfo in query order. Its
                            // package may be null, and its promotions attach only when a package
                            // exists.
                            packageInfos.forEach {
                                val promotions = referralQueries.getPromotions(it.id).executeAsList().map { promopr->
                                    PromotionMapper.toPromotion(promopr)
                                }
                                val pack =packageQueries.getPackage(it.id,  "PackageInfoDBO").executeAsOneOrNull()
                                packageInfoList.add(
                                    PackageInfoMapper.toPackageInfo(it, pack?.let { pk->
                                        PackageMapper.toPackage(pk, promotions, operorRecord)
                                    })
                                )
                            }



                            val simItem = SimItemMapper.toSimItem(simItemRecord, operorRecord, exactRenewal, simUsage, packageInfoList)
                            println("AAAAA")
                            return@transactionWithResult simItem
                        }
                    // The guard is released before returning, so it is not held once the
                    // transaction has finished.
                    guard.complete()
                    return result
                } catch (e: ResourceException) {
                    // Resource failures are mapped and then surface as NotFoundError. Any other
                    // throwable is unwrapped and raised as ErrorSignal.
                    guard.complete()
                    ErrorMapper.map(e, guard)
                    raiser.raiseError(NotFoundError)
                } catch (e: Throwable) {
                    guard.complete()
                    raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
                }

            }catch (e:Throwable){
                val error =  e.nonFatalOrThrow()
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
