/*
 * Declares no methods; HomeSingleGameRepo passes its class object to the layout retrofit.
 */
package app.appcenter.api;

public interface HomeLayoutApiService {
}
