package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

// Nested resources keep a link to their parent resource, so each path is built from its chain of parents.
@Serializable
class V4 {
    @Resource("freemium")
    @Serializable
    class Freemium(private val parent: V4 = V4()) {

        @Resource("countries")
        @Serializable
        class Countries(private val parent: Freemium = Freemium()) {
            /**
             * The countryId value fills the {countryId} path segment, giving
             * freemium/countries/{countryId}.
             */
            @Serializable
            @Resource("{countryId}")
            class CountryIdRes(
                private val countryId: String,
                private val parent: Countries = Countries(),
            )
        }
    }

    @Resource("general")
    @Serializable
    class General(
        private val parent: V4 = V4(),
    ) {
        /**
         * Resolves to general/settings through the General parent.
         */
        @Resource("settings")
        @Serializable
        class Settings(
            private val parent: General = General(),
        )
    }

}
