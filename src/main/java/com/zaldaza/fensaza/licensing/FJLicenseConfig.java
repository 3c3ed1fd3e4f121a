package com.zaldaza.fensaza.licensing;

/**
 * The licence configuration a licence state change refers to.
 */
public class FJLicenseConfig {
}
