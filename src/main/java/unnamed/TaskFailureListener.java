/*
 * Callback that receives an Exception as its only argument.
 */
package unnamed;

public interface TaskFailureListener {
    void onFailure(Exception e);
}
