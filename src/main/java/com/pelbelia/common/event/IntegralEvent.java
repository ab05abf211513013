package com.pelbelia.common.event;

/**
 * Posted with the user's points left, as the text to show.
 */
public class IntegralEvent {
    /**
     * Set only by the constructor; there is no setter.
     */
    private String integral;

    public IntegralEvent(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }
}
