// Stand-in for the task library's OnSuccessListener.
package tasks;

public interface SuccessListener {

    void onSuccess(Object result);
}
