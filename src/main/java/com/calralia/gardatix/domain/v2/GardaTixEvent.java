/*
 * Empty abstract type that declares no fields, methods or constructors.
 */
package com.calralia.gardatix.domain.v2;

public abstract class GardaTixEvent {
}
