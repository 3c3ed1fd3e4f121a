package com.zaldaza.layout.presentation;

import java.util.ArrayList;

public class FigList extends ArrayList<Fig> {

    private static final long serialVersionUID = 1L;
}
