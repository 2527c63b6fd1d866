package com.ixsafen.hosted.web.module.externallink

import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The hosted web module's external link: an answer that is no PDF opens as a URL; a link that
// cannot be reached is a failure.
@RunWith(RobolectricTestRunner::class)
class HostedWebModuleExternalLinkRepositoryTest {

    @Test
    fun aPageThatIsNoPdfOpensAsAUrlAndAnUnreachableLinkFails() = runBlocking {
        val stub = StubBackend.start()
        val url = URL(stub.baseUrl.trimEnd('/') + "/v1/healthcheck")
        val repository = HostedWebModuleExternalLinkRepositoryImpl(OkHttpClient())

        assertEquals(UrlSuccess, repository.fetchExternalLink(url).getOrThrow())

        stub.close()
        assertEquals("Failed to retrieve PDF bytes", repository.fetchExternalLink(url).exceptionOrNull()?.message)
    }
}
