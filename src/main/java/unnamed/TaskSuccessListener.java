/*
 * Callback that receives a result object.
 */
package unnamed;

public interface TaskSuccessListener {
    void onSuccess(Object result);
}
