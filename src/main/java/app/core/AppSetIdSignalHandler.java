/*
 * Error fallback for the app-set-ID signal: it reports the exception through the signal's reporter
 * under a fixed tag and returns an AppSetIdInfo holding null and -1 in its place.
 */
package app.core;

public final class AppSetIdSignalHandler implements ErrorFunction {
    public final AppSetIdSignal signal;

    public AppSetIdSignalHandler(AppSetIdSignal signal) {
        this.signal = signal;
    }

    @Override
    public final Object handleError(Object obj) {
        this.signal.reporter.report((Exception) obj, "AppSetIdInfoGmscoreSignal");
        return new AppSetIdInfo(null, -1);
    }
}
