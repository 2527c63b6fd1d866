/*
 * Holds a fully qualified view model class name as a reassignable static string.
 */
package app.language;

public abstract class LanguageViewModelAliases {

    public static String languageViewModelAlias = "com.calralia.language.viewmodel.LanguageV2ViewModel";
}
