// Stand-in for the push service's task callback type (the push service can't be had here).
package callback;

public interface TaskCallback {
}
