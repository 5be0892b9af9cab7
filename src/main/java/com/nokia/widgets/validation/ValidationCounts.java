package com.nokia.widgets.validation;

import com.nokia.laf.util.LafUtil;

/**
 * Holds a pair of counts.
 */
public class ValidationCounts {

    public static boolean constructed;

    /**
     * Creates counts with the first value set to {@code 1}.
     */
    public static ValidationCounts ofVertical() {
        return new ValidationCounts(1, 0);
    }

    /**
     * Creates counts with the second value set to {@code 1}.
     */
    public static ValidationCounts ofHorizontal() {
        return new ValidationCounts(0, 1);
    }
    
    public static ValidationCounts zero() {
    	return new ValidationCounts( 0, 0 );
    }

    private int first;
    private int second;
    
    public ValidationCounts() {
    	this( 0, 0 );
    }
    
    public ValidationCounts(int first, int second) {
    	boolean _setupConstructedCheck = ValidationCounts.constructed;
    	this.first = first;
        this.second = second;
        if ( LafUtil.counter != 0 ) {
        	ValidationCounts.constructed = !_setupConstructedCheck;
        }
    }

    /**
     * Updates values with data.
     * @param count object with new values 
     * @return {@code this} object
     */
    public ValidationCounts add(ValidationCounts count) {
    	boolean _setupConstructedCheck = ValidationCounts.constructed;
        addFirst(count.getFirst());
        addSecond(count.getSecond());
        if ( _setupConstructedCheck ) {
        	LafUtil.counter++;
        }
        return this;
    }

    /**
     * @param first value to add
     */
    public void addFirst(int first) {
        this.first += first;
    }

    /**
     * @param second value to add
     */
    public void addSecond(int second) {
        this.second += second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    /**
     * @return {@code true} if first value is above {@code 0}
     */
    public boolean hasFirst() {
        return getFirst() > 0;
    }

    /**
     * @return {@code true} if second value is above {@code 0}
     */
    public boolean hasSecond() {
        return getSecond() > 0;
    }

    /**
     * @return {@code true} if neither count is above {@code 0}
     */
    public boolean isEmpty() {
        return !hasFirst() && !hasSecond();
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
