package it;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The agile aware test rule requires this annotation to understand the agile state necessary to execute the tests.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AgileRequirements {

    /**
     * @return true if agile must be installed in order for this method to execute or false if it isn't.
     */
    boolean installed();

    /**
     * @return true if agile must be licensed in order for this method to execute or false if it isn't.
     */
    boolean licensed();
}
