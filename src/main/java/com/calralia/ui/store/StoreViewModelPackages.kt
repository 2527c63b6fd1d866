/*
 * Loads store packages for StoreViewModel by running use-case calls at the same time and returning
 * the results with a ban flag. Both loaders start async tasks on the given context and wait for
 * all of them. They then cast the untyped results back by position, so the task order must match
 * the destructuring order. loadPackagesWithFlag also fetches the freemium package and puts it
 * first when its variant matches the local list.
 */
package com.calralia.ui.store

import com.calralia.model.Package
import com.calralia.model.PackageLocal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import l7.ResultHandler
import wd.StoreCode

/**
 * This differs from resolveLocalPackagesOnly only in calling getPackages rather than
 * getLocalPackages.
 */
private suspend fun resolveLocalPackages(resultHandler: ResultHandler, model: StoreViewModel, key: String): PackageLocal {
    return resultHandler.unwrap(model.localPackagesUseCase.getPackages(key))
}

private suspend fun resolveLocalPackagesOnly(resultHandler: ResultHandler, model: StoreViewModel, key: String): PackageLocal {
    return resultHandler.unwrap(model.localPackagesUseCase.getLocalPackages(key))
}

private suspend fun checkBan(model: StoreViewModel): Boolean {
    return model.banCheckUseCase.execute()
}

private suspend fun fetchFreemium(model: StoreViewModel, code: String): Package {
    return model.freemiumPackageUseCase.getPackage(StoreCode(code), true)
}

internal suspend fun CoroutineScope.loadPackagesWithFlag(
    context: CoroutineContext,
    resultHandler: ResultHandler,
    model: StoreViewModel,
    key: String,
    code: String,
): PackageWithFlag {

    val tasks = listOf(
        async(context) { resolveLocalPackages(resultHandler, model, key) },
        async(context) { checkBan(model) },
        async(context) { fetchFreemium(model, code) }
    )

    // awaitAll throws if any task fails, so one failing call fails the whole load.
    val (localPackages, isUserBanned, freemiumPackage) = tasks.awaitAll()
    val userBanned: Boolean = isUserBanned as Boolean
    val freePackage: Package = freemiumPackage as Package
    val pack: PackageLocal = localPackages as PackageLocal

    // The freemium package goes in front when it is of the same kind as the local packages
    val packWithFree = when {
        // For example, a Legacy local list [A, B] with a Legacy freemium F becomes [F, A, B],
        // while a Legacy list with a Multicurrency freemium stays [A, B].
        pack is PackageLocal.Legacy && freePackage is Package.Legacy -> {
            pack.copy(packages = listOf(freePackage) + pack.packages)
        }
        pack is PackageLocal.Multicurrency && freePackage is Package.Multicurrency -> {
            pack.copy(packages = listOf(freePackage) + pack.packages)
        }
        else -> pack
    }

    return PackageWithFlag(
        packageLocal = packWithFree,
        flag = userBanned
    )
}

internal suspend fun CoroutineScope.loadLocalPackagesWithFlag(
    context: CoroutineContext,
    resultHandler: ResultHandler,
    model: StoreViewModel,
    key: String,
): PackageWithFlag {

    // This uses the same pattern without the freemium fetch, so only two results are destructured
    // and cast.
    val tasks = listOf(
        async(context) { resolveLocalPackagesOnly(resultHandler, model, key) },
        async(context) { checkBan(model) }
    )

    val (localPackages, isUserBanned) = tasks.awaitAll()
    return PackageWithFlag(
        packageLocal = localPackages as PackageLocal,
        flag = isUserBanned as Boolean
    )
}
