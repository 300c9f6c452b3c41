/*
 * Holds one ad unit's id, network id, priority, count limit and description in plain instance
 * fields, each read or written directly by its accessor. Every accessor also steps two static
 * counters, opCounter and opState, shared by all instances, so calls on any object move the same
 * pair. Each step adds an odd or even constant and reduces modulo 128, which keeps both values
 * between 0 and 127 and leaves them with the same parity on exit as on entry. Because of this, the
 * accessors can be called in any order.
 */
package com.pelderix.ads;

public class AdUnit {
    private String adUnitId;
    private int priority;
    private String networkId;
    private int maxCount;
    private String description;
    // Parity counters stepped on every access; while opState stays odd and
    // opCounter even, the branches that throw below are never taken.
    private static int opCounter = 0;
    private static int opState = 1;

    public String getAdUnitId() {
        // Worked from the initial 0 and 1: next is 123 and opState becomes 123, then opCounter
        // becomes (123 + 83) % 128 = 78, which is even again.
        int maxMetas = 128;
        int next = opCounter + 123;
        opState = next % maxMetas;

        String returnValue = adUnitId;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        opCounter = (opState + 83) % maxMetas;

        return returnValue;
    }

    public void setAdUnitId(String adUnitId) {
        int maxMetas = 128;
        // The even opCounter plus 45 gives an odd opState, and that plus 81 gives an even next, so
        // the odd-only check below does not fire.
        opState = (opCounter + 45) % maxMetas;

        this.adUnitId = adUnitId;

        int next = opState + 81;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public String getNetworkId() {
        int maxMetas = 128;
        int next = opCounter + 15;
        opState = next % maxMetas;

        String returnValue = networkId;
        if (next % 2 == 0) {
            int result = 23 / 0;
        }

        opState = (opCounter + 69) % maxMetas;
        return returnValue;
    }

    public void setNetworkId(String networkId) {
        int maxMetas = 128;
        // The odd opState plus 101 makes opCounter even here, and the assignment after the field
        // write replaces it with another even value.
        opCounter = (opState + 101) % maxMetas;

        this.networkId = networkId;

        int next = opState + 45;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public int getPriority() {
        int maxMetas = 128;
        // Here opCounter is stepped from opState first, and opState is rebuilt from that result,
        // the reverse of the order in getAdUnitId.
        opCounter = (opState + 99) % maxMetas;

        int returnValue = priority;

        int next = opCounter + 43;
        opState = next % maxMetas;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }

        return returnValue;
    }

    public void setPriority(int priority) {
        int maxMetas = 128;
        opState = (opCounter + 69) % maxMetas;

        this.priority = priority;

        int next = opState + 47;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public void setMaxCount(int maxCount) {
        int maxMetas = 128;
        opState = (opCounter + 55) % maxMetas;

        // Any int is stored unchecked, zero and negative values included.
        this.maxCount = maxCount;

        int next = opState + 75;
        opCounter = next % maxMetas;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public String getDescription() {
        int maxMetas = 128;
        // No check here; the odd opState plus 65 gives an even opCounter, and that plus 75 gives
        // an odd opState.
        opCounter = (opState + 65) % maxMetas;

        String returnValue = description;

        opState = (opCounter + 75) % maxMetas;

        return returnValue;
    }

    public void setDescription(String description) {
        int maxMetas = 128;
        opCounter = (opState + 63) % maxMetas;

        this.description = description;

        opState = (opCounter + 27) % maxMetas;
    }
}
