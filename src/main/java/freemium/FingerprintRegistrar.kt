// The freemium fingerprint registrar that ServiceProvider builds and the DI graph hands to checkout (callers use no member of it yet).
package freemium

interface FingerprintRegistrar
