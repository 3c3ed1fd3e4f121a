package com.zaldaza.fensaza.core;

import java.util.ArrayList;

/**
 * The parameters of a sample, in order.
 */
public class ParameterList extends ArrayList<GParameter> {
}
