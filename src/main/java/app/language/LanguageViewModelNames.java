/*
 * Holds the same class name string as the alias holder, but in a separate reassignable field.
 */
package app.language;

public abstract class LanguageViewModelNames {

    public static String languageViewModelClassName = "com.calralia.language.viewmodel.LanguageV2ViewModel";
}
