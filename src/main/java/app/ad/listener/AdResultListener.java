package app.ad.listener;

/**
 * Told the encoded payload of the tasks that name it.
 */
public interface AdResultListener {
    String getName();
    void onResult(String result, double weight);
    void onChangedResult(String result, double weight);
}
