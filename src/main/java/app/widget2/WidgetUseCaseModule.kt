// The widget's use-case module (pa.AppComponent's, with its provider factories):
// builds the widget2 use cases over the widget store that app.widget.RepositoryModule provides.
package app.widget2

import app.calralia.gateway.GetSimUsageUseCase
import app.datasource.wrap
import app.di2.DispatcherProvider
import app.widget.AppComponent
import usecase.IsUserLoggedInUseCase

/**
 * The widget store keeps two entries per widget: its background and its eSIM, both read and written as
 * cache events.
 */
class WidgetUseCaseModule {

    fun provideGetWidgetSimUseCase(
        dispatchers: DispatcherProvider,
        getSimUsageUseCase: GetSimUsageUseCase,
        store: AppComponent,
        isUserLoggedIn: IsUserLoggedInUseCase,
    ): GetWidgetSimUseCase =
        GetWidgetSimWithUsageUseCase(dispatchers, store.widgetStorage.wrap(), getSimUsageUseCase, isUserLoggedIn)

    fun provideDeleteWidgetSimUseCase(dispatchers: DispatcherProvider, store: AppComponent): DeleteWidgetSimUseCase =
        WidgetSimRepositoryImpl(dispatchers, store.widgetStorage.wrap())

    fun provideGetWidgetBackgroundTypeUseCase(
        dispatchers: DispatcherProvider,
        store: AppComponent,
    ): GetWidgetBackgroundTypeUseCase = WidgetBackgroundRepositoryImpl(dispatchers, store.bgTypeStorage.wrap())

    fun provideSaveWidgetSimUseCase(dispatchers: DispatcherProvider, store: AppComponent): SaveWidgetSimUseCase =
        SaveWidgetSimUseCase2(dispatchers, store.widgetStorage.wrap())

    fun provideSaveWidgetBackgroundUseCase(dispatchers: DispatcherProvider, store: AppComponent): WidgetBackgroundSaver =
        SaveWidgetBackgroundUseCase(dispatchers, store.bgTypeStorage.wrap())
}
