package com.atlassian.jpo.agile.api.availability;

/**
 * Tells whether the agile app can be used on this host.
 */
public interface AgileAvailabilityService {
    boolean isAgileAvailable();
}
