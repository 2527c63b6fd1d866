/*
 * Interface for turning a response body into the type a TypeInfo describes: either from a value
 * already read, together with its content type and charset, or straight from a byte channel.
 */
package app.body;

import app.typeinfo.TypeInfo;

import io.ktor.http.ContentType;
import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public interface BodyDecoder {
    public Object decodeBody(ContentType contentType, Charset charset, TypeInfo body, Object value, Continuation await);

    public Object decodeChannel(Charset charset, TypeInfo body, ByteReadChannel channel, Continuation await);
}
