/*
 * Keeps one fully qualified class name as a public, non-final static string.
 */
package app.autorenewal.choose;

public abstract class WorkerNames {
	public static String workerClassName = "app.autorenewal.choose.ChooseCardViewModel";
}
