package com.radiantminds.roadmap.common.extensions.workitems;

import com.radiantminds.roadmap.common.data.entities.plans.TrackerType;

/**
 * How the caller of a work item extension wants progress tracked.
 */
public interface ProgressConfiguration {
    TrackerType getTrackerType();
}
