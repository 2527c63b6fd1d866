package device

/**
 * The kind of environment the app runs in; written from the startup module, which gives a real
 * root detector only to physical devices.
 */
enum class AppEnvironment {
    Physical,
    Sandbox,
    Container,
    Cloud,
    Virtual,
    Simulator,
    Emulator,
    Unknown,
}
