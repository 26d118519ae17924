package com.radiantminds.roadmap.common.data.entities.plans;

/**
 * How a plan tracks the progress of its work items.
 */
public enum TrackerType {
    TimeBased
}
