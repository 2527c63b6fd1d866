/*
 * Drives RedeemerImpl against a reflective proxy of the API interface, which records each call and
 * answers with a fixed FetchState. It checks which API call each kind of redeem request makes, and
 * that Content becomes Right and Error becomes Left.
 */
package app.referral2

import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.RewardSource
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.VoucherParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.MessageData
import result.MessageResult

class RedeemerImplTest {

    /**
     * Each entry is a method name with its arguments; every test instance starts with an empty
     * list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun voucher(code: String) = Voucher(
        reward = null, id = 1, code = code, group = null, amount = Price("5.00", 500, "$5.00", Currency.Regular("USD", "$")),
        expiredAt = null, limit = null, isRefunded = null, voucherType = RewardSource.ZENVEDEX, sim = null, packages = null,
        zenvedexType = null,
    )

    /** The API answers every voucher call with [answer] and records which call was made with what. */
    private fun api(answer: FetchState<Voucher>) =
        Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
            calls += method.name to args!!.dropLast(1)
            // The argument dropped above is the continuation that every suspend function takes
            // last on the JVM. Returning the answer directly completes the call without
            // suspending.
            answer
        } as CalraliaApi

    @Test
    fun eachRequestKindRedeemsThroughItsOwnCall() = runBlocking {
        // The voucher request's header and code go to applyVoucher, with the code wrapped in
        // VoucherParams. The Right result equals a freshly built voucher, so Voucher is compared
        // by value.
        val redeemer = RedeemerImpl(api(FetchState.Content(voucher("SPRING"))))
        assertEquals(Either.Right(voucher("SPRING")), redeemer.redeem(RedeemRequest.VoucherCode("X-Support-Sim-Voucher", "SPRING")))
        redeemer.redeem(RedeemRequest.ReferralCode("FRIEND1"))
        // applyWelcomeCode's only argument is the continuation, so it is recorded with an empty
        // list.
        redeemer.redeem(RedeemRequest.WelcomeCode)
        assertEquals(
            listOf(
                "applyVoucher" to listOf("X-Support-Sim-Voucher", VoucherParams("SPRING")),
                "applyReferralCode" to listOf("FRIEND1"),
                "applyWelcomeCode" to emptyList(),
            ),
            calls,
        )
    }

    @Test
    fun aRejectedCodeComesBackAsTheServersError() = runBlocking {
        // The Error's MessageResult comes back unchanged as the Left.
        val rejected = MessageResult(MessageData("422", "Invalid code", "This voucher has expired"))
        assertEquals(Either.Left(rejected), RedeemerImpl(api(FetchState.Error(rejected))).redeem(RedeemRequest.ReferralCode("OLD")))
    }
}
