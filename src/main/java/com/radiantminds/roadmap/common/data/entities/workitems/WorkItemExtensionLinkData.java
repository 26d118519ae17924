package com.radiantminds.roadmap.common.data.entities.workitems;

import java.util.HashMap;
import java.util.Map;

/**
 * The progress and status of the work items linked to issues, by issue key.
 */
public class WorkItemExtensionLinkData {
    private final Map<String, Progress> progress = new HashMap<>();
    private final Map<String, Progress> fullProgress = new HashMap<>();
    private final Map<String, StatusData> statusData = new HashMap<>();

    public void put(String issueKey, Progress progress, Progress fullProgress, StatusData statusData) {
        this.progress.put(issueKey, progress);
        this.fullProgress.put(issueKey, fullProgress);
        this.statusData.put(issueKey, statusData);
    }

    public Progress getProgress(String issueKey) {
        return progress.get(issueKey);
    }

    /** @return the progress of the issue together with all its descendants. */
    public Progress getFullProgress(String issueKey) {
        return fullProgress.get(issueKey);
    }

    public StatusData getStatusData(String issueKey) {
        return statusData.get(issueKey);
    }

    /**
     * Time spent and time remaining, in seconds.
     */
    public static class Progress {
        private final long timeSpent;
        private final long remainingEstimate;

        public Progress(long timeSpent, long remainingEstimate) {
            this.timeSpent = timeSpent;
            this.remainingEstimate = remainingEstimate;
        }

        /** @return the share of the work that is done, 0 when there is neither spent nor remaining time. */
        public double getDonePercentage() {
            long total = timeSpent + remainingEstimate;
            return total == 0 ? 0 : (double) timeSpent / total;
        }
    }

    public static class StatusData {
        private final boolean done;

        public StatusData(boolean done) {
            this.done = done;
        }

        public boolean isDone() {
            return done;
        }
    }
}
