/*
 * Receives NetworkTask's start notice and then its response text, both on the main thread.
 */
package app.core;

public interface ResponseListener {
    void onResult(String result);
    void onStart();
}
