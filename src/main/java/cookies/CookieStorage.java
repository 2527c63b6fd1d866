/*
 * Declares a closeable cookie store whose add and lookup methods each take a Continuation and
 * return Object, the Java form of Kotlin suspend functions.
 */
package cookies;

import io.ktor.http.Cookie;
import io.ktor.http.Url;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

public interface CookieStorage
extends Closeable {
public Object addCookie(Url requestUrl, Cookie cookie, Continuation continuation);

public Object getCookies(Url requestUrl, Continuation continuation);
}
