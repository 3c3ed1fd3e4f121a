/*
 * Declares one operation that opens something for a given Envoy dialog state.
 */
package com.fensaza.envoyintegration;

public interface FEBControllerInterface {
	
    void open(EnvoyDialogStatesEnum enumState);

}
