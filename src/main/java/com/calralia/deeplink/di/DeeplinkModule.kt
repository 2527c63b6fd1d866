/*
 * Tells Dagger how to build the two link parsers. One method turns the seven route parsers and
 * four stores into a DeeplinkParserImpl, and the other turns seven converters into a
 * UniversalLinkParserImpl. Dagger resolves every parameter from the graph, so each route parser,
 * store and converter type must be bindable there, or the component fails to compile. Neither
 * method carries a scope annotation, so each injection request gets a freshly built parser.
 */
package com.calralia.deeplink.di

import parser.DeeplinkParser
import parser.DeeplinkParserImpl
import parser.UniversalLinkParser
import parser.UniversalLinkParserImpl
import com.calralia.deeplink.parser.route.AuthenticationRouteParser
import com.calralia.deeplink.parser.route.ChatbotAuthRouteParser
import com.calralia.deeplink.parser.route.InformationalRouteParser
import com.calralia.deeplink.parser.route.KycRouteParser
import com.calralia.deeplink.parser.route.ProfileRouteParser
import com.calralia.deeplink.parser.route.SimManagementRouteParser
import com.calralia.deeplink.parser.route.StoreRouteParser
import converter.AuthConverter
import converter.ChatbotAuthConverter
import converter.CountryConverter
import converter.EsimConverter
import converter.InfoConverter
import converter.ProfileConverter
import converter.StoreConverter
import dagger.Module
import dagger.Provides
import store.DiscountCodeStore
import store.IsWaitingForReferralBenefitStore
import store.ReferralNameStore
import store.ReferrerCodeStore

@Module
internal abstract class DeeplinkModule {

    companion object {

        @Provides
        internal fun provideDeeplinkParser(
            authenticationRouteParser: AuthenticationRouteParser,
            storeRouteParser: StoreRouteParser,
            simManagementRouteParser: SimManagementRouteParser,
            profileRouteParser: ProfileRouteParser,
            informationalRouteParser: InformationalRouteParser,
            kycRouteParser: KycRouteParser,
            chatbotAuthRouteParser: ChatbotAuthRouteParser,
            discountCodeStore: DiscountCodeStore,
            referrerCodeStore: ReferrerCodeStore,
            referralNameStore: ReferralNameStore,
            isWaitingForReferralBenefitStore: IsWaitingForReferralBenefitStore
        ): DeeplinkParser {
            // Arguments are passed by position, so their order must match the parameter order of
            // the DeeplinkParserImpl constructor.
            return DeeplinkParserImpl(
                authenticationRouteParser,
                storeRouteParser,
                simManagementRouteParser,
                profileRouteParser,
                informationalRouteParser,
                kycRouteParser,
                chatbotAuthRouteParser,
                discountCodeStore,
                referrerCodeStore,
                referralNameStore,
                isWaitingForReferralBenefitStore
            )
        }

        @Provides
        internal fun provideUniversalLinkParser(
            authConverter: AuthConverter,
            profileConverter: ProfileConverter,
            storeConverter: StoreConverter,
            esimConverter: EsimConverter,
            countryConverter: CountryConverter,
            infoConverter: InfoConverter,
            chatbotAuthConverter: ChatbotAuthConverter
        ): UniversalLinkParser {
            // The same positional rule applies here: the seven converters must follow the order
            // that the UniversalLinkParserImpl constructor declares.
            return UniversalLinkParserImpl(
                authConverter,
                profileConverter,
                storeConverter,
                esimConverter,
                countryConverter,
                infoConverter,
                chatbotAuthConverter
            )
        }
    }
}
