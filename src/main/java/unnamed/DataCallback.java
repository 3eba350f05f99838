/*
 * Receives the fetched object on success, or a message on failure.
 */
package unnamed;

public interface DataCallback {
    void onSuccess(Object data);

    void onFail(String errorMsg);
}
