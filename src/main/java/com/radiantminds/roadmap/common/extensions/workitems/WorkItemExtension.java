package com.radiantminds.roadmap.common.extensions.workitems;

import com.radiantminds.roadmap.common.data.entities.workitems.WorkItemExtensionLinkData;
import com.radiantminds.roadmap.common.stats.MonitoredCallResult;

import java.io.IOException;
import java.util.Set;

/**
 * Reads the progress and status of the work items that are linked to issues.
 */
public interface WorkItemExtension {
    /**
     * @return the progress and status data of each of the issues with the given keys that exists.
     */
    MonitoredCallResult<WorkItemExtensionLinkData> getExtensionLinkData(ProgressConfiguration progressConfiguration,
                                                                        Set<String> issueKeys) throws IOException;
}
