/*
 * Wraps an SdkDependencies instance so that nearly every call goes straight through to it, while
 * four configuration values are fixed when the wrapper is built. The one member with its own logic
 * is fetchSuspending. It runs the country-code request through ConfiguredRaiser, passing the
 * wrapper itself as the dependency source. It then turns the value or the failure into a
 * FetchState. The only shared state is deps, the fixed configuration fields and the per-call guard
 * inside fetchSuspending.
 */
package app.sdk.delegate

import arrow.core.nonFatalOrThrow
import config.BaseComponent
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.feature.CountryCodeRequest
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.internal.di.SdkDependencies
import result.ApiNoContent

/**
 * Delegado de SdkDependencies. Copia la configuración de `dependencies`
 * al construirse y reenvía el resto de llamadas a `deps`.
 */
internal class DependencyDelegate(private val deps: SdkDependencies) : BaseComponent(), SettingsApi, SdkDependencies { override val dependencies: BaseComponent get() = deps.dependencies
    /**
     * This field and the next three are read once through the dependencies getter while the object
     * is built, so they keep whatever deps.dependencies returned at that moment. The getter above
     * asks deps again on every access, so the two can differ if deps later returns another
     * component.
     */
    override val cacheConfig: CacheConfig = dependencies.cacheConfig
    override val pagesSelector = dependencies.pagesSelector
    override val pageSelector = dependencies.pageSelector
    override val isFlagEnabled = dependencies.isFlagEnabled

