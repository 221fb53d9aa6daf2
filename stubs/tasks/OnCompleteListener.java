// Stand-in for the push service's task listener (the push service can't be had here).
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
