package com.obbelix.bubblepopland.resources;

public final class R {

    public static final class drawable {
        public static final int example = 2131099789;
        public static final int octopus = 2131099842;
    }
}