    /**
     * From here on, each override except fetchSuspending calls the member of the same name on deps
     * with the same arguments and returns its result unchanged, so results and thrown errors are
     * exactly those of deps.
     */
    override fun endpointG2() = deps.endpointG2()
    override fun endpointH() = deps.endpointH()
    override fun endpointH2() = deps.endpointH2()
    override fun endpointM0() = deps.endpointM0()
    override fun sourcef1() = deps.sourcef1()
    override fun endpointo() = deps.endpointo()
    override fun endpointO() = deps.endpointO()
    override fun endpointR0() = deps.endpointR0()
    override fun endpointV0() = deps.endpointV0()
    override fun endpointJ0() = deps.endpointJ0()
    override fun endpointA3() = deps.endpointA3()
    override fun endpointB5() = deps.endpointB5()
    override fun endpointb2() = deps.endpointb2()
    override fun endpointI1() = deps.endpointI1()
    override fun endpointP1() = deps.endpointP1()
    override fun endpointt4() = deps.endpointt4()
    override fun endpointi() = deps.endpointi()
    override fun endpointw0() = deps.endpointw0()
    override fun endpointl0() = deps.endpointl0()
    override fun endpointc2() = deps.endpointc2()
    override fun sourcex2() = deps.sourcex2()
    override fun endpointX3() = deps.endpointX3()
    override fun endpointn3() = deps.endpointn3()
    override fun endpointZ3() = deps.endpointZ3()
    // Pide el código de país: sin contenido da Idle, otros errores dan Error.
    override suspend fun fetchSuspending(): FetchState {
        // One guard serves the whole call, and each path out of the try calls complete on it
        // before returning or rethrowing; the false argument is passed as given.
        val guard = CallGuard(false)
        return try {
            val request = CountryCodeRequest
            // The raiser gets this wrapper, not deps, so dependencies it reads through that
            // argument come from here, including the fields fixed at construction;
            // countryCodeEndpoint itself is forwarded to deps.
            val result = ConfiguredRaiser(guard, this).execute(countryCodeEndpoint(), request)
            // The guard is completed before the value is wrapped, so it is already closed when the
            // Content state reaches the caller.
            guard.complete()
            FetchState.Content(result)
        } catch (e: ResourceException) { guard.complete()
            val err = ErrorMapper.map(e, guard)
            when (err) {
                is ApiNoContent -> FetchState.Idle
                else -> FetchState.Error(err)
            }
        } catch (t: Throwable) {
            guard.complete()
            // Any other throwable is never turned into a state. Arrow's nonFatalOrThrow throws
            // fatal errors such as VirtualMachineError or coroutine cancellation itself, and
            // otherwise returns t, which is then thrown, so the caller sees the same exception
            // either way.
            throw t.nonFatalOrThrow()
        }
    }
    /**
     * Forwarding resumes after fetchSuspending; none of these calls use the guard or the fields
     * fixed at construction.
     */
    override fun endpointU() = deps.endpointU()
    override fun endpointY() = deps.endpointY()
    override fun endpointx() = deps.endpointx()
    override fun endpointP() = deps.endpointP()
    override fun endpointq2() = deps.endpointq2()
    override fun sources2() = deps.sources2()
    override fun endpointi4() = deps.endpointi4()
    override fun endpointS1() = deps.endpointS1()
    override fun endpointv2() = deps.endpointv2()
    override fun endpointv5() = deps.endpointv5()
    override fun endpointp0() = deps.endpointp0()
    override fun endpointy5() = deps.endpointy5()
    override fun sourceD2() = deps.sourceD2()
    override fun endpointF1() = deps.endpointF1()
    override fun endpointo5() = deps.endpointo5()
    override fun endpointB1() = deps.endpointB1()
    override fun endpointt5() = deps.endpointt5()
    override fun endpointT1() = deps.endpointT1()
    override fun endpointK3() = deps.endpointK3()
    override fun sourceS2() = deps.sourceS2()
    override fun sourceO3() = deps.sourceO3()
    override fun endpointL2() = deps.endpointL2()
    override fun endpointr() = deps.endpointr()
    override fun endpointm2() = deps.endpointm2()
    override fun endpointa5() = deps.endpointa5()
    override fun endpointJ5() = deps.endpointJ5()
    override fun endpointQ4() = deps.endpointQ4()
    override fun endpointN3() = deps.endpointN3()
    override fun endpointY3() = deps.endpointY3()
    override fun endpointO4() = deps.endpointO4()
    override fun endpointa6() = deps.endpointa6()
    override fun endpointx5() = deps.endpointx5()
    override fun endpointm0() = deps.endpointm0()
    override fun endpointN4() = deps.endpointN4()
    override fun endpointg4() = deps.endpointg4()
    override fun endpointX() = deps.endpointX()
    override fun sourceO5() = deps.sourceO5()
    override fun endpointR3() = deps.endpointR3()
    override fun endpointK() = deps.endpointK()
    override fun endpointE3() = deps.endpointE3()
    override fun sourceN2() = deps.sourceN2()
    override fun endpointb5() = deps.endpointb5()
    override fun sourceP4() = deps.sourceP4()
    override fun endpointq() = deps.endpointq()
    override fun endpointP0() = deps.endpointP0()
    override fun endpointb6() = deps.endpointb6()
    override fun endpointc5() = deps.endpointc5()
    override fun sourcep5() = deps.sourcep5()
    override fun endpointA4() = deps.endpointA4()
    override fun endpointN0() = deps.endpointN0()
    override fun endpointg5() = deps.endpointg5()
    override fun endpointW4() = deps.endpointW4()
    override fun endpoints1() = deps.endpoints1()
    override fun endpointK4() = deps.endpointK4()
    override fun endpointW2() = deps.endpointW2()
    override fun endpointl5() = deps.endpointl5()
    override fun endpointQ5() = deps.endpointQ5()
    override fun sourceJ2() = deps.sourceJ2()
    override fun endpointt() = deps.endpointt()
    override fun endpointm1() = deps.endpointm1()
    override fun endpointe3() = deps.endpointe3()
    override fun endpointe4() = deps.endpointe4()
    override fun sourceM3() = deps.sourceM3()
    override fun endpointD4() = deps.endpointD4()
    override fun endpointD3() = deps.endpointD3()
    override fun endpointI4() = deps.endpointI4()
    override fun endpointU3() = deps.endpointU3()
    override fun endpointw4() = deps.endpointw4()
    override fun endpointe6() = deps.endpointe6()
    override fun sdkService() = deps.sdkService()
    override fun endpointV2() = deps.endpointV2()
    override fun endpointI5() = deps.endpointI5()
    override fun endpointy0() = deps.endpointy0()
    /**
     * The message goes to deps unchanged; this class adds no logging of its own, not even in
     * fetchSuspending.
     */
    override fun log(message: String) = deps.log(message)
    override fun endpointN() = deps.endpointN()
    override fun sourceC5() = deps.sourceC5()
    override fun endpointE1() = deps.endpointE1()
    override fun endpointF3() = deps.endpointF3()
    override fun sourceM4() = deps.sourceM4()
    override fun endpointS0() = deps.endpointS0()
    override fun endpointZ() = deps.endpointZ()
    override fun endpointb3() = deps.endpointb3()
    override fun endpointc4() = deps.endpointc4()
    override fun endpointd5() = deps.endpointd5()
    override fun endpointf4() = deps.endpointf4()
    override fun endpointg1() = deps.endpointg1()
    override fun sourcei2() = deps.sourcei2()
    override fun endpointj1() = deps.endpointj1()
    override fun endpointk0() = deps.endpointk0()
    override fun endpointm3() = deps.endpointm3()
    /**
     * fetchSuspending calls this override, so the request goes to whatever endpoint deps returns
     * at call time rather than one fixed when the wrapper was built.
     */
    override fun countryCodeEndpoint() = deps.countryCodeEndpoint()
    override fun endpointr5() = deps.endpointr5()
    override fun endpoints4() = deps.endpoints4()
    override fun endpointu5() = deps.endpointu5()
    override fun endpointx0() = deps.endpointx0()
}
