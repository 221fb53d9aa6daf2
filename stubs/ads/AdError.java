// Stand-in for the ad service's load error (the ad service is not rebuilt here).
package ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
