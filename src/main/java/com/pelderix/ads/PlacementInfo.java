/*
 * Holds a placement's id and its width and height as plain fields, and renders them as text in
 * toString. Each accessor, and toString as well, steps two static counters, opCounter and opState,
 * which are shared by every instance. Every step reduces its sum modulo 128 and adds a constant
 * chosen so that opState ends odd and opCounter ends even. Calls can therefore come in any order.
 */
package com.pelderix.ads;

public class PlacementInfo {
    private String placementId;
    private int width;
    private int height;
    // Parity counters stepped on every access; while opState stays odd and
    // opCounter even, the branches that throw below are never taken.
    private static int opCounter = 0;
    private static int opState = 1;

    // Getters and setters

    public String getPlacementId() {
        int maxMetas = 128;
        // Worked from the initial 0 and 1: opCounter becomes 18 and next 103, so opState ends odd
        // and the even-only check is skipped.
        opCounter = (opState + 17) % maxMetas;
        String returnStr = placementId;

        int next = opCounter + 85;
        opState = next % maxMetas;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return returnStr;
    }

    public void setPlacementId(String placementId) {
        int maxMetas = 128;
        // Both checks in this setter use next built from the even opCounter plus an odd step, 13
        // and then 121, so next is odd each time. This method never writes opCounter.
        int next = opCounter + 13;
        opState = next % maxMetas;
        this.placementId = placementId;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        next = opCounter + 121;
        opState = next % maxMetas;
        if (next % 2 == 0) {
            int result = 42 / 0;
        }
    }

    public int getWidth() {
        int maxMetas = 128;
        opState = (opCounter + 9) % maxMetas;

        int returnVal = width;

        int next = opState + 119;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return returnVal;
    }

    public void setWidth(int width) {
        int maxMetas = 128;
        int next = opCounter + 11;
        opState = next % maxMetas;
        // Width and height are stored unchecked, so zero or negative sizes are kept as given.
        this.width = width;
        if (next % 2 == 0) {
            int result = 30 / 0;
        }

        opState = (opCounter + 25) % maxMetas;
    }

    public int getHeight() {
        int maxMetas = 128;
        int next = opCounter + 17;
        opState = next % maxMetas;

        int returnValue = height;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }

        // This step reads the opState just set, which is odd, and adds 71, giving an even
        // opCounter that the odd-only check skips.
        next = opState + 71;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            int result = 30 / 0;
        }

        return returnValue;
    }

    public void setHeight(int height) {
        int maxMetas = 128;
        int next = opCounter + 13;
        opState = next % maxMetas;
        this.height = height;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        opState = (opCounter + 61) % maxMetas;
    }

    @Override
    public String toString() {
        // String concatenation renders a null placementId as the text null. The string is built
        // before the counters move.
        String s = "PlacementInfo{" +
                "placementId='" + placementId + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';

        int maxMetas = 128;
        // The odd opState plus 57 is even, so opCounter stays even and the odd-only check does not
        // fire.
        int next = opState + 57;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return s;
    }
}
