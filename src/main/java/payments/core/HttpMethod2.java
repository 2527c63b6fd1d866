/*
 * Limits HTTP request methods here to two choices: GET and POST.
 */
package payments.core;

public enum HttpMethod2 {
    GET,
    POST
}
