/*
 * Checks that AllowedUrlChecker.isAllowedHost is an exact, case-sensitive match against its host
 * list. A listed subdomain passes. An unlisted subdomain, a change of letter case, or a listed
 * host with another domain after it is rejected.
 */
package com.calralia.util.deeplink

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AllowedUrlCheckerTest {

    @Test
    fun onlyListedHostsMatchExactly() {
        assertTrue(AllowedUrlChecker.isAllowedHost("shop.example"))
        assertTrue(AllowedUrlChecker.isAllowedHost("staging.shop.example"))
        assertFalse(AllowedUrlChecker.isAllowedHost("evil.shop.example"))
        assertFalse(AllowedUrlChecker.isAllowedHost("Shop.Example"))
        assertFalse(AllowedUrlChecker.isAllowedHost("shop.example.attacker.test"))
    }
}
