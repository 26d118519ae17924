package com.radiantminds.roadmap.common.extensions.workitems;

import com.radiantminds.roadmap.common.data.entities.workitems.WorkItemExtensionLinkData;
import com.radiantminds.roadmap.common.stats.MonitoredCallResult;

import java.io.IOException;
import java.util.Set;

/**
 * Reads the progress and status of the issues with the given keys that exist.
 */
public interface WorkItemExtension {
    MonitoredCallResult<WorkItemExtensionLinkData> getExtensionLinkData(ProgressConfiguration progressConfiguration,
                                                                        Set<String> issueKeys) throws IOException;
}
