package com.nokia.widgets.validation;

/**
 * Validates provided value and returns validation counts.
 */
public interface Validator {

    /**
     * Validates value.
     * @param value to validate
     * @return validation counts
     */
    ValidationCounts validate(Object value);
}
