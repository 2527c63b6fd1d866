/*
 * Keeps the same class name string as WorkerNames, in its own non-final static field.
 */
package app.autorenewal.choose;

public abstract class WorkerNamesAlt {
	public static String workerClassNameAlt = "app.autorenewal.choose.ChooseCardViewModel";
}
