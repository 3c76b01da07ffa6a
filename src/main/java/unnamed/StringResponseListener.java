/*
 * Callback type whose implementers receive a string response through its single method.
 */
package unnamed;

public interface StringResponseListener {
    void onResponse(String response);
}
