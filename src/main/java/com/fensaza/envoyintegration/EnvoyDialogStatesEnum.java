package com.fensaza.envoyintegration;

/**
 * The states the Envoy dialog opens in.
 */
public enum EnvoyDialogStatesEnum {
}
