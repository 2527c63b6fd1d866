// The custom-content (web content) screens' DI module: the app graph's builder
// makes one and keeps it; none of its bindings is read through the instance.
package app.di

class CustomContentModule
